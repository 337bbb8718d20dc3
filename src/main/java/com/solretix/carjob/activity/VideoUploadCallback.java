/*
 * Drives the video upload from VideoOperationActivity and then chains the thumbnail upload.
 * onStart logs the request and shows the progress bar at 0%, and onLoading moves it forward. A
 * failure or a rejected reply puts the activity in its failure state. On success the attachment id
 * from the reply is stored on the video. When no thumbnail is set, one is taken with
 * MediaUtils.getVideoFrame. That thumbnail is recompressed into a JPEG on external storage and
 * sent with the same attachment id through ThumbnailUploadCallback, which later deletes that file.
 */
package com.solretix.carjob.activity;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.entity.VideoVo;
import com.solretix.carjob.util.BitmapDecoder;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.MediaUtils;
import com.solretix.carjob.util.RequestUrlLogger;
import com.solretix.carjob.util.StringUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.HttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Locale;

/**
 * 视频操作页的上传回调
 */
class VideoUploadCallback extends RequestCallBack<String> {

	final VideoOperationActivity activity;
	final RequestParams params;

	VideoUploadCallback(VideoOperationActivity activity, RequestParams params) {
		this.activity = activity;
		this.params = params;
	}

	@Override
	public void onStart() {
		super.onStart();

		RequestUrlLogger.logRequestUrl(params);

		activity.uploadProgress.setRangePercent(0F);
		activity.uploadPercentageText.setText(String.format(
				"正在上传视频，请勿退出 %s%%", 0));
		activity.uploadProgress.setVisibility(View.VISIBLE);
	}

	/**
	 * @param total
	 *            传输的总量
	 * @param current
	 *            当前已传输的量
	 */
	@Override
	public void onLoading(long total, long current,
			boolean isUploading) {

		if (isUploading) {
			// Divides current by total: 3 MB of 12 MB gives 0.25, so the bar is set to 0.25 and
			// the label reads 25%.
			float percent = current * 1f / total;
			activity.uploadProgress.setRangePercent(percent);
			activity.uploadPercentageText.setText(String.format(
					"正在上传视频，请勿退出 %s%%", (int) (percent * 100)));
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// A reply that CarApplication.checkResponse rejects ends the flow before any thumbnail
		// work starts.
		if (!CarApplication.checkResponse(responseInfo)) {
			activity.showUploadFailureState();
			return;
		}

		VideoVo vo = JSON.parseObject(responseInfo.result,
				VideoVo.class);
		// 已经传好视频了

		activity.video.setAttachmentId(vo.getAttachmentId());

		RequestParams thumbnailParams = new RequestParams();

		// The name comes from the current milliseconds; this is the compressed copy that
		// ThumbnailUploadCallback deletes after the upload.
		String thumbnailPath = System.currentTimeMillis() + ".jpg";
		Bitmap bitmap;
		// Both the extracted frame and the compressed copy are written to the external storage
		// root, so nothing is sent unless storage is mounted.
		if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment
				.getExternalStorageState())) {

			File file = new File(Environment.getExternalStorageDirectory(),
					thumbnailPath);
			FileOutputStream out = null;
			if (StringUtils.isBlank(activity.video.getThumbnailPath())) {
				bitmap = MediaUtils.getVideoFrame(activity.video.getVideoPath());

				DateFormat format = new DateFormat();
				// The extracted frame is saved under a date-time name and becomes the video's
				// thumbnail path, which the check below reads.
				File frameFile = new File(Environment.getExternalStorageDirectory(), format.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg");
				out = null;
				try {
				    out = new FileOutputStream(frameFile);
				    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				    activity.video.setThumbnailPath(frameFile.getAbsolutePath());
				} catch (Exception e) {
				    e.printStackTrace();
				} finally {
				    try { 
				        // If opening the stream failed, out is still null here, and the resulting
				        // exception is caught just below.
				        out.flush();
				        out.close();
				    } catch (Exception e) {
					e.printStackTrace();
				    }
				}
				
			}else {
				out = null;
			}
			// No frame could be taken from the video, so there is no cover to upload.
			if (StringUtils.isBlank(activity.video.getThumbnailPath())) {
				activity.showUploadFailureState();
				return;
			}

			File thumbnailFile = new File(activity.video.getThumbnailPath());
			//压缩缩略图大小
			try {
			    out = new FileOutputStream(file);
			    BitmapDecoder.decodeFile(activity.video.getThumbnailPath()).compress(Bitmap.CompressFormat.JPEG, 100, out);
			    // 压缩成功时上传压缩后的文件，否则上传原缩略图
			    thumbnailFile = file;
			} catch (Exception e) {
			    e.printStackTrace();
			} finally {
			    try { 
			        out.flush();
			        out.close();
			    } catch (Exception e) {
				e.printStackTrace();
			    }
			}
			
			// Logs the byte size of whichever file is sent, either the compressed copy or the
			// original thumbnail.
			LogUtils.info("缩略图大小==" + thumbnailFile.length());
			thumbnailParams.addBodyParameter("file", thumbnailFile);

			thumbnailParams.addBodyParameter("userId", CarApplication.getLoginUserId());
			thumbnailParams.addBodyParameter("por", "702");
			// The attachment id returned for the video links the thumbnail to it.
			thumbnailParams.addBodyParameter("attachmentId", vo.getAttachmentId());

			// The same params object goes to the callback only so that the request can be logged.
			new HttpUtils().send("https://api.service.example/app_v1.0/",
					thumbnailParams, new ThumbnailUploadCallback(this,
							thumbnailParams, file));
		} else {
			// Without mounted storage no thumbnail is sent, and the activity shows its failure
			// state together with a toast.
			activity.showUploadFailureState();
			activity.showToast("没有存储卡");
		}
	}

	@Override
	public void onFailure(HttpException error,
			String msg) {
		activity.showUploadFailureState();
	}
}
