/*
 * Receives the city data request for CityActivity. It logs the request on start, hands the body to
 * parseCityResponse on success and shows a toast on failure.
 */
package com.solretix.carjob.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.util.FileUtils;
import com.solretix.carjob.util.RequestUrlLogger;

/**
 * 请求回调
 */
class CityRequestCallback extends RequestCallBack<String> {

    final CityActivity activity;

    /**
     * Kept so onStart can log the request this callback belongs to.
     */
    final RequestParams request;

    CityRequestCallback(CityActivity activity, RequestParams request) {
        this.activity = activity;
        this.request = request;
    }

    // 开始请求
    @Override
    public void onStart() {
        super.onStart();
        RequestUrlLogger.logRequestUrl(request);
    }

    // 请求成功
    @Override
    public void onSuccess(final ResponseInfo<String> responseInfo) {
        try {
            // The raw body is written to cachePath only when parseCityResponse returns true, so a
            // reply it rejects never replaces the cached copy. Any exception from parsing or
            // writing is printed and otherwise dropped.
            if (activity.parseCityResponse(responseInfo.result)) {
                FileUtils.writeFile(activity.cachePath, responseInfo.result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 请求失败
    @Override
    public void onFailure(HttpException error, String msg) {
        LoadingDialog.close();
        activity.showToast("服务器异常 ，请稍后重试");
    }
}
