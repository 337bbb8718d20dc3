/*
 * Leaves the help screen for HomeActivity by starting it with a plain intent and finishing the
 * help screen, so back does not return to it.
 */
package com.solretix.carjob.activity;

import android.content.Intent;
import android.view.View;

class HelpBackToHomeListener implements View.OnClickListener {
    final HelpActivity activity;

    HelpBackToHomeListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, HomeActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
