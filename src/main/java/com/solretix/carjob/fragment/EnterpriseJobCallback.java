/*
 * Handles the reply to an enterprise job-list request. onStart shows a loading dialog and logs the
 * request. Success and failure both stop the list indicators, queue the task that turns
 * pull-to-refresh off, and close the dialog. Code "200" hands the company's jobs to the fragment;
 * any other code, or a body that does not parse, shows the message as a toast.
 */
package com.solretix.carjob.fragment;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.entity.AllJobVo;
import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.RequestUrlLogger;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.Objects;

class EnterpriseJobCallback extends RequestCallBack<String> {
    final EnterpriseJobListFragment fragment;
    final RequestParams params;

    EnterpriseJobCallback(EnterpriseJobListFragment fragment, RequestParams params) {
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        stopLoading();
        AllJobVo vo = new AllJobVo();
        try {
            // An empty body parses to null: it counts as a reply that does not parse.
            vo = Objects.requireNonNull(JSON.parseObject(responseInfo.result, AllJobVo.class));
        } catch (Exception e) {
            e.printStackTrace();
            vo.setMessage("服务器异常 ，请稍后重试");
        }
        // Logs the raw body whether or not it parsed.
        LogUtils.error("返回的数据====" + responseInfo.result);
        LoadingDialog.close();
        // The toast shows the server's own message, or the fallback set when parsing failed.
        if (!"200".equals(vo.getCode())) {
            fragment.showToast(vo.getMessage());
        } else {
            fragment.showJobs(vo.getCompany_job());
        }
    }

    private void stopLoading() {
        fragment.listView.stopLoadMore();
        fragment.listView.stopRefresh();
        // Posted rather than called, so pull-to-refresh is turned off after this callback returns.
        fragment.listView.post(new DisablePullRefreshTask(this));
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        stopLoading();
        LoadingDialog.close();
        fragment.showToast("服务器异常 ，请稍后重试");
    }

    @Override
    public void onStart() {
        super.onStart();
        LoadingDialog.show(fragment.context, true);
        LogUtils.info("https://api.service.example/app_v1.0/" + JSON.toJSONString(params.getBodyParams()));
        RequestUrlLogger.logRequestUrl(params);
    }
}
