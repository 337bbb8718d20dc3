package com.solretix.carjob.activity;

import android.view.View;

class EvaluateScore3Listener implements View.OnClickListener {
    final EvaluateActivity activity;

    EvaluateScore3Listener(EvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 星星评分
        activity.showStarDone(activity.star1);
        activity.showStarDone(activity.star2);
        activity.showStarDone(activity.star3);
        activity.showStarGray(activity.star4);
        activity.showStarGray(activity.star5);
        // Star 3 lights stars one to three and grays four and five. meritScore holds the score
        // "3".
        activity.meritScore = "3";// 评分
    }
}
