/*
 * Sends a follow or unfollow request for the enterprise shown in EnterpriseFragment and updates
 * its care button from the reply. onStart shows the loading dialog and logs the request. onSuccess
 * closes the dialog and parses the reply. When the code is "200", it sets the button's drawable
 * and its tag, which AttentionClickListener reads to choose the next action. careFlag is the
 * action that was sent: "1" follows, and any other value is handled as an unfollow. The first
 * successful follow also shows a one-time dialog, guarded by the IS_FIRST_IN_CARE preference.
 */
package com.solretix.carjob.fragment;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.R;
import com.solretix.carjob.entity.BaseVo;
import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.sweetalertdialoglibrary.SweetAlertDialog;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.RequestUrlLogger;
import com.solretix.carjob.util.SpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.Objects;

class AttentionCallback extends RequestCallBack<String> {

    @Override
    public void onStart() {
        super.onStart();
        LoadingDialog.show(fragment.context, true);
        LogUtils.info("https://api.jobs.example/app_v1.0/" + JSON.toJSONString(request.getBodyParams()));
        RequestUrlLogger.logRequestUrl(request);
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        BaseVo baseVo;
        // A fresh object is made first so that the catch block has one to carry the error message
        // into the code check below.
        baseVo = new BaseVo();
        try {
            // An empty body parses to null: it counts as a reply that does not parse.
            baseVo = Objects.requireNonNull(JSON.parseObject(response.result, BaseVo.class));
        } catch (Exception exception) {
            exception.printStackTrace();
            baseVo.setMessage("服务器异常 ，请稍后重试");
        }
        // The dialog is closed before the code check, so every success path, including one with an
        // error code, dismisses it.
        LoadingDialog.close();
        LogUtils.error("返回的数据====" + response.result);
        // A code other than "200" shows the message and leaves the button as it was. Otherwise the
        // button state comes from careFlag, the action that was sent. HTTP failures go to the
        // error handler instead.
        if (!"200".equals(baseVo.getCode())) {
            fragment.showToast(baseVo.getMessage());
            return;
        }
        if ("1".equals(careFlag)) {
            fragment.careText.setBackgroundResource(R.drawable.enterprise_cared);
            // The preference defaults to "0", so the dialog appears on the first follow only. It
            // is set to "1" right after showing and is not reset here.
            if ("0".equals(SpUtils.getValue(fragment.activity, "IS_FIRST_IN_CARE", "0"))) {
                (new SweetAlertDialog(fragment.activity)).showCancelButton(false).showConfirmButton(true).
                        setConfirmText("知道了").setTitleText("已关注").setContentText("您可以在“我”中点击“关注企业”查看所关注企业")
                        .setConfirmClickListener(new DismissDialogListener(this)).show();
                SpUtils.putValue(fragment.activity, "IS_FIRST_IN_CARE", "1");
            }
            fragment.careText.setTag("cared");
        } else {
            fragment.showToast("已取消关注");
            fragment.careText.setTag("uncared");
            fragment.careText.setBackgroundResource(R.drawable.enterprise_uncare);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LoadingDialog.close();
        fragment.showToast("服务器异常 ，请稍后重试");
    }

    AttentionCallback(EnterpriseFragment enterpriseFragment,
                      String careFlag,
                      RequestParams request) {
        fragment = enterpriseFragment;
        this.careFlag = careFlag;
        this.request = request;
    }

    final String careFlag;
    final RequestParams request;
    final EnterpriseFragment fragment;
}
