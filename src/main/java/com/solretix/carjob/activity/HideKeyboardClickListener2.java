/*
 * Makes a tap first close the soft keyboard and, only when nothing was hidden, act as back on
 * ActDetailActivity.
 */
package com.solretix.carjob.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hide keyboard click listener2 class
 */
class HideKeyboardClickListener2 implements View.OnClickListener {
    final ActDetailActivity activity;

    HideKeyboardClickListener2(ActDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // nameEdit's window token stands for the page's window; a false result means nothing was
        // hidden, so the tap leaves the page.
        boolean isOpen = imm.hideSoftInputFromWindow(
                activity.nameEdit.getWindowToken(), 0);
        if (!isOpen) {
            activity.onBackPressed();
        }
    }
}
