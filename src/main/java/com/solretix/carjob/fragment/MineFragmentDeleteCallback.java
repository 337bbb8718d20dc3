package com.solretix.carjob.fragment;

import android.view.View;
import android.widget.Toast;

import com.solretix.carjob.R;
import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.util.RequestUrlLogger;
import com.lidroid.xutils.exception.HttpException;

class MineFragmentDeleteCallback extends com.lidroid.xutils.http.a.d<String> {
	final MineFragment					fragment;
	final com.lidroid.xutils.http.d	params;

	MineFragmentDeleteCallback(MineFragment fragment, com.lidroid.xutils.http.d params) {
		this.fragment = fragment;
		this.params = params;
	}

	@Override
	public void a() {
		super.a();
		LoadingDialog.show(fragment.activity);
		RequestUrlLogger.logRequestUrl(params);
	}

	@Override
	public void a(int arg0, com.lidroid.xutils.http.e<String> arg1) {
		if (CarApplication.checkResponse(arg1)) {
			if (fragment.isVideoMode) {
				fragment.videoThumbnail.setImageResource(R.drawable.photo_default);
				fragment.noVideoLayout.setVisibility(View.VISIBLE);
				fragment.playButton.setVisibility(View.GONE);
			} else {
				fragment.photoItems.remove(fragment.selectedIndex);
				fragment.refreshPhotoViews();
			}
		}
	}

	@Override
	public void a(int arg0, HttpException arg1, String arg2) {
		LoadingDialog.close();
		Toast.makeText(fragment.activity, "服务器异常 ，请稍后重试", Toast.LENGTH_SHORT).show();
	}
}
