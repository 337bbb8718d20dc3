/*
 * Handles the reply to the evaluation submit: onStart shows a loading dialog and logs the request,
 * and onSuccess and onFailure each close it. A reply with code "200" sends message 1 to
 * EnterpriseImpressFragment's handler, when one is set, and finishes the activity. Any other code,
 * or a body that fails to parse, shows a toast.
 */
package com.solretix.carjob.activity;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.entity.BaseVo;
import com.solretix.carjob.fragment.EnterpriseImpressFragment;
import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.RequestUrlLogger;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.Objects;

class EvaluateSubmitCallback extends RequestCallBack<String> {
    final EvaluateActivity activity;
    final RequestParams request;

    EvaluateSubmitCallback(EvaluateActivity activity, RequestParams request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onSuccess(ResponseInfo<String> responseInfo) {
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
        // "200".equals(...) is written constant-first, so a null code goes to the toast instead of
        // throwing. After a parse failure the toast shows the message set in the catch.
        if (!"200".equals(baseVo.getCode())) {
            activity.showToast(baseVo.getMessage());
        } else {
            // The null check covers the case where no EnterpriseImpressFragment has set its static
            // handler.
            if (EnterpriseImpressFragment.messageHandler != null) {
                EnterpriseImpressFragment.messageHandler.sendEmptyMessage(1);
            }
            activity.finish();
        }
    }

    @Override
    @SuppressWarnings("deprecation")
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
