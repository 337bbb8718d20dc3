/*
 * Handles the reply to a request sent from MyResumeActivity. onStart shows the loading dialog and
 * logs the request URL and its body as JSON. onSuccess parses the body into a BaseVo, closes the
 * dialog and toasts a fixed success message for code "200" or the server's message otherwise.
 * onFailure closes the dialog and toasts the error text.
 */
package com.solretix.carjob.activity;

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

class SettingsCallback extends RequestCallBack<String> {
    final RequestParams request;
    final MyResumeActivity activity;

    SettingsCallback(MyResumeActivity myResumeActivity, RequestParams request) {
        this.activity = myResumeActivity;
        this.request = request;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Fallback object, so a body that fails to parse still has a message for the toast below.
        BaseVo baseVo = new BaseVo();
        try {
            // An empty body parses to null: it counts as a reply that does not parse.
            baseVo = Objects.requireNonNull(JSON.parseObject(responseInfo.result, BaseVo.class));
        } catch (Exception e) {
            e.printStackTrace();
            baseVo.setMessage("服务器异常 ，请稍后重试");
        }
        LoadingDialog.close();
        LogUtils.error("返回的数据====" + responseInfo.result);
        // Any code but the exact string "200", null included, toasts the server's message.
        if (!"200".equals(baseVo.getCode())) {
            this.activity.showToast(baseVo.getMessage());
        } else {
            this.activity.showToast("设置成功");
        }
    }

    @Override
    public void onFailure(HttpException error, String str) {
        LoadingDialog.close();
        this.activity.showToast(str);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both onSuccess and onFailure close the dialog shown here.
        LoadingDialog.show(this.activity, true);
        RequestUrlLogger.logRequestUrl(this.request);
        // Logs the body parameters as JSON, next to the URL that RequestUrlLogger logs.
        LogUtils.error("请求的数据====https://api.example/app_v1.0/" + JSON.toJSONString(this.request.getBodyParams()));
    }
}
