/*
 * Turns MediaPlayer errors in VideoPlayerActivity into logs and toasts. For MEDIA_ERROR_UNKNOWN
 * the extra code picks the message: malformed, timed-out and unsupported media also close the
 * activity, while an IO error or an unlisted extra only shows a toast. A dead media server is
 * logged by its extra code, then always toasted and always closes the activity. Any other error
 * code is toasted and logged without closing.
 */
package com.solretix.carjob.activity;

import android.media.MediaPlayer;

import com.solretix.carjob.util.LogUtils;

/**
 * MediaPlayer异常监听
 * 
 */
class VideoErrorListener implements MediaPlayer.OnErrorListener {

	final VideoPlayerActivity activity;

	VideoErrorListener(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {

		switch (what) {
		case MediaPlayer.MEDIA_ERROR_UNKNOWN:
			switch (extra) {
			case MediaPlayer.MEDIA_ERROR_MALFORMED:
				LogUtils.error("MediaPlayer.MEDIA_ERROR_MALFORMED");
				activity.showToast("视频格式不正确");
				activity.finish();
				break;
			case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
				LogUtils.error("MediaPlayer.MEDIA_ERROR_TIMED_OUT");
				activity.showToast("视频加载失败");
				activity.finish();
				break;
			case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
				LogUtils.error("MediaPlayer.MEDIA_ERROR_UNSUPPORTED");
				activity.showToast("视频格式不支持");
				activity.finish();
				break;
			case MediaPlayer.MEDIA_ERROR_IO:
				LogUtils.error("MediaPlayer.MEDIA_ERROR_IO");
				activity.showToast("网络错误或视频地址不正确");
				break;
			default:
				LogUtils.error("该视频播放出错，错误码：" + what + "(extra:" + extra + ")");
				activity.showToast("视频播放出现未知错误");
				break;
			}
			break;
		case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
			switch (extra) {
			case MediaPlayer.MEDIA_ERROR_MALFORMED:
				LogUtils.error("MediaPlayer.MEDIA_ERROR_MALFORMED");
				break;
			case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
				LogUtils.error("MediaPlayer.MEDIA_ERROR_TIMED_OUT");
				break;
			case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
				LogUtils.error("MediaPlayer.MEDIA_ERROR_UNSUPPORTED");
				break;
			case MediaPlayer.MEDIA_ERROR_IO:
				LogUtils.error("MediaPlayer.MEDIA_ERROR_IO");
				break;
			default:
				LogUtils.error("该视频播放出错，错误码：" + what + "(extra:" + extra + ")");
				break;
			}
			activity.showToast("视频播放出现错误");
			activity.finish();
			break;
		default:
			activity.showToast("出了点小错误哎");
			LogUtils.error("该视频播放出错，错误码：" + what + "(extra:" + extra + ")");
			break;
		}
		// Returning true marks the error as handled, so MediaPlayer does not go on to call the
		// completion listener.
		return true;
	}

}
