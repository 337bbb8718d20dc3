/*
 * Handles the reply to a job application request. onStart shows the loading dialog and logs the
 * request URL. After that, onFailure toasts the generic server-error text, or onSuccess parses the
 * body into ApplyJobVo and picks a dialog by its code; both close the loading dialog first. On
 * code "200" with an integrity of at least 60, it also sets the fragment's apply button
 * (employText, employLayout) to the same gray, unclickable look that JobDetailCallback gives
 * status "2".
 */
package com.solretix.carjob.fragment;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.R;
import com.solretix.carjob.entity.ApplyJobVo;
import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.sweetalertdialoglibrary.SweetAlertDialog;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.RequestUrlLogger;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.Objects;

class ApplyJobResponseCallback extends RequestCallBack<String> {
    final JobDetailFragment fragment;
    // matching score in percent, shown in the result dialog
    final String matching;
    /**
     * Held only so onStart can log its URL.
     */
    final RequestParams request;

    ApplyJobResponseCallback(JobDetailFragment jobDetailFragment, String matching, RequestParams request) {
        this.fragment = jobDetailFragment;
        this.matching = matching;
        this.request = request;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Fallback object used when parsing fails. It carries the error message set in the catch
        // block, and its code decides which branch runs below.
        ApplyJobVo applyJobVo = new ApplyJobVo();
        try {
            // An empty body parses to null: it counts as a reply that does not parse.
            applyJobVo = Objects.requireNonNull(JSON.parseObject(responseInfo.result, ApplyJobVo.class));
        } catch (Exception e) {
            e.printStackTrace();
            applyJobVo.setMessage("服务器异常 ，请稍后重试");
        }
        // Closed before any dialog or toast is shown, on every path through onSuccess.
        LoadingDialog.close();
        LogUtils.error("返回的数据====" + responseInfo.result);
        // Codes "216" and "219" each show a fixed confirm-only dialog and leave the apply button
        // unchanged, so the user can tap it again.
        if ("216".equals(applyJobVo.getCode())) {
            new SweetAlertDialog(this.fragment.context).setTitleText(" 小主，简历都木有如何投递啊？ ").setContentText("快去示例招聘官网创建简历吧!\nwww.jobsite.example").setConfirmText("知道了").showCancelButton(false).showConfirmButton(true).show();
        } else if ("219".equals(applyJobVo.getCode())) {
            new SweetAlertDialog(this.fragment.context).setTitleText("只有完整度超过60%的简历才可以进行投递哦!").setContentText("快去示例招聘官网完善简历吧!\nwww.jobsite.example").setConfirmText("知道了").showCancelButton(false).showConfirmButton(true).show();
        } else if ("200".equals(applyJobVo.getCode())) {
            // A "200" reply without integrity is treated like a server error and only toasts.
            if (applyJobVo.getIntegrity() != null) {
                // Integrity must be a whole-number string or Integer.parseInt throws. Exactly 60
                // passes; 59 gets the same dialog as code "219".
                if (Integer.parseInt(applyJobVo.getIntegrity()) < 60) {
                    new SweetAlertDialog(this.fragment.context).setTitleText("只有完整度超过60%的简历才可以进行投递哦!").setContentText("快去示例招聘官网完善简历吧!\nwww.jobsite.example").setConfirmText("知道了").showCancelButton(false).showConfirmButton(true).show();
                } else {
                    // matching must be a whole-number string here: a decimal such as "75.5" makes
                    // Integer.parseInt throw, though Float.parseFloat would accept it. Values below 50
                    // get the low-match title.
                    if (Integer.parseInt(this.matching) < 50) {
                        // The rate is the percentage as a fraction. Matching "40" passes 0.4f
                        // together with the string "40".
                        new SweetAlertDialog(this.fragment.context).setTitleText("您的应聘条件与企业要求匹配度较低,多看看其他机会吧!").setRate(Float.parseFloat(this.matching) / 100.0f, true, this.matching, true).setConfirmText("知道了").showConfirmButton(true).show();
                    } else {
                        new SweetAlertDialog(this.fragment.context).setTitleText("简历已投递成功,您的匹配度可达").setRate(Float.parseFloat(this.matching) / 100.0f, true, this.matching, true).setConfirmText("知道了").showConfirmButton(true).show();
                    }
                    // Runs for both match levels: after the dialog is shown, the button reads as
                    // sent and stops taking clicks.
                    this.fragment.employText.setText("已投递");
                    this.fragment.employLayout.setClickable(false);
                    this.fragment.employLayout.setBackgroundColor(this.fragment.activity.getResources().getColor(R.color.gray_hs));
                    this.fragment.employText.setTextColor(this.fragment.activity.getResources().getColor(R.color.white));
                    this.fragment.employText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jobdetail_sended, 0, 0, 0);
                }
            } else {
                this.fragment.showToast("服务器异常 ，请稍后重试");
            }
        } else {
            // Any other code toasts the message. After a parse failure this is the catch block's
            // text, unless a fresh ApplyJobVo already carries a handled code.
            this.fragment.showToast(applyJobVo.getMessage());
        }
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
