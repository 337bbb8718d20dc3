/*
 * Handles the reply to a résumé delivery from the job detail page and tells the user the outcome.
 * onStart opens the loading dialog. onSuccess parses the body into an ApplyJobVo, closes the
 * dialog and branches on the code: "216" and "219" show alert dialogs, and "200" checks the résumé
 * integrity and the match rate passed in at construction. Any other code shows the message as a
 * toast. Only the "200" path with integrity 60 or more marks the apply button as delivered.
 */
package com.solretix.carjob.activity;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.R;
import com.solretix.carjob.entity.ApplyJobVo;
import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.sweetalertdialoglibrary.SweetAlertDialog;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.RequestUrlLogger;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;

import java.util.Objects;

class ApplyJobCallback extends RequestCallBack<String> {
    final AboutJobDetailActivity activity;
    /**
     * A percentage as a decimal string from the caller; it is parsed as an int for the 50 cutoff
     * and as a float for the dialog's rate, e.g. "72" gives 0.72.
     */
    final String matchRate;
    /**
     * Used only for logging in onStart.
     */
    final RequestParams requestParams;

    ApplyJobCallback(final AboutJobDetailActivity activity, final String matchRate,
                     final RequestParams requestParams) {
        this.activity = activity;
        this.matchRate = matchRate;
        this.requestParams = requestParams;
    }

    @Override
    public void onSuccess(final ResponseInfo<String> responseInfo) {
        // Starts empty so the catch has an object to hold the fallback message.
        ApplyJobVo applyVo = new ApplyJobVo();
        try {
            // An empty body parses to null: it counts as a reply that does not parse.
            applyVo = Objects.requireNonNull(JSON.parseObject(responseInfo.result, ApplyJobVo.class));
        } catch (Exception e) {
            e.printStackTrace();
            applyVo.setMessage("服务器异常 ，请稍后重试");
        }
        // Closed before any branch, so every received reply dismisses the dialog.
        LoadingDialog.close();
        LogUtils.error("返回的数据====" + responseInfo.result);
        // Codes are compared as strings; judging by the dialog texts, 216 means there is no résumé
        // and 219 means its integrity is below 60%.
        if ("216".equals(applyVo.getCode())) {
            new SweetAlertDialog(activity)
                    .setTitleText(" 小主，简历都木有如何投递简历啊？ ")
                    .setContentText("快去示例招聘官网创建简历吧!")
                    .setConfirmText("知道了")
                    .showCancelButton(false)
                    .showConfirmButton(true)
                    .show();
        } else if ("219".equals(applyVo.getCode())) {
            // 完整度低于60%
            new SweetAlertDialog(activity)
                    .setTitleText("只有完整度超过60%的简历才可以进行投递哦!")
                    .setContentText("快去示例招聘官网完善简历吧!")
                    .setConfirmText("知道了")
                    .showCancelButton(false)
                    .showConfirmButton(true)
                    .show();
        } else if ("200".equals(applyVo.getCode())) {
            // 完整度小于60
            if (applyVo.getIntegrity() == null) {
                // A "200" reply without an integrity value is treated as a server error and leaves
                // the button as it was.
                activity.showToast("服务器异常 ，请稍后重试");
            } else if (Integer.valueOf(applyVo.getIntegrity()) < 60) {
                // Integrity under 60 shows the same dialog as code 219; exactly 60 passes.
                new SweetAlertDialog(activity)
                        .setTitleText("只有完整度超过60%的简历才可以进行投递哦!")
                        .setContentText("快去示例招聘官网完善简历吧!")
                        .setConfirmText("知道了")
                        .showCancelButton(false)
                        .showConfirmButton(true)
                        .show();
            } else {
                // Below 50 the rate dialog reports a poor match and at 50 or more it reports
                // success, but both cases go on to mark the button as delivered.
                if (Integer.valueOf(matchRate) < 50) {
                    new SweetAlertDialog(activity)
                            .setTitleText("您的应聘条件与企业要求匹配度较低,多看看其他机会吧!")
                            .setRate(Float.valueOf(matchRate) / 100.0F, true, matchRate, true)
                            .setConfirmText("知道了")
                            .showConfirmButton(true)
                            .show();
                } else {
                    // 投递成功
                    final SweetAlertDialog pDialog = new SweetAlertDialog(activity)
                            .setTitleText("简历已投递成功,您的匹配度可达")
                            .setRate(Float.valueOf(matchRate) / 100.0F, true, matchRate, true)
                            .setConfirmText("知道了")
                            .showConfirmButton(true);
                    pDialog.show();
                }
                // The apply button becomes a gray, non-clickable 已投递 label with the sent icon, so
                // it cannot be tapped again on this page.
                activity.employText.setText("已投递");
                activity.employLayout.setClickable(false);
                activity.employLayout.setBackgroundColor(activity.getResources().getColor(R.color.gray_hs));
                activity.employText.setTextColor(activity.getResources().getColor(
                        R.color.white));
                activity.employText.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.jobdetail_sended, 0, 0, 0);
            }
        } else {
            // Any other code, including a body that did not parse, shows the server's message or
            // the fallback text.
            activity.showToast(applyVo.getMessage());
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LoadingDialog.close();
        activity.showToast("服务器异常 ，请稍后重试");
    }

    @Override
    public void onStart() {
        // The dialog opened here is closed by onSuccess or onFailure, and RequestUrlLogger
        // receives the params for logging.
        super.onStart();
        LoadingDialog.show(activity, true);
        RequestUrlLogger.logRequestUrl(requestParams);
    }
}
