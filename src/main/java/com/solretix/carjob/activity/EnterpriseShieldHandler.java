/*
 * Hides EnterpriseShieldActivity's tip text when a message with what 0 arrives; any other message
 * is ignored.
 */
package com.solretix.carjob.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class EnterpriseShieldHandler extends Handler {

    final EnterpriseShieldActivity activity;

    EnterpriseShieldHandler(EnterpriseShieldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.tipText.setVisibility(View.GONE);
                break;
        }
    }

}
