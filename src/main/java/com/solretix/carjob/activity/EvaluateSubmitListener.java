/*
 * Starts the evaluation submit once a star score is chosen. While meritScore is "0" it only asks
 * for a rating; otherwise it passes the typed text, the anonymity flag and the score to
 * submitEvaluation.
 */
package com.solretix.carjob.activity;

import android.view.View;

class EvaluateSubmitListener implements View.OnClickListener {
    final EvaluateActivity activity;

    EvaluateSubmitListener(EvaluateActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        // 启动提交
        if ("0".equals(activity.meritScore)) {
            activity.showToast("请选择你的评价");
        } else {
            activity.submitEvaluation(activity.contentEdit.getText().toString(),
                    activity.anonymityFlag, activity.meritScore);
        }

    }
}
