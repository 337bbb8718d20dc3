/*
 * Confirm handler for a video dialog. It dismisses the dialog, then starts VideoPlayerActivity
 * with the URL of the item held by its VideoPlayClickListener, passed under extraVideoUrl and
 * logged first. The context comes from that listener's own owner.
 */
package com.solretix.carjob.adapter;

import android.content.Intent;

import com.solretix.carjob.activity.VideoPlayerActivity;
import com.solretix.carjob.sweetalertdialoglibrary.SweetAlertDialog;
import com.solretix.carjob.util.LogUtils;

class VideoPlayDialogListener implements SweetAlertDialog.OnSweetClickListener {
    final VideoPlayClickListener owner;

    VideoPlayDialogListener(VideoPlayClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(SweetAlertDialog sa) {
        sa.dismiss();
        Intent intent = new Intent(
                owner.owner.context,
                VideoPlayerActivity.class);
        intent.putExtra(VideoPlayerActivity.extraVideoUrl, owner.item.getUrl());
        LogUtils.error("企业颜值视频地址====" + owner.item.getUrl());
        owner.owner.context.startActivity(intent);
    }
}
