package com.solretix.carjob.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.entity.MainMsgVo;
import com.solretix.carjob.util.LogUtils;
import com.lidroid.xutils.exception.HttpException;

import java.util.Objects;

class OpportunityFragmentMessageCallback extends com.lidroid.xutils.http.a.d<String> {
	final OpportunityFragment				fragment;
	final com.lidroid.xutils.http.d	params;

	OpportunityFragmentMessageCallback(OpportunityFragment fragment, com.lidroid.xutils.http.d params) {
		this.fragment = fragment;
		this.params = params;
	}

	@Override
	public void a(int arg0, com.lidroid.xutils.http.e<String> arg1) {
		MainMsgVo mainMsgVo = new MainMsgVo();
		try {
			// An empty body parses to null: it counts as a reply that does not parse.
			mainMsgVo = Objects.requireNonNull(JSON.parseObject(arg1.a, MainMsgVo.class));
		}
		catch (Exception e) {
			e.printStackTrace();
			mainMsgVo.setMessage("服务器异常 ，请稍后重试");
		}
		LogUtils.error("返回的数据====" + arg1.a);
		if (!"200".equals(mainMsgVo.getCode())) {
			fragment.showToast(mainMsgVo.getMessage());
		}
		else {
			if ("0".equals(mainMsgVo.getNum())) {
				fragment.msgNumber.setVisibility(View.INVISIBLE);
			}
			else {
				fragment.msgNumber.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void a(int arg0, HttpException arg1, String arg2) {
		fragment.showToast("服务器异常 ，请稍后重试");
	}

	@Override
	public void a() {
		super.a();
		LogUtils.info("https://api.jobs.example/app_v1.0/" + JSON.toJSONString(params.c()));
	}
}
