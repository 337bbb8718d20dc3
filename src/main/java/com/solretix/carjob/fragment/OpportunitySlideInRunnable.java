/*
 * Reveals the view switch and refresh button and slides both up into place, the button over 600 ms
 * and the switch over 1000 ms with deceleration.
 */
package com.solretix.carjob.fragment;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

class OpportunitySlideInRunnable implements Runnable {
    OpportunitySlideInRunnable(OpportunityFragment opportunityFragment) {
        fragment = opportunityFragment;
    }

    public void run() {
        fragment.viewSwitch.setVisibility(View.VISIBLE);
        fragment.refreshButton.setVisibility(View.VISIBLE);
        Interpolator interpolator = new DecelerateInterpolator();
        // translationY starts at the view's own bottom coordinate and ends at 0; e.g. a bottom of
        // 1800 px starts it 1800 px lower. getBottom is 0 before layout, so this needs to run
        // after a layout pass.
        ObjectAnimator animator = ObjectAnimator.ofFloat(fragment.refreshButton, "translationY", new
                float[]{fragment.refreshButton.getBottom(), 0.0F});
        animator.setDuration(600L);
        animator.start();
        animator.setInterpolator(interpolator);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(fragment.viewSwitch, "translationY", new
                float[]{fragment.viewSwitch.getBottom(), 0.0F});
        animator1.setDuration(1000L);
        animator1.setInterpolator(interpolator);
        animator1.start();
    }

    final OpportunityFragment fragment;
}
