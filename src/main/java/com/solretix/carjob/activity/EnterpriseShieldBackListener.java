/*
 * Finishes EnterpriseShieldActivity when the view this listener is set on is clicked.
 */
package com.solretix.carjob.activity;

import android.view.View;

class EnterpriseShieldBackListener implements android.view.View.OnClickListener {

    final EnterpriseShieldActivity activity;

    EnterpriseShieldBackListener(EnterpriseShieldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
