/*
 * Handles the reply to a delete request for either the fragment's video or the selected photo. On
 * start it shows the loading dialog and logs the request. On an accepted reply it either resets
 * the video area to its empty state or removes the photo at selectedIndex and redraws the photos.
 * isVideoMode and selectedIndex must already be set when the request goes out, as
 * MineFragmentImageLongClickListener does.
 */
package com.solretix.carjob.fragment;

import android.view.View;
import android.widget.Toast;

import com.solretix.carjob.R;
import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.util.RequestUrlLogger;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

class MineFragmentDeleteCallback extends RequestCallBack<String> {
	final MineFragment					fragment;
	final RequestParams	params;

	MineFragmentDeleteCallback(MineFragment fragment, RequestParams params) {
		this.fragment = fragment;
		this.params = params;
	}

	@Override
	public void onStart() {
		super.onStart();
		LoadingDialog.show(fragment.activity);
		RequestUrlLogger.logRequestUrl(params);
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg1) {
		// When checkResponse rejects the reply, the UI is left as it was.
		if (CarApplication.checkResponse(arg1)) {
			if (fragment.isVideoMode) {
				fragment.videoThumbnail.setImageResource(R.drawable.photo_default);
				fragment.noVideoLayout.setVisibility(View.VISIBLE);
				fragment.playButton.setVisibility(View.GONE);
			} else {
				// selectedIndex must still be a valid index into photoItems at this point.
				fragment.photoItems.remove(fragment.selectedIndex);
				fragment.refreshPhotoViews();
			}
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// Closes the dialog opened in onStart and shows an error toast.
		LoadingDialog.close();
		Toast.makeText(fragment.activity, "服务器异常 ，请稍后重试", Toast.LENGTH_SHORT).show();
	}
}
