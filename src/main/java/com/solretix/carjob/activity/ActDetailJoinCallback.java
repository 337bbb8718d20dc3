/*
 * Handles the server's reply to a request to join the activity shown by ActDetailActivity. onStart
 * opens a loading dialog and logs the request body, and onSuccess or onFailure closes that dialog.
 * A reply with code "200" marks the join control as signed up, makes it unclickable and reloads
 * the details for the same activityId. Any other code, or a body that fails to parse, shows a
 * message as a toast.
 */
package com.solretix.carjob.activity;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.R;
import com.solretix.carjob.entity.BaseVo;
import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.util.LogUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.Objects;

// 参与活动 请求返回
class ActDetailJoinCallback extends RequestCallBack<String> {

	/**
	 * The activity is held so a successful join can update its controls and reload the detail for
	 * the same activityId.
	 */
	final ActDetailActivity activity;
	/**
	 * Kept only so onStart can log its body parameters.
	 */
	final RequestParams request;

	ActDetailJoinCallback(ActDetailActivity activity, RequestParams request) {
		this.activity = activity;
		this.request = request;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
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
		// Only the exact string "200" counts as success. Otherwise the toast shows the server's
		// message, or the fallback message set when parsing failed.
		if (!"200".equals(vo.getCode())) {
			activity.showToast(vo.getMessage());
		} else {
			activity.showToast("参与活动成功!");
			activity.commentApplyText.setTextColor(activity.getResources()
					.getColor(R.color.evaluate_bg));
			activity.commentApplyText.setText("已报名");
			activity.commentApplyText.setCompoundDrawablesWithIntrinsicBounds(0,
					0, 0, 0);
			// Turning off clicks on the layout keeps a second tap from reaching its listener.
			activity.commentApplyLayout.setClickable(false);
			activity.loadActDetail(activity.activityId);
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
	}

}
