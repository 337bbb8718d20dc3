/*
 * Drives the photo upload UI. On start it logs the request and stores a non-cancelable progress
 * dialog in the fragment's shared sweetDialog field, which onLoading updates as bytes go out. On
 * either outcome the local file is deleted and that dialog dismissed. On an accepted reply a new
 * photo item is built from cameraImageUri and the returned attachment id, appended, redrawn and
 * paged to.
 */
package com.solretix.carjob.fragment;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.entity.EnterpriseLevelItemVo;
import com.solretix.carjob.entity.VideoVo;
import com.solretix.carjob.sweetalertdialoglibrary.SweetAlertDialog;
import com.solretix.carjob.util.RequestUrlLogger;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.io.File;

class MineFragmentUploadCallback extends RequestCallBack<String> {
	final MineFragment					fragment;
	final RequestParams	params;
	final File									file;

	MineFragmentUploadCallback(MineFragment fragment, RequestParams params, File file) {
		this.fragment = fragment;
		this.params = params;
		this.file = file;
	}

	@Override
	public void onStart() {
		super.onStart();
		RequestUrlLogger.logRequestUrl(params);
		// non-cancelable progress dialog for the upload
		fragment.sweetDialog = new SweetAlertDialog(fragment.activity).setTitleText("上传进度").showCancelButton(false).showConfirmButton(false)
				.setProgress(0.0F);
		fragment.sweetDialog.setCancelable(false);
		fragment.sweetDialog.show();
		fragment.sweetDialog.setContentText("正在上传照片，请勿退出");
		fragment.sweetDialog.setProgress(0.0F);
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		if (isUploading) {
			// current * 1f forces float division; e.g. 512 of 2048 bytes gives 0.25, which the
			// text shows as 25%.
			float progress = current * 1f / total;
			fragment.sweetDialog.setProgress(progress);
			fragment.sweetDialog.setContentText(String.format("正在上传照片，请勿退出  %s%%", (int) (progress * 100)));
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg1) {
		// The local file is deleted before the reply is checked, so it is gone whatever the server
		// answered.
		file.delete();
		fragment.sweetDialog.dismiss();
		if (CarApplication.checkResponse(arg1)) {
			VideoVo videoVo = JSON.parseObject(arg1.result, VideoVo.class);
			EnterpriseLevelItemVo item = new EnterpriseLevelItemVo();
			// The new item points at the local camera URI, with an empty description and a fixed
			// file type, and takes its id from the reply.
			item.setUrl(fragment.cameraImageUri.toString());
			item.setDescribe("");
			item.setFile_type("1");
			item.setId(videoVo.getAttachmentId());
			fragment.photoItems.add(item);
			fragment.refreshPhotoViews();
			// select last image
			fragment.viewPager.setCurrentItem(fragment.photoItems.size() - 1);
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		file.delete();
		fragment.sweetDialog.dismiss();
		// Error toast shown through the fragment after the dialog is closed.
		fragment.showToast("服务器异常 ，请稍后重试");
	}
}
