/*
 * Opens EnterpriseShieldSearchActivity from EnterpriseShieldActivity when the view this listener
 * is set on is clicked.
 */
package com.solretix.carjob.activity;

import android.content.Intent;
import android.view.View;

class EnterpriseShieldSearchClickListener implements View.OnClickListener {

    final EnterpriseShieldActivity activity;

    EnterpriseShieldSearchClickListener(EnterpriseShieldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, EnterpriseShieldSearchActivity.class);
        activity.startActivity(intent);
    }
}
