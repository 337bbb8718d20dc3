// Stand-in for the Umeng share SocializeListeners, written from this app's calls: the share
// listener interface (onStart, then onComplete with the platform, a status code (200 ok,
// 40000 cancelled) and the entity).
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

/**
 * Only SnsPostListener is nested here, while the Umeng class holds several listener interfaces.
 */
public class SocializeListeners {

	public interface SnsPostListener {
		void onStart();

		void onComplete(SHARE_MEDIA platform, int status, SocializeEntity entity);
	}
}
