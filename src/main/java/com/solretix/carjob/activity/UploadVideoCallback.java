/*
 * Handles one upload in the activity's run through its selected items. It reports upload progress
 * to the progress dialog and deletes the temporary file once the request ends. It records a
 * returned attachment as an ImageVo, then calls uploadNextPhoto on success or failure alike so the
 * run continues.
 */
package com.solretix.carjob.activity;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.entity.ImageVo;
import com.solretix.carjob.entity.VideoVo;
import com.solretix.carjob.util.RequestUrlLogger;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.io.File;

/**
 * 上传视频
 */
class UploadVideoCallback extends RequestCallBack<String> {

	final RequestParams params;

	final String filePath;

	final VideoVo video;

	final PhotosAndVideosGridActivity activity;

	UploadVideoCallback(PhotosAndVideosGridActivity activity, RequestParams params, String filePath, VideoVo video) {
		this.activity = activity;
		this.params = params;
		this.filePath = filePath;
		this.video = video;
	}

	@Override
	public void onStart() {
		super.onStart();

		RequestUrlLogger.logRequestUrl(this.params);
	}

	@Override
	public void onLoading(long total, long current, boolean uploading) {
		if (uploading) {
			// Progress is the fraction of bytes sent. For example, 250 of 1000 gives 0.25 and a
			// label of 25%, shown next to uploadIndex out of the number of selected items.
			float percent = (current * 1.0f) / total;
			activity.progressDialog.setProgress(percent);
			activity.progressDialog.setContentText(String.format("正在上传照片，请勿退出 %s/%s张 %s%%", activity.uploadIndex, activity.selectedItems.size(), (int) (100 * percent)));
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// the temporary upload file is no longer needed
		new File(this.filePath).delete();

		if (CarApplication.checkResponse(responseInfo)) {
			VideoVo vo = JSON.parseObject(responseInfo.result, VideoVo.class);

			this.video.setAttachmentId(vo.getAttachmentId());
			ImageVo image = new ImageVo();
			image.setId(vo.getAttachmentId());
			String url = String.format("file://%s", this.video.getVideoPath());
			image.setUrl(url);
			image.setImg_url(url);

			activity.uploadedImages.add(image);
		}

		activity.uploadNextPhoto();
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		new File(this.filePath).delete();
		activity.showToast(msg);

		// A failure shows the message and still moves on to the next item, so one failed upload
		// does not stop the rest.
		activity.uploadNextPhoto();
	}

}
