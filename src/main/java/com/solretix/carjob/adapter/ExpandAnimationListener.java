/*
 * Fills a job row's skill and welfare tags through the adapter's fillTags as soon as the expand
 * animation starts, using the groups and arrays held by its ExpandClickListener.
 */
package com.solretix.carjob.adapter;

import android.view.animation.Animation;

class ExpandAnimationListener implements Animation.AnimationListener {
    final ExpandClickListener owner;

    ExpandAnimationListener(ExpandClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.adapter.fillTags(owner.skillGroup, owner.skills, owner.welfareGroup, owner.welfares);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
