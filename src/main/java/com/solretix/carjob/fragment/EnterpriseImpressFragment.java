/*
 * Shows a company's impressions in a pull list that loads one page at a time. initView builds the
 * adapter and the list, reads the saved company id and requests page 1 through loadImpressions,
 * which hands this fragment to EnterpriseImpressCallback. showImpressions adds a page to the
 * adapter, decides from its size whether more pages exist and moves page forward. The static
 * instance and messageHandler are cleared in onDestroy or clearInstance.
 */
package com.solretix.carjob.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solretix.carjob.R;
import com.solretix.carjob.adapter.EnterpriseImpressionAdapter;
import com.solretix.carjob.entity.EnterpriseImpressionItemVo;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.SpUtils;
import com.solretix.carjob.view.pullview.AbPullListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;

public class EnterpriseImpressFragment extends CarBaseFragment {

    public static Handler messageHandler;
    private static EnterpriseImpressFragment instance;

    public EnterpriseImpressFragment() {
    }

    /**
     * Reuses one instance until onDestroy or clearInstance sets it to null, so
     * EnterpriseFragment's identity checks see the same object on every tab switch.
     */
    public static EnterpriseImpressFragment getInstance() {
        if (instance == null) {
            synchronized (EnterpriseImpressFragment.class) {
                if (instance == null) {
                    instance = new EnterpriseImpressFragment();
                }
            }
        }
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != messageHandler) {
            // Removes pending messages with what 1 before dropping the handler, so none of them
            // reach a destroyed fragment.
            messageHandler.removeMessages(1);
            messageHandler = null;
        }
        instance = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created on every onCreate, so the static handler always points at the newest fragment.
        messageHandler = new EnterpriseImpressHandler(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    View createView(LayoutInflater inflater, ViewGroup container,
                    Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_enterprise_impress, null);
    }

    public static void clearInstance() {
        if (instance != null) {
            // Drops the activity reference before the instance is forgotten, so any remaining
            // reference to this fragment no longer holds the activity.
            if (instance.activity != null) {
                instance.activity = null;
            }
        }
        instance = null;
    }

    public AbPullListView listView;
    private TextView emptyText;
    ProgressBar footerProgress;
    EnterpriseImpressionAdapter adapter;
    byte pageIndex = 1;
    /**
     * Page-size threshold: a response with fewer than 10 items counts as the last page.
     */
    byte pageSize = 10;
    String companyId = "";
    /**
     * The next page to request. It starts at 1 and goes up after every response, even an empty
     * one.
     */
    int page = 1;
    boolean hasMore;

    @Override
    void initView(View container) {
        listView = (AbPullListView) findView(container,
                R.id.fragment_enterprise_impress_listview);
        emptyText = (TextView) findView(container, R.id.fragment_enterprise_impress_nodata);

        adapter = new EnterpriseImpressionAdapter(activity,
                new ArrayList<EnterpriseImpressionItemVo>(), "1");
        footerProgress = new ProgressBar(activity, null,
                android.R.attr.progressBarStyleSmall);
        listView.setAdapter(adapter);
        listView.setAbOnListViewListener(new EnterpriseImpressRefreshListener(this));
        // Pull-to-refresh starts off; only refreshList turns it on.
        listView.setPullRefreshEnable(false);
        companyId = SpUtils.getValue(activity,
                "KEY_COMPANY_ID", "");
        loadImpressions(companyId, "" + page);

    }

    // 根据公司的ID，还有页数，请求相应的数据
    void loadImpressions(String id, String pageString) {
        // Clears hasMore before sending; only the next showImpressions call sets it again.
        hasMore = false;
        LogUtils.info("执行了印象数据的请求。。。。。。。。。。。。");
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("por", "303");
        // 需要公司的ID
        params.addBodyParameter("obj_id", id);
        // 获取的页数信息
        params.addBodyParameter("page", pageString);
        // 请求公司印象的type
        params.addBodyParameter("type", "1");
        // 开启异步请求
        httpUtils.send("https://api.service.example/app_v1.0/", params,
                new EnterpriseImpressCallback(this, params));
    }

    // 将请求到的印象信息显示出来
    void showImpressions(ArrayList<EnterpriseImpressionItemVo> list) {
        listView.removeFooterView(footerProgress);
        // With 7 items, hasMore becomes false and load-more is turned off; with 10, another page
        // is allowed. On page 1, an empty list shows the empty text. A non-empty page 1 clears the
        // adapter first, so a refresh replaces the rows instead of appending. A null list counts
        // as no more data.
        if (null != list) {
            listView.setVisibility(View.VISIBLE);
            if (list.size() < pageSize) {
                hasMore = false;
            } else {
                hasMore = true;
            }
            if (1 == page) {
                if (list.size() == 0) {
                    listView.setVisibility(View.GONE);
                    emptyText.setVisibility(View.VISIBLE);
                } else {
                    adapter.clearItems();
                    emptyText.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }
            }
            adapter.addItems(list);
        } else {
            hasMore = false;
        }
        listView.setPullLoadEnable(hasMore);
        if (!hasMore) {
            if (1 != page) {
                showToast("已经全部加载完毕");
            }
        }
        page++;

    }

    // 开启下拉刷新并刷新数据
    public void refreshList() {
        // Turns pull refresh on and starts it; the listener set in initView does the reload.
        listView.setPullRefreshEnable(true);
        listView.startRefresh();
    }


}
