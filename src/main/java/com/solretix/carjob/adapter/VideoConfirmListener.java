/*
 * Confirm-button handler for the non-Wi-Fi warning shown by VideoWifiClickListener. It dismisses
 * the dialog, logs the owner's video URL and starts VideoPlayerActivity with that URL under
 * extraVideoUrl, using the context of the EnterpriseLevelAdapter behind that listener.
 */
package com.solretix.carjob.adapter;

import android.content.Intent;

import com.solretix.carjob.activity.VideoPlayerActivity;
import com.solretix.carjob.sweetalertdialoglibrary.SweetAlertDialog;
import com.solretix.carjob.util.LogUtils;

class VideoConfirmListener implements SweetAlertDialog.OnSweetClickListener {
    final VideoWifiClickListener owner;

    VideoConfirmListener(VideoWifiClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(SweetAlertDialog sa) {
        sa.dismiss();
        Intent intent = new Intent(
                owner.owner.context,
                VideoPlayerActivity.class);
        intent.putExtra(VideoPlayerActivity.extraVideoUrl, owner.video.getUrl());
        LogUtils.error("我的简历中视频地址====" + owner.video.getUrl());
        owner.owner.context.startActivity(intent);
    }
}
