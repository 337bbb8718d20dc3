package com.solretix.carjob.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.entity.BaseVo;
import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.RequestUrlLogger;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.Objects;

/**
 * Callback for the score submission. On code "200" it locks the four rating sliders. Another code
 * shows the server's message, and an HTTP failure a generic server-error toast.
 */
class EnterpriseScoreCallback extends RequestCallBack<String> {
	final RequestParams request;
	final EnterpriseFragment fragment;

	/**
	 * Any HTTP failure closes the loading dialog before the toast, so no spinner is left showing.
	 */
	@Override
	public void onFailure(HttpException error, String msg) {
		LoadingDialog.close();
		fragment.showToast("服务器异常 ，请稍后重试");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {

		BaseVo baseVo = new BaseVo();
		// A parse failure is caught here and leaves the code unset, so the controls stay open.
		try {
			// An empty body parses to null: it counts as a reply that does not parse.
			baseVo = Objects.requireNonNull(JSON.parseObject(responseInfo.result, BaseVo.class));
		} catch (Exception e) {
			e.printStackTrace();
			baseVo.setMessage("服务器异常 ，请稍后重试");
		}
		LoadingDialog.close();
		LogUtils.error("返回的数据====" + responseInfo.result);

		// A code other than "200" shows the message and leaves the controls open.
		if (!"200".equals(baseVo.getCode())) {
			fragment.showToast(baseVo.getMessage());
			return;
		}
		// Lock the rating controls once the score has been submitted
		fragment.evaluateText.setVisibility(View.INVISIBLE);
		fragment.environmentSeekBar.setEnabled(false);
		fragment.welfareSeekBar.setEnabled(false);
		fragment.strengthSeekBar.setEnabled(false);
		fragment.platformSeekBar.setEnabled(false);
		fragment.titleText.setText("我在你心中的分量");
		// Passing 0 for every side removes all compound drawables from the title.
		fragment.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		// Set to INVISIBLE above, now GONE, so it also gives up its layout space.
		fragment.evaluateText.setVisibility(View.GONE);
		fragment.showToast("评分成功!");
	}

	@Override
	public void onStart() {
		// Shows the loading dialog before the request goes out and logs the request URL.
		super.onStart();
		LoadingDialog.show(fragment.context, true);
		LogUtils.info("https://api.backend.example/app_v1.0/" + JSON.toJSONString(request.getBodyParams()));
		RequestUrlLogger.logRequestUrl(request);
	}

	EnterpriseScoreCallback(EnterpriseFragment enterpriseFragment, RequestParams request) {
		fragment = enterpriseFragment;
		this.request = request;
	}
}
