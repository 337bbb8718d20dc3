/*
 * Finishes EnterpriseShieldSearchActivity when the view this listener is set on is clicked.
 */
package com.solretix.carjob.activity;

import android.view.View;

class EnterpriseShieldSearchBackListener implements android.view.View.OnClickListener {

    final EnterpriseShieldSearchActivity activity;

    EnterpriseShieldSearchBackListener(EnterpriseShieldSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
