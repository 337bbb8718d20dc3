/*
 * Shows a video on the fragment when it receives a message. Message 0 carries a VideoVo, from
 * which currentVideo is rebuilt and the play button shown. The thumbnail comes from its file when
 * a path is given; when the path is blank, ThumbnailLoadTask takes a frame from the video instead.
 */
package com.solretix.carjob.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.solretix.carjob.entity.ImageVo;
import com.solretix.carjob.entity.VideoVo;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

class VideoThumbnailHandler extends Handler {
    final MineFragment fragment;

    VideoThumbnailHandler(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // A what of 0 requires obj to be a VideoVo, or the cast throws.
                VideoVo videoVo = (VideoVo) message.obj;
                String thumbnailPath = videoVo.getThumbnailPath();
                // A new ImageVo each time, so ThumbnailLoadTask reads only the latest video.
                this.fragment.currentVideo = new ImageVo();
                this.fragment.currentVideo.setUrl(videoVo.getVideoPath());
                this.fragment.currentVideo.setImg_url(String.format("file://%s", thumbnailPath));
                this.fragment.currentVideo.setId(videoVo.getAttachmentId());
                this.fragment.noVideoLayout.setVisibility(View.GONE);
                this.fragment.playButton.setVisibility(View.VISIBLE);
                LogUtils.info("接收的视频缩略图路径：" + thumbnailPath);
                if (StringUtils.isNotBlank(thumbnailPath)) {
                    ImageLoader.getInstance().displayImage(String.format("file://%s", thumbnailPath), this.fragment.videoThumbnail, this.fragment.imageOptions);
                    return;
                } else {
                    // no thumbnail file, extract a frame from the video instead
                    new ThumbnailLoadTask(this).execute();
                    return;
                }
            // Any other what value is ignored.
            default:
                return;
        }
    }
}
