/*
 * Handles the reply to RegisterActivity's phone-number request. onStart shows a loading dialog and
 * logs the body parameters. onSuccess parses a BaseVo, closes the dialog and branches on its code.
 * onFailure closes the dialog and shows the message from the HTTP library.
 */
package com.solretix.carjob.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.entity.BaseVo;
import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.sweetalertdialoglibrary.SweetAlertDialog;
import com.solretix.carjob.util.LogUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.Objects;

class RegisterCodeCallback extends RequestCallBack<String> {

	final RequestParams params;

	final RegisterActivity activity;

	RegisterCodeCallback(RegisterActivity activity, RequestParams params) {
		this.activity = activity;
		this.params = params;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// If parsing fails, this default BaseVo is kept with a null code, so the flow reaches the
		// last branch and shows the fallback message.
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

		// Code "206" opens a dialog with confirm and cancel buttons; its confirm action,
		// ToLoginDialogListener, sends the user to login.
		if ("206".equals(vo.getCode())) {

			SweetAlertDialog dialog = new SweetAlertDialog(activity);
			dialog.setTitleText("该手机号已经注册,请直接登录").showCancelButton(true).showConfirmButton(true).setConfirmText("确认").setCancelText("取消").setConfirmClickListener(new ToLoginDialogListener(this)).show();

		} else if ("200".equals(vo.getCode())) {
			// Code "200" opens SetPasswordActivity for a result with request code 0. It passes a
			// title, codeType "1" and the phone number exactly as typed.
			Intent intent = new Intent(activity, SetPasswordActivity.class);
			intent.putExtra("title", "设置密码");
			intent.putExtra("codeType", "1");
			intent.putExtra("tel", activity.phoneInput.getText().toString());
			activity.startActivityForResult(intent, 0);
		} else {
			// any other code, or a reply that does not parse, shows its message
			activity.showToast(vo.getMessage());
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		LoadingDialog.close();
		activity.showToast(msg);
	}

	@Override
	public void onStart() {
		super.onStart();

		LoadingDialog.show(activity, true);
		LogUtils.info("https://api.service.example/app_v1.0/" + JSON.toJSONString(this.params.getBodyParams()));
	}

}
