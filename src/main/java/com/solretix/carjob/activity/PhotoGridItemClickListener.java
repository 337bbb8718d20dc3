/*
 * Item-click handler for PhotosAndVideosGridActivity's grid, with two modes chosen by maxPicNum.
 * When maxPicNum is above zero, taps toggle items in selectedItems up to that limit. Otherwise the
 * grid is single-select: the choice is tracked by the adapter's selected position and stored in
 * selectedVideo. In both modes the ivSelected image on the row views is updated directly.
 */
package com.solretix.carjob.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.solretix.carjob.R;
import com.solretix.carjob.adapter.ViewFinder;
import com.solretix.carjob.entity.VideoVo;

class PhotoGridItemClickListener implements AdapterView.OnItemClickListener {
    final PhotosAndVideosGridActivity activity;

    PhotoGridItemClickListener(PhotosAndVideosGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Multi-select up to maxPicNum, otherwise single select
        if (this.activity.maxPicNum > 0) {
            VideoVo videoVo = this.activity.adapter.getItem(i);
            ImageView imageView = (ImageView) ViewFinder.findViewCached(view, R.id.ivSelected);
            // contains and remove rely on VideoVo equality. With maxPicNum 3 and three items
            // already selected, a fourth tap only shows the limit toast, while tapping a selected
            // item still removes it.
            if (this.activity.selectedItems.contains(videoVo)) {
                this.activity.selectedItems.remove(videoVo);
                imageView.setImageResource(R.drawable.pic_unchecked);
            } else if (this.activity.selectedItems.size() < this.activity.maxPicNum) {
                this.activity.selectedItems.add(videoVo);
                imageView.setImageResource(R.drawable.pic_checked);
            } else {
                this.activity.showToast(String.format("最多可以选择%s张", this.activity.maxPicNum));
            }
        } else {
            int c = this.activity.adapter.getSelectedPosition();
            // Tapping the already-selected position does nothing, so single-select never clears a
            // choice.
            if (i != c) {
                // getChildAt takes an index among the visible children, so the adapter position is
                // offset by the first visible one: first visible 4 and c = 6 update child 2. A
                // previous choice that is off screen is not touched here.
                if (c >= adapterView.getFirstVisiblePosition() && c <= adapterView.getLastVisiblePosition()) {
                    ((ImageView) ViewFinder.findViewCached(adapterView.getChildAt(c - adapterView.getFirstVisiblePosition()), R.id.ivSelected)).setImageResource(R.drawable.pic_unchecked);
                }
                this.activity.adapter.setSelectedPosition(i);
                ((ImageView) ViewFinder.findViewCached(view, R.id.ivSelected)).setImageResource(R.drawable.pic_checked);
                this.activity.selectedVideo = this.activity.adapter.getItem(i);
            }
        }
    }
}
