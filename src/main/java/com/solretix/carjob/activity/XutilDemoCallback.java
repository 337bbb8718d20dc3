package com.solretix.carjob.activity;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.entity.BaseVo;
import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.util.LogUtils;
import com.lidroid.xutils.exception.HttpException;

import java.util.Objects;

class XutilDemoCallback extends com.lidroid.xutils.http.a.d<String> {
	final XutilDemoActivity activity;
	final com.lidroid.xutils.http.d params;

	XutilDemoCallback(XutilDemoActivity activity,
			com.lidroid.xutils.http.d params) {
		this.activity = activity;
		this.params = params;
	}

	@Override
	public void a(int requestId, com.lidroid.xutils.http.e<String> responseInfo) {
		BaseVo response = new BaseVo();
		try {
			// An empty body parses to null: it counts as a reply that does not parse.
			response = Objects.requireNonNull(JSON.parseObject(responseInfo.a,
					BaseVo.class));

		} catch (Exception ex) {
			ex.printStackTrace();
			response.setMessage("服务器异常 ，请稍后重试");
		}
		LoadingDialog.close();
		LogUtils.error("返回的数据====" + responseInfo.a);
		if (!"200".equals(response.getCode())) {
			activity.showToast(response.getMessage());
		}
	}

	@Override
	public void a(int requestId, HttpException error, String msg) {
		LoadingDialog.close();
		activity.showToast(msg);
	}

	@Override
	public void a() {
		super.a();
		// 打印请求的数据
		LoadingDialog.show(activity, true);
		String requestedUrl = new StringBuilder().append("https://api.service.example/app_v1.0/")
				.append(JSON.toJSONString(params.c()))
				.toString();
		LogUtils.error("请求的数据====" + requestedUrl);
	}
}
