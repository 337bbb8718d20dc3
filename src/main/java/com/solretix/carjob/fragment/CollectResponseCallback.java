/*
 * Handles the reply to a save-job request. onStart shows the loading dialog and logs the URL.
 * onSuccess parses a BaseVo and, on code "200", marks collectText as saved; other codes toast the
 * message, and onFailure toasts the generic error. The "collected" tag it sets is what the two
 * collect click listeners read to choose cancelCollect on the next tap.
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

class CollectResponseCallback extends RequestCallBack<String> {
    final JobDetailFragment fragment;
    /**
     * Held only so onStart can log its URL.
     */
    final RequestParams request;

    CollectResponseCallback(JobDetailFragment jobDetailFragment, RequestParams request) {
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
            // The first-save tip appears while the stored flag is "0", its default.
            // CollectTipDismissListener sets "1" only when the confirm button is pressed, so the
            // tip repeats on each successful save until then.
            if ("0".equals(SpUtils.getValue(this.fragment.activity, "IS_FIRST_IN_COLLECTION", "0"))) {
                new SweetAlertDialog(this.fragment.activity).showCancelButton(false).showConfirmButton(true).setConfirmText("知道了").setTitleText("职位收藏成功").setContentText("您可以在“我”中点击“收藏职位”来查看收藏的所有职位信息哦").setConfirmClickListener(new CollectTipDismissListener(this)).show();
            }
            // Applied right away, without waiting for the tip dialog to close.
            this.fragment.collectText.setText("已收藏");
            this.fragment.collectText.setTextColor(this.fragment.activity.getResources().getColor(R.color.text_orange));
            this.fragment.collectText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_collect, 0, 0, 0);
            this.fragment.collectText.setTag("collected");
            return;
        }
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
