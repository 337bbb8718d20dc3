/*
 * After every edit, writes the current character count of feedbackEdit into textSumText and shows
 * a limit toast when the count is exactly 200; the other two TextWatcher callbacks do nothing.
 */
package com.solretix.carjob.activity;

import android.text.Editable;
import android.text.TextWatcher;

class FeedbackTextWatcher implements TextWatcher {
    final OpinionFeedbackActivity activity;

    FeedbackTextWatcher(OpinionFeedbackActivity opinionFeedbackActivity) {
        this.activity = opinionFeedbackActivity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        int length = this.activity.feedbackEdit.getText().toString().length();
        this.activity.textSumText.setText(length + "");
        // The check is equality, not >=, so the toast appears each time an edit leaves the length
        // at exactly 200.
        if (length == 200) {
            this.activity.showToast("最多只能输入200字");
        }
    }
}
