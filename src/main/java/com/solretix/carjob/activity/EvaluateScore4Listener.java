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
        EvaluateActivity.showStarDone(activity, activity.star1);
        EvaluateActivity.showStarDone(activity, activity.star2);
        EvaluateActivity.showStarDone(activity, activity.star3);
        EvaluateActivity.showStarDone(activity, activity.star4);
        EvaluateActivity.showStarGray(activity, activity.star5);
        // Star 4 lights stars one to four and grays the fifth. anonymityFlag holds the score "4"
        // for submitting.
        activity.anonymityFlag = "4";// 评分
    }
}
