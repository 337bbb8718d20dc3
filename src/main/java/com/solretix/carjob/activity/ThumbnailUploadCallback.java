/*
 * Tracks the thumbnail upload that VideoUploadCallback starts once the video itself is on the
 * server. Progress goes to the operation activity's percentage text. Either outcome deletes the
 * compressed temporary file and switches the activity to its success or failure state. On success
 * the uploaded video is also passed to MineFragment's handler, when that handler exists.
 */
package com.solretix.carjob.activity;

import android.os.Message;

import com.solretix.carjob.fragment.MineFragment;
import com.solretix.carjob.util.RequestUrlLogger;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.io.File;

/**
 * 缩略图上传回调
 * 
 */
class ThumbnailUploadCallback extends RequestCallBack<String> {

	final VideoUploadCallback parent;
	final RequestParams params;
	final File file;

	ThumbnailUploadCallback(VideoUploadCallback parent,
			RequestParams params, File file) {
		this.parent = parent;
		this.params = params;
		this.file = file;
	}

	@Override
	public void onStart() {
		super.onStart();

		RequestUrlLogger.logRequestUrl(params);
	}

	@Override
	public void onLoading(long total, long current,
			boolean isUploading) {
		if (isUploading) {
			// For example, 512 of 2048 bytes gives 0.25, which the label shows as 25%.
			float percent = current * 1f / total;
			parent.activity.uploadPercentageText.setText(String.format(
					"视频上传成功,正在上传视频缩略图，请勿退出 %s%%", (int) (percent * 100)));
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		file.delete();
		parent.activity.showUploadSuccessState();
		if (MineFragment.handler != null) {
			Message message = Message.obtain();
			// MineFragment receives a message with what 0 and the video as obj.
			message.what = 0;
			message.obj = parent.activity.video;
			MineFragment.handler.sendMessage(message);
		}

	}

	@Override
	public void onFailure(HttpException error,
			String msg) {
		parent.activity.showUploadFailureState();
		file.delete();
	}
}
