/*
 * Handles a tap on one item of the image pager. An item whose file type is "2" is a video: on
 * Wi-Fi the player opens straight away, and on other networks a warning dialog asks first.
 * VideoWifiCancelListener and VideoWifiConfirmListener receive this listener so they can reach the
 * same adapter and position. Tapping any other item closes the image viewer.
 */
package com.solretix.carjob.activity;

import android.content.Intent;
import android.view.View;

import com.solretix.carjob.sweetalertdialoglibrary.SweetAlertDialog;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.NetworkUtil;

/**
 * 图片或视频的点击监听
 */
class VideoClickListener implements View.OnClickListener {

    final ImagePagerActivity.ImagePagerAdapter holder;
    final int position;

    VideoClickListener(ImagePagerActivity.ImagePagerAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        //如果这张图片是视频
        if ("2".equals(holder.activity.images.get(position).getFile_type())) {
            //如果用户是wifi状态，直接跳转到视频播放界面
            if (NetworkUtil.isWifiConnected(holder.activity)) {
                Intent intent = new Intent(holder.activity, VideoPlayerActivity.class);
                // The file type was read from the activity's images list but the URL comes from
                // the adapter's list, so position must refer to the same item in both.
                LogUtils.error("企业颜值视频地址===="+holder.images.get(position).getUrl());
                intent.putExtra(VideoPlayerActivity.extraVideoUrl, holder.images.get(position).getUrl());
                holder.activity.startActivity(intent);
            } else {
                new SweetAlertDialog(holder.activity, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("温馨提示")
                        .setContentText("您正在使用非Wi-Fi网络，观看视频将会产生较大资费，确定要继续观看吗?")
                        .setCancelText("取消")
                        .setConfirmText("继续观看")
                        .showCancelButton(true)
                        .showConfirmButton(true)
                        .setCancelClickListener(new VideoWifiCancelListener(this))
                        .setConfirmClickListener(new VideoWifiConfirmListener(this))
                        .show();
            }
        }
        //如果是图片，退出
        else {
            holder.activity.finish();
        }
    }

}
