/*
 * Opens LoginActivity from the activity held by the given VerifyCodeCallback, leaving that
 * activity running beneath it.
 */
package com.solretix.carjob.activity;

import android.content.Intent;
import android.view.View;

class ToLoginClickListener implements View.OnClickListener {
    final VerifyCodeCallback parent;

    ToLoginClickListener(VerifyCodeCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(parent.activity, LoginActivity.class);
        parent.activity.startActivity(intent);

    }
}
