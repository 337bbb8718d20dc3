/*
 * Receives one page of messages for MsgActivity and adds it to whichever tab is checked when the
 * reply arrives, company or system. Each tab keeps its own page counter on the activity: page 1
 * resets the adapter, and each successful parse moves the counter on by one. Pull-to-load-more
 * stays enabled only after a full page of 20 items. Both lists stop their refresh and load-more
 * indicators on every reply, because the callback does not know which list started the request.
 */
package com.solretix.carjob.activity;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.R;
import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.entity.MsgCompanyListVo;
import com.solretix.carjob.entity.MsgCompanyVo;
import com.solretix.carjob.entity.MsgSystemListVo;
import com.solretix.carjob.entity.MsgSystemVo;
import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.util.RequestUrlLogger;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;

class MsgListCallback extends RequestCallBack<String> {

    final MsgActivity activity;
    final RequestParams requestHandle;

    MsgListCallback(MsgActivity activity, RequestParams requestHandle) {
        this.activity = activity;
        this.requestHandle = requestHandle;
    }

    @Override
    public void onStart() {
        super.onStart();
        RequestUrlLogger.logRequestUrl(requestHandle);
        // The dialog shows only when showLoadingDialog was set. It is cleared here, so later page loads run
        // without the dialog until a tab reset sets it again.
        if (activity.showLoadingDialog) {
            LoadingDialog.show(activity);
            activity.showLoadingDialog = false;
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.systemListView.stopRefresh();
        activity.systemListView.stopLoadMore();
        activity.companyListView.stopRefresh();
        activity.companyListView.stopLoadMore();
        // When CarApplication.checkResponse rejects the reply, nothing is added and the page
        // counters stay where they were.
        if (CarApplication.checkResponse(responseInfo)) {
            switch (activity.tabGroup.getCheckedRadioButtonId()) {
                case R.id.rbMsgCompany:
                    MsgCompanyListVo companyListVo = JSON.parseObject(
                            responseInfo.result, MsgCompanyListVo.class);
                    // On the first page the image host from the reply becomes the adapter's prefix
                    // and old items are cleared, so a refresh replaces the list rather than
                    // appending to it.
                    if (activity.companyPage == 1) {
                        activity.companyAdapter.setImagePrefix(companyListVo.getImgHost());
                        activity.companyAdapter.clearItems();
                        activity.setCompanyEmptyView();
                    }
                    ArrayList<MsgCompanyVo> companyVos = companyListVo.getList();
                    if (companyVos != null && companyVos.size() > 0) {
                        activity.companyAdapter.addItems(companyVos);
                        // Fewer than 20 items marks the last page: 7 items turn load-more off,
                        // while 20 keep it on, and if the next page then comes back empty the else
                        // branch turns it off.
                        if (companyVos.size() < 20) {
                            activity.companyListView.setPullLoadEnable(false);
                        } else {
                            activity.companyListView.setPullLoadEnable(true);
                        }
                    } else {
                        activity.companyListView.setPullLoadEnable(false);
                    }
                    // The counter advances even when the page was empty.
                    activity.companyPage++;
                    break;
                case R.id.rbMsgSystem:
                    MsgSystemListVo systemListVo = JSON.parseObject(
                            responseInfo.result, MsgSystemListVo.class);
                    // The same steps as the company branch, applied to the system list and its own
                    // page counter.
                    if (activity.systemPage == 1) {
                        activity.systemAdapter.setImagePrefix(systemListVo.getImgHost());
                        activity.systemAdapter.clearItems();
                        activity.setSystemEmptyView();
                    }
                    ArrayList<MsgSystemVo> systemVos = systemListVo.getList();
                    if (systemVos != null && systemVos.size() > 0) {
                        activity.systemAdapter.addItems(systemVos);
                        if (systemVos.size() < 20) {
                            activity.systemListView.setPullLoadEnable(false);
                        } else {
                            activity.systemListView.setPullLoadEnable(true);
                        }
                    } else {
                        activity.systemListView.setPullLoadEnable(false);
                    }
                    activity.systemPage++;
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // The page counters are left unchanged on failure, and the loading dialog is closed here
        // as well as the list indicators.
        activity.systemListView.stopRefresh();
        activity.systemListView.stopLoadMore();
        activity.companyListView.stopRefresh();
        activity.companyListView.stopLoadMore();
        LoadingDialog.close();
    }

}
