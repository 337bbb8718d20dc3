/*
 * Opens the site's home page in whatever app handles ACTION_VIEW for the address. Any exception
 * from starting it, such as having no app to handle it, is printed and the tap does nothing else.
 */
package com.solretix.carjob.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Open website click listener class
 */
class OpenWebsiteClickListener implements View.OnClickListener {
    final AboutUsActivity activity;

    OpenWebsiteClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View w) {
        try {
            Uri privodeUri = Uri.parse("http://www.jobsite.example");
            Intent mIntent = new Intent(Intent.ACTION_VIEW, privodeUri);
            activity.startActivity(mIntent);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
