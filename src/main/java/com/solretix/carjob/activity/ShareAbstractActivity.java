package com.solretix.carjob.activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * Base of the screens with a share button. Their load callbacks fill the share fields from the
 * 300/301/401 replies; share(...) hands them to the Umeng share stand-in.
 */
public abstract class ShareAbstractActivity extends CarBaseActivity {

	// AboutJobDetailActivity: share_title, share_content, share_url, share_img.
	String shareTitle, shareContent, shareUrl, shareImg;
	// ActDetailActivity: qq = share_title, qzone = share_content, weixin = share_img.
	String qqContent, qzoneContent, weixinContent;

	/**
	 * Shares a link. The stand-in sends nothing: it reports the start and a completed share
	 * (status 200) to the listener, which toasts the result.
	 *
	 * @param image a local image path, used when imageUrl is null (callers pass null)
	 */
	public void share(String title, String content, String image, String url, String imageUrl) {
		SocializeListeners.SnsPostListener listener = new ShareResultListener(this);
		listener.onStart();
		listener.onComplete(SHARE_MEDIA.WEIXIN, 200, new SocializeEntity());
	}
}
