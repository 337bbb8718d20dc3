/*
 * Handles the reply to an enterprise-impressions request. onStart shows a loading dialog and logs
 * the request. Success and failure both first stop the list indicators, turn pull-to-refresh off
 * and close the dialog. A reply whose code is "200" has its comments passed to the fragment and
 * the adapter refreshed; any other code, or a body that does not parse, shows the reply's message
 * as a toast.
 */
package com.solretix.carjob.fragment;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.entity.EnterpriseImpressionVo;
import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.RequestUrlLogger;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.Objects;

class EnterpriseImpressCallback extends RequestCallBack<String> {
    final EnterpriseImpressFragment fragment;
    final RequestParams params;

    EnterpriseImpressCallback(EnterpriseImpressFragment fragment, RequestParams params) {
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Runs before parsing so the indicators stop even when the body is unreadable.
        stopLoading();
        EnterpriseImpressionVo vo = new EnterpriseImpressionVo();
        try {
            // An empty body parses to null: it counts as a reply that does not parse.
            vo = Objects.requireNonNull(JSON.parseObject(responseInfo.result, EnterpriseImpressionVo.class));
        } catch (Exception e) {
            e.printStackTrace();
            vo.setMessage("服务器异常 ，请稍后重试");
        }
        // Any code other than exactly "200", a null code included, counts as failure.
        if (!"200".equals(vo.getCode())) {
            fragment.showToast(vo.getMessage());
        } else {
            LogUtils.error("返回的数据====" + responseInfo.result);
            fragment.showImpressions(vo.getB_comment());
            // The adapter is notified after showImpressions so the list redraws with the new comments.
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        stopLoading();
        fragment.showToast("服务器异常 ，请稍后重试");
    }

    private void stopLoading() {
        fragment.listView.stopLoadMore();
        fragment.listView.stopRefresh();
        // Pull-to-refresh stays off after every reply, whatever its outcome.
        fragment.listView.setPullRefreshEnable(false);
        LoadingDialog.close();
    }

    @Override
    public void onStart() {
        super.onStart();
        LoadingDialog.show(fragment.activity, true);
        LogUtils.info("https://api.service.example/app_v1.0/" + JSON.toJSONString(params.getBodyParams()));
        RequestUrlLogger.logRequestUrl(params);
    }
}
