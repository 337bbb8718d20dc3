/*
 * Handles the reply to a config request made by HomeActivity: it logs the request URL at start,
 * parses the body into a CityCareerConfig and, when that succeeds, stores its version, city config
 * and profession config in shared preferences. A body that cannot be parsed raises a toast and
 * stores nothing, and a network failure is ignored.
 */
package com.solretix.carjob.activity;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.entity.CityCareerConfig;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.RequestUrlLogger;
import com.solretix.carjob.util.SpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.Objects;

class CityConfigCallback extends RequestCallBack<String> {
    final HomeActivity activity;
    final RequestParams request;

    CityConfigCallback(HomeActivity activity, RequestParams request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onSuccess(ResponseInfo<String> responseInfo) {
        CityCareerConfig cityConfig = new CityCareerConfig();

        try {
            // An empty body parses to null: it counts as a reply that does not parse.
            cityConfig = Objects.requireNonNull(JSON.parseObject(responseInfo.result, CityCareerConfig.class));
        } catch (Exception e) {
            e.printStackTrace();
            activity.showToast("服务器异常 ，请稍后重试");
            // Returning here keeps the preference keys at their earlier values rather than
            // overwriting them with fields of the empty default object.
            return;
        }
        LogUtils.error("返回的code---===" + cityConfig.getCode() + responseInfo.result);

        // Each value is written under its own key, one call per field, and all three come from the
        // same parsed reply.
        SpUtils.putValue(activity, "CONFIG_VERSION", cityConfig.getVersion());
        SpUtils.putValue(activity, "city_changed", cityConfig.getCity_config());
        SpUtils.putValue(activity, "profession_changed", cityConfig.getProfession_conf());

    }

    @Override
    @SuppressWarnings("deprecation")
    public void onFailure(HttpException error, String msg) {
    }

    @Override
    public void onStart() {
        super.onStart();
        RequestUrlLogger.logRequestUrl(request);
    }
}
