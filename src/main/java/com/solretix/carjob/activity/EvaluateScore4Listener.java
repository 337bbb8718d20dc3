package com.solretix.carjob.activity;

import android.view.View;

class EvaluateScore4Listener implements View.OnClickListener {
    final EvaluateActivity activity;

    EvaluateScore4Listener(EvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 星星评分
        activity.showStarDone(activity.star1);
        activity.showStarDone(activity.star2);
        activity.showStarDone(activity.star3);
        activity.showStarDone(activity.star4);
        activity.showStarGray(activity.star5);
        // Star 4 lights stars one to four and grays the fifth. meritScore holds the score "4"
        // for submitting.
        activity.meritScore = "4";// 评分
    }
}
