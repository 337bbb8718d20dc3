/*
 * Handles the reply to a request that blocks one company, made from the search screen after the
 * user confirms in a SweetAlertDialog. A reply with code "200" dismisses the dialog and toasts
 * success. Another code or an unparsable body dismisses the dialog and toasts the message. An HTTP
 * failure closes the loading dialog and toasts the library's error text.
 */
package com.solretix.carjob.activity;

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

class EnterpriseShieldBlockCallback extends RequestCallBack<String> {

    final EnterpriseShieldSearchActivity activity;

    /**
     * The confirmation dialog the user tapped; it stays shown until onSuccess dismisses it.
     */
    final SweetAlertDialog dialog;

    final RequestParams request;

    EnterpriseShieldBlockCallback(EnterpriseShieldSearchActivity activity, SweetAlertDialog dialog, RequestParams request) {
        this.activity = activity;
        this.dialog = dialog;
        this.request = request;
    }

    // 请求成功
    @Override
    public void onSuccess(final ResponseInfo<String> responseInfo) {
        // Fallback for a body that fails to parse; only its message is set, for the toast below.
        BaseVo vo = new BaseVo();
        try {
            // An empty body parses to null: it counts as a reply that does not parse.
            vo = Objects.requireNonNull(JSON.parseObject(responseInfo.result, BaseVo.class));
        } catch (Exception e) {
            e.printStackTrace();
            vo.setMessage("服务器异常 ，请稍后重试");
        }
        // The loading dialog from onStart is closed before either branch.
        LoadingDialog.close();
        LogUtils.error("返回的数据====" + responseInfo.result);
        if (!"200".equals(vo.getCode())) {
            activity.showToast(vo.getMessage());
            dialog.dismiss();
        } else {
            dialog.dismiss();
            activity.showToast("屏蔽成功");
        }
    }

    // 请求失败
    @Override
    public void onFailure(HttpException error, String s) {
        LoadingDialog.close();
        activity.showToast(s);
    }

    // 开始请求
    @Override
    public void onStart() {
        super.onStart();
        LoadingDialog.show(activity, true);
        LogUtils.info("https://api.service.example/app_v1.0/" + JSON.toJSONString(request.getBodyParams()));
    }
}
