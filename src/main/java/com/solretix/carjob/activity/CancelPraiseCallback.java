package com.solretix.carjob.activity;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.R;
import com.solretix.carjob.entity.BaseVo;
import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.util.ActivityStack;
import com.solretix.carjob.util.LogUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;

import java.util.Objects;

/**
 * On "200" it restores the unliked heart, removes activityId from activityIds, lowers the count
 * by one and clears isLiked.
 */
class CancelPraiseCallback extends RequestCallBack<String> {
    final ActDetailActivity activity;
    final String activityId;
    final RequestParams requestParams;

    CancelPraiseCallback(ActDetailActivity activity, String activityId, RequestParams requestParams) {
        this.activity = activity;
        this.activityId = activityId;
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
        LoadingDialog.close();
        LogUtils.error("返回的数据====" + responseInfo.result);
        if ("200".equals(baseVo.getCode())) {
            activity.likeText.setTextColor(activity.getResources().getColor(
                    R.color.white));
            activity.likeText.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.act_detail_heart_un, 0, 0, 0);
            // Needs the label to hold a plain integer. This text is replaced again below by
            // count.
            activity.likeText.setText(String.valueOf(Integer
                    .valueOf(activity.likeText.getText().toString()) - 1));

            ActivityStack.removeAllMatches(activity.activityIds,
                    activityId);
            if (activity.activityIds.contains(activityId)) {
                LogUtils.error("取消之后依然包含activityId==========");
            } else {
                LogUtils.error("取消之后不不不包含activityId？？？？？？");
            }
            // 替换点赞数为减1后的点赞数
            activity.likeCount--;
            // The label ends on count, so 12 becomes 11.
            activity.likeText.setText(String.valueOf(activity.likeCount));
            // Re-enables the like button, which JoinClickListener disables before sending.
            activity.likeLayout.setClickable(true);
            // Clearing isLiked makes the next tap send a praise instead of a cancel.
            activity.isLiked = false;
        } else {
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
        LogUtils.info("https://api.jobsite.example/app_v1.0/" + JSON.toJSONString(requestParams.getBodyParams()));
    }
}
