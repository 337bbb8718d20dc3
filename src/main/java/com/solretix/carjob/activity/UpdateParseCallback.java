/*
 * Request callback for the settings screen. When the request starts, it shows a loading dialog
 * with no text and logs the request. On failure it closes the dialog and shows the library's
 * message in a toast. On success it parses the reply into an UpdateVo that exists only inside
 * onSuccess, and puts the error message into it if parsing throws.
 */
package com.solretix.carjob.activity;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.entity.UpdateVo;
import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.RequestUrlLogger;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

class UpdateParseCallback extends RequestCallBack<String> {
    final RequestParams params;
    final SettingActivity activity;

    UpdateParseCallback(SettingActivity activity, RequestParams params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LoadingDialog.close();
        activity.showToast(msg);
    }

    @Override
    public void onStart() {
        super.onStart();
        LoadingDialog.show(activity, "", false);
        RequestUrlLogger.logRequestUrl(params);
        LogUtils.info("https://api.service.example/app_v1.0/" + JSON.toJSONString(params.getBodyParams()));
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        UpdateVo updateVo = new UpdateVo();
        try {
            // This parse is not wrapped in requireNonNull, so an empty body leaves updateVo null
            // without throwing.
            updateVo = JSON.parseObject(responseInfo.result, UpdateVo.class);
        } catch (Exception exception) {
            exception.printStackTrace();
            updateVo.setMessage("服务器异常 ，请稍后重试");
        }
    }
}
