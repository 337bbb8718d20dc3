/*
 * Keeps the evaluation character counter in step with contentEdit, rewriting it after every change
 * and warning when the text reaches 200 characters.
 */
package com.solretix.carjob.activity;

import android.text.Editable;
import android.text.TextWatcher;

class EvaluateTextWatcher implements TextWatcher {
    final EvaluateActivity activity;

    EvaluateTextWatcher(EvaluateActivity activity) {this.activity = activity;}

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int inputCount = activity.contentEdit.getText().toString().length();
        // Appending "" makes a String, so setText takes text rather than the int overload that
        // reads a resource id.
        activity.contentCount.setText(inputCount + "");
        if (inputCount == 200) {
            activity.showToast("最多只能输入200字");
        }
    }
}
