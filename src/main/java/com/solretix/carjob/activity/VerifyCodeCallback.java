/*
 * Handles the reply to the email reset request in ForgetPasswordActivity. A "200" reply turns the
 * screen into a notice: it shows the address the mail goes to, hides the username input and
 * rewires the next-step button to open login. Code "4" reports an expired code, and any other code
 * shows the reply message, which after a failed parse is the fixed server-error text.
 */
package com.solretix.carjob.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.R;
import com.solretix.carjob.entity.BaseVo;
import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.RequestUrlLogger;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.Objects;

class VerifyCodeCallback extends RequestCallBack<String> {

    final ForgetPasswordActivity activity;
    final RequestParams request;

    VerifyCodeCallback(ForgetPasswordActivity activity, RequestParams request) {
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
        // The loading dialog from onStart closes before any branch, whether or not parsing threw.
        LoadingDialog.close();
        LogUtils.error("返回的数据====" + responseInfo.result);
        if ("4".equals(baseVo.getCode())) {
            activity.showToast("验证码已经过期，请重新获取");
        } else if ("200".equals(baseVo.getCode())) {
            activity.emailNotice.setVisibility(View.VISIBLE);
            // The address is read from usernameEdit when the reply arrives, so an edit made while
            // the request was in flight would show here.
            activity.emailNotice.setText("您的邮箱\n"
                    + activity.usernameEdit.getText().toString()
                    + "会收到一封含有重置密码的邮件");
            activity.usernameLayout.setVisibility(View.GONE);
            activity.nextStepButton.setBackgroundColor(activity.getResources().getColor(
                    R.color.text_orange));
            activity.nextStepButton.setText("完成");
            // After the listener is replaced, the button no longer submits. The next tap opens
            // LoginActivity through ToLoginClickListener, which reaches the activity through this
            // callback.
            activity.nextStepButton.setOnClickListener(new ToLoginClickListener(this));
        } else {
            activity.showToast(baseVo.getMessage());
        }
    }

    @Override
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
