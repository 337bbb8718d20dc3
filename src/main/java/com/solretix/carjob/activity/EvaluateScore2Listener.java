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
        EvaluateActivity.showStarDone(activity, activity.star1);
        EvaluateActivity.showStarDone(activity, activity.star2);
        EvaluateActivity.showStarGray(activity, activity.star3);
        EvaluateActivity.showStarGray(activity, activity.star4);
        EvaluateActivity.showStarGray(activity, activity.star5);
        // Star 2 lights stars one and two and grays the rest. anonymityFlag holds the score "2"
        // for submitEvaluation.
        activity.anonymityFlag = "2";// 评分
    }
}
