/*
 * Opens the enterprise website from introduceVo through a view intent when the URL text is tapped.
 */
package com.solretix.carjob.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class WebsiteClickListener implements View.OnClickListener {
    WebsiteClickListener(EnterpriseInfoCallback infoCallback) {
        callback = infoCallback;
    }

    public void onClick(View view) {
            Uri uri;
            Intent intent;
            try {
                if (!callback.fragment.introduceVo.getWeb().contains
                        ("http")) {
                    uri = Uri.parse((new StringBuilder
                            ("http://")).append(callback.fragment
                            .introduceVo.getWeb()).toString());
                } else {
                    uri = Uri.parse(callback.fragment.introduceVo
                            .getWeb());
                }
                intent = new Intent ("android.intent.action" +
                        ".VIEW", uri);
                callback.fragment.startActivity (intent);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

    final EnterpriseInfoCallback callback;
}
