/*
 * Share plumbing for the detail screens: subclasses keep the reply's share fields here and call
 * share with them. share builds a plain-text ACTION_SEND intent, opens the system chooser titled
 * with the share title, and reports start and completion to ShareResultListener around it.
 */
package com.solretix.carjob.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * Base of the screens with a share button. Their load callbacks fill the share fields from the
 * 300/301/401 replies; share(...) hands them to the device's own share sheet.
 */
public abstract class ShareAbstractActivity extends CarBaseActivity {

	// AboutJobDetailActivity: share_title, share_content, share_url, share_img.
	String shareTitle, shareContent, shareUrl, shareImg;
	// ActDetailActivity: share_title, share_content, share_img.
	String actShareTitle, actShareContent, actShareImg;

	/**
	 * Shares a link through the share sheet: the title as subject, then the content, the link and the
	 * image address as text. The listener toasts the start, then a completed share (status 200) once
	 * the sheet is open.
	 *
	 * @param image a local image path, used when imageUrl is null (callers pass null)
	 */
	public void share(String title, String content, String image, String url, String imageUrl) {
		SocializeListeners.SnsPostListener listener = new ShareResultListener(this);
		listener.onStart();
		// imageUrl wins when non-null; an empty picture adds nothing, e.g. content "A", url "u"
		// and no picture give "A\nu".
		String picture = imageUrl != null ? imageUrl : image;
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_SUBJECT, title)
				.putExtra(Intent.EXTRA_TEXT, content + "\n" + url + (TextUtils.isEmpty(picture) ? "" : "\n" + picture));
		startActivity(Intent.createChooser(send, title));
		listener.onComplete(SHARE_MEDIA.WEIXIN, 200, new SocializeEntity());
	}
}
