/*
 * Restarts the company search on every edit of the search box. afterTextChanged clears the
 * results, resets currentPage to 1 and searches with the full current text. The other two
 * callbacks do nothing.
 */
package com.solretix.carjob.activity;

import android.text.Editable;
import android.text.TextWatcher;

class EnterpriseShieldSearchTextWatcher implements TextWatcher {

    final EnterpriseShieldSearchActivity activity;

    EnterpriseShieldSearchTextWatcher(EnterpriseShieldSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        activity.adapter.clearItems();
        activity.currentPage = 1;
        // Page "1" is requested even for empty text, for example after the last letter is deleted.
        activity.searchShields(activity.searchEditText.getText().toString(), activity.currentPage + "");
    }

}
