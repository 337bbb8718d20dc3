package com.solretix.carjob.activity;

import com.lidroid.xutils.exception.HttpException;
import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.util.FileUtils;
import com.solretix.carjob.util.RequestUrlLogger;

/**
 * 请求回调
 */
class CityRequestCallback extends com.lidroid.xutils.http.a.d<String> {

    final CityActivity activity;

    final com.lidroid.xutils.http.d request;

    CityRequestCallback(CityActivity activity, com.lidroid.xutils.http.d request) {
        this.activity = activity;
        this.request = request;
    }

    // 开始请求
    @Override
    public void a() {
        super.a();
        RequestUrlLogger.logRequestUrl(request);
    }

    // 请求成功
    @Override
    public void a(int what, final com.lidroid.xutils.http.e<String> responseInfo) {
        try {
            // The response is cached only when parseCityResponse accepts it, so a rejected body
            // never replaces the cached file. Any exception is only printed.
            if (activity.parseCityResponse(responseInfo.a)) {
                FileUtils.writeFile(activity.cachePath, responseInfo.a);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 请求失败
    @Override
    public void a(int what, HttpException e, String s) {
        // Close the loading dialog before telling the user the request failed.
        LoadingDialog.close();
        activity.showToast("服务器异常 ，请稍后重试");
    }
}
