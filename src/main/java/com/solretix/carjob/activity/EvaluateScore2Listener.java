package com.solretix.carjob.activity;

import android.view.View;

class EvaluateScore2Listener implements View.OnClickListener {
    final EvaluateActivity activity;

    EvaluateScore2Listener(EvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 星星评分
        activity.showStarDone(activity.star1);
        activity.showStarDone(activity.star2);
        activity.showStarGray(activity.star3);
        activity.showStarGray(activity.star4);
        activity.showStarGray(activity.star5);
        // Star 2 lights stars one and two and grays the rest. meritScore holds the score "2"
        // for submitEvaluation.
        activity.meritScore = "2";// 评分
    }
}
