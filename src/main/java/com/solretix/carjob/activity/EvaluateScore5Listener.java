package com.solretix.carjob.activity;

import android.view.View;

class EvaluateScore5Listener implements View.OnClickListener {
    final EvaluateActivity activity;

    EvaluateScore5Listener(EvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 星星评分
        activity.showStarDone(activity.star1);
        activity.showStarDone(activity.star2);
        activity.showStarDone(activity.star3);
        activity.showStarDone(activity.star4);
        activity.showStarDone(activity.star5);
        // Star 5 lights all five stars. meritScore holds the score "5", which the submit
        // listener passes on unchanged.
        activity.meritScore = "5";// 评分
    }
}
