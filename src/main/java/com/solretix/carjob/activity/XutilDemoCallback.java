/*
 * Callback for the request sent from XutilDemoActivity. onStart shows the loading dialog and logs
 * the base address with the body params as JSON, and both outcomes close the dialog. A reply that
 * does not parse, or whose code is not "200", shows its message as a toast. A transport failure
 * shows the library's message, and a "200" reply shows nothing.
 */
package com.solretix.carjob.activity;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.entity.BaseVo;
import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.util.LogUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.Objects;

class XutilDemoCallback extends RequestCallBack<String> {
	final XutilDemoActivity activity;
	final RequestParams params;

	XutilDemoCallback(XutilDemoActivity activity,
			RequestParams params) {
		this.activity = activity;
		this.params = params;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		BaseVo response = new BaseVo();
		try {
			// An empty body parses to null: it counts as a reply that does not parse.
			response = Objects.requireNonNull(JSON.parseObject(responseInfo.result,
					BaseVo.class));

		} catch (Exception ex) {
			ex.printStackTrace();
			// The fallback object carries this text into the toast below.
			response.setMessage("服务器异常 ，请稍后重试");
		}
		LoadingDialog.close();
		LogUtils.error("返回的数据====" + responseInfo.result);
		if (!"200".equals(response.getCode())) {
			activity.showToast(response.getMessage());
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		LoadingDialog.close();
		// msg is the text that xUtils passes with the failure, and it is shown unchanged.
		activity.showToast(msg);
	}

	@Override
	public void onStart() {
		super.onStart();
		// 打印请求的数据
		LoadingDialog.show(activity, true);
		String requestedUrl = "https://api.service.example/app_v1.0/" + JSON.toJSONString(params.getBodyParams());
		LogUtils.error("请求的数据====" + requestedUrl);
	}
}
