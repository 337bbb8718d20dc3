/*
 * Starts playback of an enterprise video after checking the network. On Wi-Fi it opens
 * VideoPlayerActivity at once with the video URL. Otherwise it shows a warning dialog:
 * VideoCancelListener only closes it, and VideoConfirmListener closes it and opens the same player
 * with the same URL.
 */
package com.solretix.carjob.adapter;

import android.content.Intent;
import android.view.View;

import com.solretix.carjob.activity.VideoPlayerActivity;
import com.solretix.carjob.entity.EnterpriseLevelItemVo;
import com.solretix.carjob.sweetalertdialoglibrary.SweetAlertDialog;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.NetworkUtil;

class VideoWifiClickListener implements View.OnClickListener {
    final EnterpriseLevelAdapter owner;
    final EnterpriseLevelItemVo video;

    VideoWifiClickListener(EnterpriseLevelAdapter owner, EnterpriseLevelItemVo video) {
        this.owner = owner;
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        // Whenever isWifiConnected returns false, the user is asked before the player starts.
        if (NetworkUtil.isWifiConnected(owner.context)) {
            Intent intent = new Intent(owner.context, VideoPlayerActivity.class);
            intent.putExtra(VideoPlayerActivity.extraVideoUrl, video.getUrl());
            LogUtils.error("我的简历中视频地址====" + video.getUrl());
            owner.context.startActivity(intent);
        } else {
            SweetAlertDialog mSweetAlertDialog = new SweetAlertDialog(owner.context, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("温馨提示")
                    .setContentText("您正在使用非Wi-Fi网络，观看视频将会产生较大资费，确定要继续观看吗?")
                    .setCancelText("取消")
                    .setConfirmText("继续观看")
                    .showCancelButton(true)
                    .showConfirmButton(true)
                    .setCancelClickListener(new VideoCancelListener(this));
            // The confirm listener is set after the builder chain but before show, so both buttons
            // work as soon as the dialog appears.
            mSweetAlertDialog.setConfirmClickListener(new VideoConfirmListener(this));
            mSweetAlertDialog.show();
        }
    }
}
