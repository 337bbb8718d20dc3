/*
 * Handles the HTTP reply to posting a comment from the job detail screen. onStart shows a loading
 * dialog and logs the request, and both onSuccess and onFailure close the dialog again. A reply
 * whose code is "200" resets the comment bar to its prompt text, tells EnterpriseImpressFragment
 * to refresh its list, hides the keyboard and clears the typed text and the shared reply target.
 * Any other code, or a body that does not parse, shows a toast instead.
 */
package com.solretix.carjob.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.entity.BaseVo;
import com.solretix.carjob.fragment.EnterpriseImpressFragment;
import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.RequestUrlLogger;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.Objects;

class JobReplyCallback extends RequestCallBack<String> {

    final JobDetailActivity activity;
    final RequestParams requestHandle;

    JobReplyCallback(JobDetailActivity activity, RequestParams requestHandle) {
        this.activity = activity;
        this.requestHandle = requestHandle;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        BaseVo baseVo = new BaseVo();
        try {
            // An empty body parses to null: it counts as a reply that does not parse.
            baseVo = Objects.requireNonNull(JSON.parseObject(responseInfo.result,
                    BaseVo.class));
        } catch (Exception e) {
            e.printStackTrace();
            // On a parse failure the fresh BaseVo keeps its initial code and carries this generic
            // server-error message for the toast below.
            baseVo.setMessage("服务器异常 ，请稍后重试");
        }
        LoadingDialog.close();
        LogUtils.error("返回的数据===="
                + responseInfo.result);

        // 200表示添加成功
        if (!"200".equals(baseVo.getCode())) {
            // 弹出提示信息
            activity.showToast(baseVo.getMessage());
        } else {
            activity.evaluateText.setVisibility(View.VISIBLE);
            activity.evaluateEdit.setVisibility(View.GONE);
            activity.evaluateSendButton.setVisibility(View.GONE);
            // 消息列表刷新并隐藏键盘
            EnterpriseImpressFragment.messageHandler.sendEmptyMessage(1);
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.evaluateEdit
                            .getWindowToken(), 0);
            // Clearing the text here and CarApplication.replyHintName below means the next reply
            // starts with an empty box and no reply target for the hint.
            activity.evaluateEdit.getEditableText().clear();
            // 清空回复对象
            CarApplication.replyHintName = "";
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        LoadingDialog.close();
        // s is the message the HTTP library passes with the failure, and it is shown unchanged.
        activity.showToast(s);
    }

    @Override
    public void onStart() {
        super.onStart();
        LoadingDialog.show(activity, true);
        RequestUrlLogger.logRequestUrl(requestHandle);
    }
}
