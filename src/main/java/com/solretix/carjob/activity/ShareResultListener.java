/*
 * Reports the progress of a social share on the share activity through toasts: one when sharing
 * starts and one with the outcome.
 */
package com.solretix.carjob.activity;

import com.solretix.carjob.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareResultListener implements SocializeListeners.SnsPostListener {
    final ShareAbstractActivity activity;

    ShareResultListener(ShareAbstractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, SocializeEntity entity) {
        // Status 200 shows the success text, 40000 shows nothing, and any other status shows the
        // failure text.
        if (i == 200) {
            activity.showToast(activity.getResources().getString(R.string.share_ok));
        } else if (i != 40000) {
            activity.showToast(activity.getResources().getString(R.string.share_fail));
        }
    }

    @Override
    public void onStart() {
        activity.showToast(activity.getResources().getString(R.string.shareing));
    }
}
