/*
 * Starts ImagePagerActivity with the adapter's items under IMAGES and the tapped index under
 * IMAGE_POSITION, logging that index at error level before the launch; otherwise it behaves like
 * ImageClickListener.
 */
package com.solretix.carjob.adapter;

import android.content.Intent;
import android.view.View;

import com.solretix.carjob.activity.ImagePagerActivity;
import com.solretix.carjob.util.LogUtils;

class ImagePositionClickListener implements View.OnClickListener {
    final EnterpriseLevelAdapter owner;
    final int position;

    ImagePositionClickListener(EnterpriseLevelAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, ImagePagerActivity.class);
        intent.putExtra("IMAGES", owner.items);
        intent.putExtra("IMAGE_POSITION", position);
        LogUtils.error("点击的企业颜值的position====" + position);
        owner.context.startActivity(intent);
    }
}
