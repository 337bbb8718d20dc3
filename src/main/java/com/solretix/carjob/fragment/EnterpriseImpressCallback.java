package com.solretix.carjob.fragment;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.entity.EnterpriseImpressionVo;
import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.RequestUrlLogger;
import com.lidroid.xutils.exception.HttpException;

import java.util.Objects;

class EnterpriseImpressCallback extends com.lidroid.xutils.http.a.d<String> {
    final EnterpriseImpressFragment fragment;
    final com.lidroid.xutils.http.d params;

    EnterpriseImpressCallback(EnterpriseImpressFragment fragment, com.lidroid.xutils.http.d params) {
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public void a(int statusCode, com.lidroid.xutils.http.e<String> responseInfo) {
        // Runs on every response before parsing: stops both indicators, turns pull-to-refresh off
        // and closes the loading dialog.
        stopLoading();
        // Default instance so a parse failure still yields an object carrying the error message.
        EnterpriseImpressionVo vo = new EnterpriseImpressionVo();
        try {
            // An empty body parses to null: it counts as a reply that does not parse.
            vo = Objects.requireNonNull(JSON.parseObject(responseInfo.a, EnterpriseImpressionVo.class));
        } catch (Exception e) {
            e.printStackTrace();
            vo.setMessage("服务器异常 ，请稍后重试");
        }
        if (!"200".equals(vo.getCode())) {
            fragment.showToast(vo.getMessage());
        } else {
            LogUtils.error("返回的数据====" + responseInfo.a);
            fragment.showImpressions(vo.getB_comment());
            // The adapter is notified after showImpressions so the list redraws with the new comments.
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void a(int statusCode, HttpException error, String msg) {
        stopLoading();
        fragment.showToast("服务器异常 ，请稍后重试");
    }

    private void stopLoading() {
        fragment.listView.stopLoadMore();
        fragment.listView.stopRefresh();
        fragment.listView.setPullRefreshEnable(false);
        LoadingDialog.close();
    }

    @Override
    public void a() {
        super.a();
        // Shown before the request; stopLoading closes it on either outcome.
        LoadingDialog.show(fragment.activity, true);
        LogUtils.info("https://api.service.example/app_v1.0/" + JSON.toJSONString(params.c()));
        RequestUrlLogger.logRequestUrl(params);
    }
}
