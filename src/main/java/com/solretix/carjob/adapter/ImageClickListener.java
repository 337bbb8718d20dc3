/*
 * Opens ImagePagerActivity from an enterprise image row, passing the adapter's whole items
 * collection under IMAGES and the tapped index under IMAGE_POSITION.
 */
package com.solretix.carjob.adapter;

import android.content.Intent;
import android.view.View;

import com.solretix.carjob.activity.ImagePagerActivity;

class ImageClickListener implements View.OnClickListener {
    final EnterpriseLevelAdapter owner;
    final int position;

    ImageClickListener(EnterpriseLevelAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context,
                ImagePagerActivity.class);
        intent.putExtra("IMAGES", owner.items);
        intent.putExtra("IMAGE_POSITION", position);
        owner.context.startActivity(intent);
    }
}
