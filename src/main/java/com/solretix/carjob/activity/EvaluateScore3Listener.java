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
        EvaluateActivity.showStarDone(activity, activity.star1);
        EvaluateActivity.showStarDone(activity, activity.star2);
        EvaluateActivity.showStarDone(activity, activity.star3);
        EvaluateActivity.showStarGray(activity, activity.star4);
        EvaluateActivity.showStarGray(activity, activity.star5);
        // Star 3 lights stars one to three and grays four and five. anonymityFlag holds the score
        // "3".
        activity.anonymityFlag = "3";// 评分
    }
}
