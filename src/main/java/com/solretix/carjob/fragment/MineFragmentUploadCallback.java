package com.solretix.carjob.fragment;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.entity.EnterpriseLevelItemVo;
import com.solretix.carjob.entity.VideoVo;
import com.solretix.carjob.sweetalertdialoglibrary.SweetAlertDialog;
import com.solretix.carjob.util.RequestUrlLogger;
import com.lidroid.xutils.exception.HttpException;

import java.io.File;

class MineFragmentUploadCallback extends com.lidroid.xutils.http.a.d<String> {
	final MineFragment					fragment;
	final com.lidroid.xutils.http.d	params;
	final File									file;

	MineFragmentUploadCallback(MineFragment fragment, com.lidroid.xutils.http.d params, File file) {
		this.fragment = fragment;
		this.params = params;
		this.file = file;
	}

	@Override
	public void a() {
		super.a();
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
	public void a(int arg0, long total, long current, boolean isUploading) {
		if (isUploading) {
			float progress = current * 1f / total;
			fragment.sweetDialog.setProgress(progress);
			fragment.sweetDialog.setContentText(String.format("正在上传照片，请勿退出  %s%%", (int) (progress * 100)));
		}
	}

	@Override
	public void a(int arg0, com.lidroid.xutils.http.e<String> arg1) {
		file.delete();
		fragment.sweetDialog.dismiss();
		if (CarApplication.checkResponse(arg1)) {
			VideoVo videoVo = JSON.parseObject(arg1.a, VideoVo.class);
			EnterpriseLevelItemVo item = new EnterpriseLevelItemVo();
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
	public void a(int arg0, HttpException arg1, String arg2) {
		file.delete();
		fragment.sweetDialog.dismiss();
		fragment.showToast("服务器异常 ，请稍后重试");
	}
}
