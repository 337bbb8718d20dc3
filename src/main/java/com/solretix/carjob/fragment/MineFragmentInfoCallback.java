/*
 * Fills the personal page from the personal-info reply. It parses the reply into PersonalInfoVo,
 * stores the image and video host prefixes, writes the counters into their text views and flags
 * new messages in preferences, then shows the first video and the photo list. The hosts are stored
 * first because every URL built below is a host prefix plus a relative path. When the request
 * starts, a loading dialog is shown and the request is logged.
 */
package com.solretix.carjob.fragment;

import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.entity.ImageVo;
import com.solretix.carjob.entity.PersonalInfoVo;
import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.RequestUrlLogger;
import com.solretix.carjob.util.SpUtils;
import com.solretix.carjob.util.StringUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

class MineFragmentInfoCallback extends RequestCallBack<String> {
	final MineFragment					fragment;
	final RequestParams	params;

	MineFragmentInfoCallback(MineFragment fragment, RequestParams params) {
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
		if (CarApplication.checkResponse(arg1)) {
			PersonalInfoVo info = JSON.parseObject(arg1.result, PersonalInfoVo.class);
			fragment.imgHost = info.getImgHost();
			fragment.videoHost = info.getVideoHost();
			LogUtils.info("imgHost==" + fragment.imgHost);
			LogUtils.info("videoHost==" + fragment.videoHost);
			// %% writes a literal percent sign, so an integrity of 80 shows as the label followed
			// by 80%.
			fragment.resumePercentText.setText(String.format("完整度%s%%", info.getResumeIntegrity()));
			fragment.postTotalText.setText(info.getResumeJobNum());
			fragment.deliveryTodayText.setText(info.getResumeJobNumToday());
			fragment.resumeReadText.setText(info.getResumeBrowse());
			fragment.collectedText.setText(info.getJobAttention());
			fragment.companyFavorText.setText(info.getCompanyAttention());
			fragment.msgText.setText(info.getMsg());
			// MSG_NEW is set only for a non-blank count other than "0"; this code never clears it.
			if (StringUtils.isNotBlank(info.getMsg()) && !"0".equals(info.getMsg())) {
				SpUtils.putValue(fragment.activity, "MSG_NEW", true);
			}
			ArrayList<ImageVo> video = info.getVideo();
			// Only the first video is used; with none, the video views keep whatever they showed
			// before.
			if (video != null && video.size() > 0) {
				fragment.currentVideo = video.get(0);
				fragment.noVideoLayout.setVisibility(View.GONE);
				fragment.playButton.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(fragment.imgHost + fragment.currentVideo.getImg_url(), fragment.videoThumbnail,
						fragment.imageOptions);
				// The video URL is made absolute here, after the thumbnail was loaded from
				// imgHost; MineFragmentPlayConfirmListener later plays this URL.
				fragment.currentVideo.setUrl(fragment.videoHost + fragment.currentVideo.getUrl());
			}
			ArrayList<ImageVo> images = info.getImages();
			LogUtils.info("REQUEST_SELECT_IMG size==" + images.size());
			// Each image URL becomes imgHost plus its relative path, e.g. host "h/" and "a.jpg"
			// give "h/a.jpg".
			for (ImageVo image : images) {
				image.setUrl(fragment.imgHost + image.getUrl());
			}
			// The images are added before refreshPhotoViews so the redraw includes them.
			fragment.addImages(images);
			fragment.refreshPhotoViews();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// Closes the dialog opened in onStart and shows an error toast.
		LoadingDialog.close();
		Toast.makeText(fragment.activity, "服务器异常 ，请稍后重试", Toast.LENGTH_SHORT).show();
	}
}
