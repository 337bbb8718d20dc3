/*
 * Handles taps on the enterprise care button. After a login check, it asks the fragment to follow
 * or unfollow based on the button's tag, which EnterpriseInfoCallback and AttentionCallback keep
 * current.
 */
package com.solretix.carjob.fragment;

import android.view.View;

import com.solretix.carjob.util.ActivityStack;

class AttentionClickListener implements View.OnClickListener {

    AttentionClickListener(EnterpriseInfoCallback infoCallback) {
        callback = infoCallback;
    }

    public void onClick(View view) {
        if (ActivityStack.checkLogin(callback.fragment.activity)) {
            // Only the tag "uncared" sends "1". The tag "cared", a null tag or any other tag sends
            // "2".
            if ("uncared".equals(callback.fragment.careText.getTag())) {
                callback.fragment.submitCompanyStatus
                        (callback.fragment.companyId, callback.fragment.introduceVo.getName(), "1");
            } else {
                callback.fragment.submitCompanyStatus
                        (callback.fragment.companyId, callback.fragment.introduceVo.getName(), "2");
            }
        }
    }

    final EnterpriseInfoCallback callback;
}
