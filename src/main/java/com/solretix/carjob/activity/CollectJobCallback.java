/*
 * Handles the reply to a collect-state request from the job detail page. On code "200" it puts the
 * collect button back into its uncollected look: label 收藏, white text, the uncollect icon and the
 * tag "unCollected". Any other code shows the message, while onStart and onFailure open and close
 * the loading dialog as the other callbacks do.
 */
package com.solretix.carjob.activity;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.R;
import com.solretix.carjob.entity.BaseVo;
import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.RequestUrlLogger;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;

import java.util.Objects;

class CollectJobCallback extends RequestCallBack<String> {
    final AboutJobDetailActivity activity;
    final RequestParams requestParams;

    CollectJobCallback(AboutJobDetailActivity activity, RequestParams requestParams) {
        this.activity = activity;
        this.requestParams = requestParams;
    }

    @Override
    public void onSuccess(final ResponseInfo<String> responseInfo) {
        BaseVo baseVo = new BaseVo();
        try {
            // An empty body parses to null: it counts as a reply that does not parse.
            baseVo = Objects.requireNonNull(JSON.parseObject(responseInfo.result,
                    BaseVo.class));
        } catch (Exception e) {
            e.printStackTrace();
            baseVo.setMessage("服务器异常 ，请稍后重试");
        }
        // Closed before the code check, so the dialog goes away on every received reply.
        LoadingDialog.close();
        LogUtils.error("返回的数据====" + responseInfo.result);
        if ("200".equals(baseVo.getCode())) {

            // 恢复未收藏状态
            activity.collectText.setText("收藏");
            activity.collectText.setTextColor(activity.getResources()
                    .getColor(R.color.white));
            activity.collectText.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.icon_uncollect, 0, 0, 0);
            // The tag records the state on the view itself, alongside the text and icon.
            activity.collectText.setTag("unCollected");
        } else {
            // A body that failed to parse also lands here, with the fallback text.
            activity.showToast(baseVo.getMessage());
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LoadingDialog.close();
        activity.showToast("服务器异常 ，请稍后重试");
    }

    @Override
    public void onStart() {
        super.onStart();
        LoadingDialog.show(activity, true);
        RequestUrlLogger.logRequestUrl(requestParams);
    }
}
