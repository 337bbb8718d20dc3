/*
 * Loads one page of resume reviews into MyResumeReviewActivity's pull-to-refresh list. onStart
 * logs the request and may show a loading dialog. onSuccess stops the refresh and load-more
 * animations, then, if CarApplication.checkResponse accepts the reply, does four things: replaces
 * the list on page 1 or appends on later pages, sets the image URL prefix, decides whether more
 * pages can be pulled, and increments currentPage. After an accepted reply, currentPage is one
 * past the page just shown.
 */
package com.solretix.carjob.activity;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.entity.ResumeReviewListVo;
import com.solretix.carjob.entity.ResumeReviewVo;
import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.util.RequestUrlLogger;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;

class ReviewListCallback extends RequestCallBack<String> {
    final RequestParams request;
    final MyResumeReviewActivity activity;

    ReviewListCallback(MyResumeReviewActivity myResumeReviewActivity, RequestParams request) {
        this.activity = myResumeReviewActivity;
        this.request = request;
    }

    @Override
    public void onStart() {
        super.onStart();
        RequestUrlLogger.logRequestUrl(this.request);
        // showLoadingDialog is cleared right after the dialog shows, so only a request made while it is set
        // shows one. Nothing in this class sets it back.
        if (this.activity.showLoadingDialog) {
            LoadingDialog.show(this.activity);
            this.activity.showLoadingDialog = false;
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Both animations stop before the check, so a rejected reply still ends them.
        this.activity.listView.stopRefresh();
        this.activity.listView.stopLoadMore();
        if (CarApplication.checkResponse(responseInfo)) {
            ResumeReviewListVo resumeReviewListVo = JSON.parseObject(responseInfo.result, ResumeReviewListVo.class);
            // Page 1 clears the old items first, so a refresh replaces the list instead of
            // appending to it.
            if (this.activity.currentPage == 1) {
                this.activity.reviewAdapter.clearItems();
                this.activity.listView.setEmptyView(this.activity.emptyView);
            }
            this.activity.reviewAdapter.setImageUrlPrefix(resumeReviewListVo.getImgHost());
            ArrayList<ResumeReviewVo> list = resumeReviewListVo.getList();
            // An empty or missing list turns load-more off, but currentPage still advances.
            if (list == null || list.size() <= 0) {
                this.activity.listView.setPullLoadEnable(false);
            } else {
                this.activity.reviewAdapter.addItems(list);
                // A page shorter than 20 items is the last one
                if (list.size() < 20) {
                    this.activity.listView.setPullLoadEnable(false);
                    if (1 != this.activity.currentPage) {
                        this.activity.showToast("已经全部加载完毕");
                    }
                } else {
                    this.activity.listView.setPullLoadEnable(true);
                }
            }
            this.activity.currentPage++;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        this.activity.listView.stopRefresh();
        this.activity.listView.stopLoadMore();
        // Unlike onSuccess, this path closes the loading dialog; no toast is shown and currentPage
        // stays as it was.
        LoadingDialog.close();
    }
}
