/*
 * Handles the HTTP reply to a request sent from OpinionFeedbackActivity. onStart shows the loading
 * dialog and logs the request body as JSON. onSuccess parses the body into a BaseVo, closes the
 * dialog, and then does one of two things: for code "200" it finishes the activity and shows a
 * fixed thank-you toast, otherwise it toasts the server's message. onFailure closes the dialog and
 * toasts the error text.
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

class FeedbackCallback extends RequestCallBack<String> {
    final RequestParams request;
    final OpinionFeedbackActivity activity;

    FeedbackCallback(OpinionFeedbackActivity opinionFeedbackActivity, RequestParams request) {
        this.activity = opinionFeedbackActivity;
        this.request = request;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Starts as an empty BaseVo so the catch below has an object on which to set its fallback
        // message.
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
        // Success means exactly the string "200"; a null code or any other value shows getMessage
        // instead.
        if (!"200".equals(baseVo.getCode())) {
            this.activity.showToast(baseVo.getMessage());
        } else {
            // finish is called before the toast, so the thank-you appears while the activity is
            // already finishing.
            this.activity.finish();
            this.activity.showToast("谢谢您的宝贵意见!");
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
        LoadingDialog.show(this.activity, true);
        // The request is kept in this callback only so this line can log its body parameters.
        LogUtils.info("https://api.example/app_v1.0/" + JSON.toJSONString(this.request.getBodyParams()));
    }
}
