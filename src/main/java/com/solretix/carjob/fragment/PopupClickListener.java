/*
 * Passes a click to the popup's listener first, then dismisses the popup.
 */
package com.solretix.carjob.fragment;

import android.view.View;

class PopupClickListener implements View.OnClickListener {
    PopupClickListener(PopupFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.listener.onClick(view);
        fragment.dismiss();
    }

    final PopupFragment fragment;
}
