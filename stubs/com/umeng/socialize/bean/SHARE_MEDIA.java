// Stand-in for the Umeng share SHARE_MEDIA enum: the share targets this app names (QQ, Qzone,
// WeChat and its moments).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	/**
	 * Only four targets, where the Umeng enum lists many more.
	 */
	QQ, QZONE, WEIXIN, WEIXIN_CIRCLE
}
