/*
 * Lets the keyboard's search action run the same code as a tap on the search button, by calling
 * activity.onClick with searchButton.
 */
package com.solretix.carjob.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class MoreEditorActionListener implements TextView.OnEditorActionListener {

    final MoreActivity activity;

    MoreEditorActionListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.onClick(activity.searchButton);
        }
        // Returning false in every case reports the action as not consumed, so the framework still
        // applies its default handling.
        return false;
    }
}
