/*
 * Handles the reply to posting a comment from CommentActivity. On code "200" it hides the keyboard
 * and clears the typed text. It then wipes the reply target held in CarApplication and reloads the
 * first page of comments. Finally it bumps CarApplication.commentCount and sends message 0 to
 * ActDetailActivity's handler when that handler exists. Any other code, a parse failure or an HTTP
 * failure ends in a toast.
 */
package com.solretix.carjob.activity;

import android.view.inputmethod.InputMethodManager;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.entity.BaseVo;
import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.RequestUrlLogger;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.Objects;

class CommentSubmitCallback extends RequestCallBack<String> {

    final CommentActivity activity;

    final RequestParams request;

    CommentSubmitCallback(CommentActivity activity, RequestParams request) {
        this.activity = activity;
        this.request = request;
    }

    // 请求成功
    @Override
    public void onSuccess(final ResponseInfo<String> responseInfo) {
        // Fallback used when parsing throws; only its message is set, for the non-200 branch to
        // show.
        BaseVo vo = new BaseVo();
        try {
            // An empty body parses to null: it counts as a reply that does not parse.
            vo = Objects.requireNonNull(JSON.parseObject(responseInfo.result, BaseVo.class));
        } catch (Exception e) {
            e.printStackTrace();
            vo.setMessage("服务器异常 ，请稍后重试");
        }
        LoadingDialog.close();
        LogUtils.error("返回的数据====" + responseInfo.result);
        if (!"200".equals(vo.getCode())) {
            activity.showToast(vo.getMessage());
        } else {
            activity.showToast("评论成功");
            // currentPage is set to 1 before loadComments, which receives currentPage + "", giving
            // "1".
            activity.currentPage = 1;
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.commentEdit.getWindowToken(),
                    0);
            activity.commentEdit.getEditableText().clear();
            // All five reply fields are cleared, so the next send from CommentSendClickListener
            // carries an empty replyToCommentId.
            CarApplication.replyHintName = "";
            CarApplication.replyToContent = "";
            CarApplication.replyToUserId = "";
            CarApplication.replyToUserName = "";
            CarApplication.replyToCommentId = "";
            activity.commentEdit.setHint("");
            activity.loadComments(activity.activityId, activity.currentPage + "");
            CarApplication.commentCount++;
            // messageHandler is a static field that can be null, hence the check before sending.
            if(ActDetailActivity.messageHandler != null){
                ActDetailActivity.messageHandler.sendEmptyMessage(0);
            }
        }
    }

    // 请求失败
    @Override
    public void onFailure(HttpException error, String msg) {
        LoadingDialog.close();
        activity.showToast("服务器异常 ，请稍后重试");
    }

    // 开始请求
    @Override
    public void onStart() {
        super.onStart();
        LoadingDialog.show(activity, true);
        LogUtils.info("https://api.service.example/app_v1.0/" + JSON.toJSONString(request.getBodyParams()));
        RequestUrlLogger.logRequestUrl(request);
    }
}
