/*
 * Confirm action of the mobile-data warning: it dismisses the dialog, then opens
 * VideoPlayerActivity with the URL of the item the parent listener was created for.
 */
package com.solretix.carjob.activity;

import android.content.Intent;

import com.solretix.carjob.sweetalertdialoglibrary.SweetAlertDialog;
import com.solretix.carjob.util.LogUtils;

class VideoWifiConfirmListener implements SweetAlertDialog.OnSweetClickListener {

    final VideoClickListener parent;

    VideoWifiConfirmListener(VideoClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
        Intent intent = new Intent(parent.holder.activity, VideoPlayerActivity.class);
        // The URL goes under the same extra key that the Wi-Fi path in VideoClickListener uses, so
        // the player receives it the same way on either path.
        intent.putExtra(VideoPlayerActivity.extraVideoUrl, parent.holder.images.get(parent.position).getUrl());
        LogUtils.error("企业颜值视频地址====" + parent.holder.images.get(parent.position).getUrl());
        parent.holder.activity.startActivity(intent);
    }
}
