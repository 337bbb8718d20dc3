package com.solretix.carjob.activity;

import android.view.View;

class EvaluateScore1Listener implements View.OnClickListener {
    final EvaluateActivity activity;

    EvaluateScore1Listener(EvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 星星评分
        activity.showStarDone(activity.star1);
        activity.showStarGray(activity.star2);
        activity.showStarGray(activity.star3);
        activity.showStarGray(activity.star4);
        activity.showStarGray(activity.star5);
        // Star 1 lights only the first star. meritScore holds the chosen score as "1", and any
        // value but "0" counts as chosen.
        activity.meritScore = "1";// 评分
    }
}
