/*
 * Starts video playback for a tile. On Wi-Fi it opens VideoPlayerActivity directly, passing the
 * item's url as an extra. On any other network it first shows a SweetAlertDialog warning about
 * mobile data cost, with cancel and continue buttons. The dialog listeners receive this listener,
 * through which they reach the owner's context and the item.
 */
package com.solretix.carjob.adapter;

import android.content.Intent;
import android.view.View;

import com.solretix.carjob.activity.VideoPlayerActivity;
import com.solretix.carjob.entity.EnterpriseLevelItemVo;
import com.solretix.carjob.sweetalertdialoglibrary.SweetAlertDialog;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.NetworkUtil;

class VideoPlayClickListener implements View.OnClickListener {
    VideoPlayClickListener(EnterpriseLevelAdapter adapter, EnterpriseLevelItemVo item) {
        this.owner = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtil.isWifiConnected(owner.context)) {
            // The video URL is logged at error level before each direct launch.
            LogUtils.error("企业颜值视频地址===="+item.getUrl());
            Intent intent = new Intent(owner.context, VideoPlayerActivity.class);
            intent.putExtra(VideoPlayerActivity.extraVideoUrl, item.getUrl());
            owner.context.startActivity(intent);
        } else {
            new SweetAlertDialog(owner.context, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("温馨提示")
                    .setContentText("您正在使用非Wi-Fi网络，观看视频将会产生较大资费，确定要继续观看吗?")
                    .setCancelText("取消").setConfirmText("继续观看").showCancelButton(true).showContentText(true)
                    .setCancelClickListener(new DismissDialogListener(this))
                    .setConfirmClickListener(new VideoPlayDialogListener(this)).show();
        }
    }

    final EnterpriseLevelAdapter owner;
    final EnterpriseLevelItemVo item;
}
