/*
 * Handles the unread-message query of the opportunity page. With reply code "200" it shows the
 * message badge for a non-zero count and hides it for "0"; any other code shows the reply's
 * message as a toast. A reply that does not parse is replaced by an empty MainMsgVo given an error
 * message for that toast.
 */
package com.solretix.carjob.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.entity.MainMsgVo;
import com.solretix.carjob.util.LogUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.Objects;

class OpportunityFragmentMessageCallback extends RequestCallBack<String> {
	final OpportunityFragment				fragment;
	final RequestParams	params;

	OpportunityFragmentMessageCallback(OpportunityFragment fragment, RequestParams params) {
		this.fragment = fragment;
		this.params = params;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		MainMsgVo mainMsgVo = new MainMsgVo();
		try {
			// An empty body parses to null: it counts as a reply that does not parse.
			mainMsgVo = Objects.requireNonNull(JSON.parseObject(responseInfo.result, MainMsgVo.class));
		}
		catch (Exception e) {
			e.printStackTrace();
			mainMsgVo.setMessage("服务器异常 ，请稍后重试");
		}
		LogUtils.error("返回的数据====" + responseInfo.result);
		// Compared as a string, so any other value, null included, goes to the toast branch.
		if (!"200".equals(mainMsgVo.getCode())) {
			fragment.showToast(mainMsgVo.getMessage());
		}
		else {
			// Any count other than "0", null included, shows the badge.
			if ("0".equals(mainMsgVo.getNum())) {
				fragment.msgNumber.setVisibility(View.INVISIBLE);
			}
			else {
				fragment.msgNumber.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// Transport failure: only an error toast, the badge is left unchanged.
		fragment.showToast("服务器异常 ，请稍后重试");
	}

	@Override
	public void onStart() {
		super.onStart();
		// Logs the endpoint together with the request's body parameters serialized as JSON.
		LogUtils.info("https://api.jobs.example/app_v1.0/" + JSON.toJSONString(params.getBodyParams()));
	}
}
