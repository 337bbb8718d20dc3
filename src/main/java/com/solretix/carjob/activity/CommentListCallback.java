/*
 * Handles replies to CommentActivity's comment list request. When type is "1" the list is replaced
 * with the page received; any other type appends the page. Every reply, good or bad, stops the
 * pull list's refresh and load-more spinners first. A failure toasts a message and leaves the list
 * untouched. A reply with code "200" also resets the input hint.
 */
package com.solretix.carjob.activity;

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

class CommentListCallback extends RequestCallBack<String> {

    final CommentActivity activity;

    /**
     * "1" marks a fresh first page; any other value means load-more.
     */
    final String type;

    final RequestParams request;

    CommentListCallback(CommentActivity activity, String type, RequestParams request) {
        this.activity = activity;
        this.type = type;
        this.request = request;
    }

    // 请求成功
    @Override
    public void onSuccess(final ResponseInfo<String> responseInfo) {
        // Fallback used when parsing throws: only its message is set, and the non-200 branch shows
        // it.
        EnterpriseImpressionVo vo = new EnterpriseImpressionVo();
        try {
            // An empty body parses to null: it counts as a reply that does not parse.
            vo = Objects.requireNonNull(JSON.parseObject(responseInfo.result, EnterpriseImpressionVo.class));
        } catch (Exception e) {
            e.printStackTrace();
            vo.setMessage("服务器异常 ，请稍后重试");
        }
        LoadingDialog.close();
        LogUtils.error("返回的数据====" + responseInfo.result);
        if (!"200".equals(vo.getCode())) {
            activity.showToast(vo.getMessage());
            activity.listView.stopRefresh();
            activity.listView.stopLoadMore();
        } else {
            activity.listView.stopRefresh();
            activity.listView.stopLoadMore();
            if ("1".equals(type)) {
                activity.commentAdapter.clearItems();
                activity.commentAdapter.setItems(vo.getB_comment());
                // A first page with no comments turns off both pulls along with the toast; a
                // non-empty one turns both back on.
                if (vo.getB_comment().size() == 0) {
                    activity.showToast("暂无评论...");
                    activity.listView.setPullLoadEnable(false);
                    activity.listView.setPullRefreshEnable(false);
                } else {
                    activity.listView.setPullLoadEnable(true);
                    activity.listView.setPullRefreshEnable(true);
                }
            } else {
                // An empty later page marks the end, so load-more is disabled and nothing is
                // appended.
                if (vo.getB_comment().size() == 0) {
                    activity.listView.setPullLoadEnable(false);
                    activity.showToast("已经全部加载完毕");
                } else {
                    activity.commentAdapter.addItems(vo.getB_comment());
                }
            }
            // Only the hint is reset here; the CarApplication reply fields are left as they are.
            activity.commentEdit.setHint("我也来说几句...");
        }
    }

    // 请求失败
    @Override
    public void onFailure(HttpException error, String msg) {
        LoadingDialog.close();
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        activity.showToast("服务器异常 ，请稍后重试");
    }

    // 开始请求
    @Override
    public void onStart() {
        super.onStart();
        LoadingDialog.show(activity, true);
        // Logs the body params as JSON after the base address, before RequestUrlLogger logs the
        // request as well.
        LogUtils.info("https://api.service.example/app_v1.0/" + JSON.toJSONString(request.getBodyParams()));
        RequestUrlLogger.logRequestUrl(request);
    }
}
