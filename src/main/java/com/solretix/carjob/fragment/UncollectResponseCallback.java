/*
 * Handles the reply to an unsave-job request, mirroring CollectResponseCallback. onStart shows the
 * loading dialog and logs the URL. onSuccess parses a BaseVo and, on code "200", returns
 * collectText to its unsaved look; other codes or a failed request toast a message. It shows no
 * tip dialog.
 */
package com.solretix.carjob.fragment;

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

class UncollectResponseCallback extends RequestCallBack<String> {
    final JobDetailFragment fragment;
    /**
     * Held only so onStart can log its URL.
     */
    final RequestParams request;

    UncollectResponseCallback(JobDetailFragment jobDetailFragment, RequestParams request) {
        this.fragment = jobDetailFragment;
        this.request = request;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Fallback carrying the catch block's message if parsing fails.
        BaseVo baseVo = new BaseVo();
        try {
            // An empty body parses to null: it counts as a reply that does not parse.
            baseVo = Objects.requireNonNull(JSON.parseObject(responseInfo.result, BaseVo.class));
        } catch (Exception e) {
            e.printStackTrace();
            baseVo.setMessage("服务器异常 ，请稍后重试");
        }
        LoadingDialog.close();
        LogUtils.error("返回的数据====" + responseInfo.result);
        if ("200".equals(baseVo.getCode())) {
            this.fragment.collectText.setText("收藏");
            this.fragment.collectText.setTextColor(this.fragment.activity.getResources().getColor(R.color.white));
            this.fragment.collectText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_uncollect, 0, 0, 0);
            // With the tag "unCollected", the next tap on either collect listener calls
            // collectJob.
            this.fragment.collectText.setTag("unCollected");
            return;
        }
        // Leaves the saved look unchanged, so the user can retry.
        this.fragment.showToast(baseVo.getMessage());
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LoadingDialog.close();
        this.fragment.showToast("服务器异常 ，请稍后重试");
    }

    @Override
    public void onStart() {
        super.onStart();
        LoadingDialog.show(this.fragment.context, true);
        RequestUrlLogger.logRequestUrl(this.request);
    }
}
