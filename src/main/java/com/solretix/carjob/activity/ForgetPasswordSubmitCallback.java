/*
 * Handles the reply to the account check made from ForgetPasswordActivity. onStart shows a loading
 * dialog and logs the request, and onSuccess and onFailure each close it. On success the reply
 * code picks the step: "206" leads on to the reset, by email or through SetPasswordActivity, "200"
 * reports the account as unregistered, and "3" shows the server message.
 */
package com.solretix.carjob.activity;

import android.content.Intent;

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

class ForgetPasswordSubmitCallback extends RequestCallBack<String> {

    final ForgetPasswordActivity activity;
    final RequestParams request;

    ForgetPasswordSubmitCallback(ForgetPasswordActivity activity,
                                 RequestParams request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        BaseVo baseVo = new BaseVo();
        try {
            // An empty body parses to null: it counts as a reply that does not parse.
            baseVo = Objects.requireNonNull(JSON.parseObject(responseInfo.result, BaseVo.class));
        } catch (Exception e) {
            e.printStackTrace();
            baseVo.setMessage("服务器异常 ，请稍后重试");
        }
        // The dialog closes after parsing whether parsing threw or not, since the catch does not
        // return.
        LoadingDialog.close();
        LogUtils.error("返回的数据====" + responseInfo.result);
        // Constant-first comparisons let a null code fall through without throwing. A code other
        // than "206", "200" or "3" shows nothing, so the message set in the catch is only seen
        // when the code is "3".
        if ("206".equals(baseVo.getCode())) {
            // Any "@" picks the email path regardless of accountValid. Otherwise the raw text goes on
            // as tel with codeType "0".
            if (activity.usernameEdit.getText().toString().contains("@")) { // email模式
                activity.requestPasswordReset();
            } else {
                // 跳转找回密码设置界面
                Intent intent2 = new Intent(activity, SetPasswordActivity.class);
                intent2.putExtra("title", "找回密码");
                intent2.putExtra("codeType", "0");
                intent2.putExtra("tel", activity.usernameEdit.getText().toString());
                activity.startActivity(intent2);
            }
        } else if ("200".equals(baseVo.getCode())) {
            activity.showToast("该账号还未注册!");
        } else if ("3".equals(baseVo.getCode())) {
            activity.showToast(baseVo.getMessage());
        }

    }

    @Override
    public void onFailure(HttpException error, String arg2) {
        LoadingDialog.close();
        // The library's failure message is shown as given, unlike the other callbacks here, which
        // show a fixed server-error text.
        activity.showToast(arg2);

    }

    @Override
    public void onStart() {
        super.onStart();
        LoadingDialog.show(activity, true);
        LogUtils.info("https://api.service.example/app_v1.0/" + JSON.toJSONString(request.getBodyParams()));
        RequestUrlLogger.logRequestUrl(request);
    }
}
