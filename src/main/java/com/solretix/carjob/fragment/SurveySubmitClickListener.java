/*
 * Submits the four survey slider values for the current enterprise once ActivityStack.checkLogin
 * passes.
 */
package com.solretix.carjob.fragment;

import android.view.View;

import com.solretix.carjob.util.ActivityStack;

class SurveySubmitClickListener implements View.OnClickListener {

    SurveySubmitClickListener(EnterpriseInfoCallback infoCallback) {
        callback = infoCallback;
    }

    public void onClick(View view) {
        if (ActivityStack.checkLogin(callback.fragment.activity)) {
            // Progress is read at tap time and sent as text, e.g. 73 as "73". The order is
            // environment, welfare, strength, platform, matching Option1 to Option4.
            callback.fragment.submitOptions(callback.fragment.companyId,
                    String.valueOf(callback.fragment.environmentSeekBar.getProgress()),
                    String.valueOf(callback.fragment.welfareSeekBar.getProgress()),
                    String.valueOf(callback.fragment.strengthSeekBar.getProgress()),
                    String.valueOf(callback.fragment.platformSeekBar.getProgress()));
        }
    }

    final EnterpriseInfoCallback callback;
}
