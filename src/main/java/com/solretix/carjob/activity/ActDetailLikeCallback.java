package com.solretix.carjob.activity;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.R;
import com.solretix.carjob.entity.BaseVo;
import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.RequestUrlLogger;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.Objects;

// 点赞 请求返回
class ActDetailLikeCallback extends RequestCallBack<String> {

	final ActDetailActivity activity;
	/**
	 * This id is added to activityIds only when the server answers with code "200".
	 */
	final String itemId;
	final RequestParams request;

	ActDetailLikeCallback(ActDetailActivity activity, String itemId,
			RequestParams request) {
		this.activity = activity;
		this.itemId = itemId;
		this.request = request;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// If parsing throws, this object keeps the fallback message, and the non-"200" branch
		// shows it.
		BaseVo vo = new BaseVo();
		try {
			// An empty body parses to null: it counts as a reply that does not parse.
			vo = Objects.requireNonNull(JSON.parseObject(responseInfo.result, BaseVo.class));
		} catch (Exception e) {
			e.printStackTrace();
			vo.setMessage("服务器异常 ，请稍后重试");
		}
		LoadingDialog.close();
		LogUtils.error("返回的数据====" + responseInfo.result);
		if (!"200".equals(vo.getCode())) {
			activity.showToast(vo.getMessage());
		} else {
			activity.likeText.setTextColor(activity.getResources().getColor(
					R.color.text_orange));
			activity.likeText.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.act_detail_heart_done, 0, 0, 0);
			activity.likeText.setText(String.valueOf(Integer
					.valueOf(activity.likeText.getText().toString()) + 1));
			// On success the id is remembered, count goes up by one and isLiked is set, so other
			// code reading these fields sees the liked state. Example: a count of 4 becomes 5,
			// and the label ends up showing "5".
			activity.activityIds.add(itemId);
			activity.likeCount = activity.likeCount + 1;
			activity.likeText.setText(String.valueOf(activity.likeCount));
			activity.likeLayout.setClickable(true);
			activity.isLiked = true;
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		LoadingDialog.close();
		activity.showToast("服务器异常 ，请稍后重试");
	}

	@Override
	public void onStart() {
		super.onStart();
		LoadingDialog.show(activity, true);
		LogUtils.info("https://api.service.example/app_v1.0/" + JSON.toJSONString(request.getBodyParams()));
		RequestUrlLogger.logRequestUrl(request);
	}

}
