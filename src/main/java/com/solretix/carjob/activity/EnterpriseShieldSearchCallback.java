/*
 * Handles search results for companies that can be blocked, on EnterpriseShieldSearchActivity.
 * When type is "1" the first page replaces the adapter's items; any other type appends a further
 * page. A later page that fails steps currentPage back. No loading dialog is used, so the searches
 * the text watcher fires on every edit run quietly.
 */
package com.solretix.carjob.activity;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.entity.EnterpriseShieldVo;
import com.solretix.carjob.util.LogUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.Objects;

class EnterpriseShieldSearchCallback extends RequestCallBack<String> {

    final EnterpriseShieldSearchActivity activity;

    /**
     * "1" marks a new search's first page; anything else means load-more.
     */
    final String type;

    final RequestParams request;

    EnterpriseShieldSearchCallback(EnterpriseShieldSearchActivity activity, String type, RequestParams request) {
        this.activity = activity;
        this.type = type;
        this.request = request;
    }

    // 请求成功
    @Override
    public void onSuccess(final ResponseInfo<String> responseInfo) {
        // Fallback for a body that fails to parse; only its message is set, for the toast below.
        EnterpriseShieldVo vo = new EnterpriseShieldVo();
        try {
            // An empty body parses to null: it counts as a reply that does not parse.
            vo = Objects.requireNonNull(JSON.parseObject(responseInfo.result, EnterpriseShieldVo.class));
        } catch (Exception e) {
            e.printStackTrace();
            vo.setMessage("服务器异常 ，请稍后重试");
        }
        LogUtils.error("返回的数据====" + responseInfo.result);
        if (!"200".equals(vo.getCode())) {
            activity.showToast(vo.getMessage());
            activity.pullListView.stopLoadMore();
            activity.pullListView.stopRefresh();
            // the page that did not come is asked for again by the next load-more
            if (!"1".equals(type)) {
                activity.currentPage--;
            }
        } else {
            activity.pullListView.stopLoadMore();
            activity.pullListView.stopRefresh();
            if ("1".equals(type)) {
                activity.adapter.clearItems();
                activity.adapter.setItems(vo.getList());
                // An empty first page disables load-more, and a non-empty one enables it again
                // after an earlier empty search switched it off.
                if (vo.getList().size() == 0) {
                    activity.pullListView.setPullLoadEnable(false);
                } else {
                    activity.pullListView.setPullLoadEnable(true);
                }
            } else {
                // An empty later page marks the end: load-more is turned off and a toast says
                // everything is loaded.
                if (vo.getList().size() == 0) {
                    activity.pullListView.setPullLoadEnable(false);
                    activity.showToast("已经全部加载完毕");
                } else {
                    activity.adapter.addItems(vo.getList());
                }
            }
        }
    }

    // 请求失败
    @Override
    public void onFailure(HttpException error, String s) {
        activity.showToast(s);
        activity.pullListView.stopLoadMore();
        // the page that did not come is asked for again by the next load-more
        if (!"1".equals(type)) {
            activity.currentPage--;
        }
    }

    // 开始请求
    @Override
    public void onStart() {
        super.onStart();
        // Logs the body params as JSON after the base address when the request starts.
        LogUtils.info("https://api.service.example/app_v1.0/" + JSON.toJSONString(request.getBodyParams()));
    }
}
