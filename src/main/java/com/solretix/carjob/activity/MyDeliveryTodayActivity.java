/*
 * Shows the jobs the user applied to today, 20 per page, requested with por 808 for the logged-in
 * user. onCreate wires the list, hides the empty view and sends the first request. Pull to refresh
 * resets currentPage to 1 and reloads, while load more resends the current page. The empty view's
 * button reloads the opportunity list and closes this screen.
 */
package com.solretix.carjob.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solretix.carjob.R;
import com.solretix.carjob.adapter.JobDeliveryAdapter;
import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.fragment.OpportunityFragment;
import com.solretix.carjob.view.pullview.AbPullListView;
import com.solretix.carjob.view.pullview.PullListener;

import java.util.ArrayList;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.HttpUtils;

/**
 * 今日投递的职位列表
 */
public class MyDeliveryTodayActivity extends CarBaseActivity implements PullListener {
    View emptyView;
    TextView emptyText;
    AbPullListView listView;
    JobDeliveryAdapter adapter;
    int currentPage = 1;
    boolean isFirstLoad = true;
    TextView goButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview);
        titleLeftImage.setVisibility(View.VISIBLE);
        titleLeftText.setVisibility(View.GONE);
        titleRightText.setVisibility(View.GONE);
        titleRightImage.setVisibility(View.GONE);
        titleMiddleText.setText("今日投递");
        titleLeftImage.setOnClickListener(this);
        titleMiddleText.setOnClickListener(this);
        listView = (AbPullListView) findView(R.id.listView);
        emptyView = findView(R.id.viewEmpty);
        emptyText = (TextView) findView(R.id.tvNoMsg);
        // A three-line prompt drawn under the image set on the next line.
        emptyText.setText("今天还没有申请职位哦！\n平均8个投递才会产生一次面试，\n快去申请职位吧！");
        emptyText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.no_delivery_today, 0, 0);
        goButton = (TextView) findView(R.id.btGotoDeliverResume);
        goButton.setOnClickListener(this);
        emptyView.setVisibility(View.GONE);
        listView.setAbOnListViewListener(this);
        adapter = new JobDeliveryAdapter(this, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MyDeliveryTodayItemClickListener(this));
        // Unlike the collection and followed-company screens, this one has no onRestart reload, so
        // the list is refreshed only on create or by a pull.
        loadDeliveries();
    }

    void loadDeliveries() {
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("por", "808");
        params.addBodyParameter("userId", CarApplication.getLoginUserId());
        params.addBodyParameter("currentPage", String.valueOf(currentPage));
        params.addBodyParameter("pageSize", "20");
        // The params also go to the callback, so it can see which page was asked for.
        utils.send("https://api.jobs.example/app_v1.0/", params, new MyDeliveryTodayLoadCallback(this, params));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_btn_img:
                finish();
                break;
            case R.id.btGotoDeliverResume:
                //去申请职位
                OpportunityFragment.getInstance().reloadData();
                this.finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        loadDeliveries();
    }

    @Override
    public void onLoadMore() {
        // No page reset here; currentPage is sent as it stands.
        loadDeliveries();
    }

}
