/*
 * Lists the companies the user follows, 20 per page, requested with por 812 for the logged-in
 * user. The first load passes needDialog true, while pull actions and returning to the screen pass
 * false. Refresh and restart reset currentPage to 1. Item taps go to
 * MyFavorCompanyItemClickListener, and the empty view's button reloads the opportunity list and
 * leaves.
 */
package com.solretix.carjob.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solretix.carjob.R;
import com.solretix.carjob.adapter.JobFavorCompanyAdapter;
import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.fragment.OpportunityFragment;
import com.solretix.carjob.view.pullview.AbPullListView;
import com.solretix.carjob.view.pullview.PullListener;

import java.util.ArrayList;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.HttpUtils;

/**
 * 我的关注，关注你喜欢的公司
 */
public class MyFavorCompanyActivity extends CarBaseActivity implements PullListener {
    View emptyView;
    TextView emptyText;
    AbPullListView listView;
    JobFavorCompanyAdapter adapter;
    /**
     * Protected, unlike the page counters of the sibling screens. It starts at 1 and onRefresh
     * resets it to 1.
     */
    protected int currentPage = 1;
    TextView goButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview);
        titleLeftImage.setVisibility(View.VISIBLE);
        titleLeftText.setVisibility(View.GONE);
        titleRightText.setVisibility(View.GONE);
        titleRightImage.setVisibility(View.GONE);
        titleMiddleText.setText("关注企业");
        titleLeftImage.setOnClickListener(this);
        titleMiddleText.setOnClickListener(this);
        listView = (AbPullListView) findView(R.id.listView);
        emptyView = findView(R.id.viewEmpty);
        emptyText = (TextView) findView(R.id.tvNoMsg);
        emptyText.setText("这么多优秀公司都没有人关注，\n好可怜，求关注~快去搜索心仪的\n公司并点击\"+关注\"按钮吧~");
        emptyText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.no_msg, 0, 0);
        goButton = (TextView) findView(R.id.btGotoDeliverResume);
        goButton.setOnClickListener(this);
        goButton.setText("马上去关注");
        emptyView.setVisibility(View.GONE);
        // The adapter starts with an empty list; nothing is shown until a load has run.
        adapter = new JobFavorCompanyAdapter(this, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setAbOnListViewListener(this);
        listView.setOnItemClickListener(new MyFavorCompanyItemClickListener(this));
        // The only call that passes true for the dialog.
        loadFavorites(true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads from page 1 whenever the user comes back, so a company followed or unfollowed
        // elsewhere is reflected.
        onRefresh();
    }

    void loadFavorites(boolean needDialog) {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("por", "812");
        params.addBodyParameter("userId", CarApplication.getLoginUserId());
        params.addBodyParameter("currentPage", String.valueOf(currentPage));
        params.addBodyParameter("pageSize", "20");
        httpUtils.send("https://api.jobs.example/app_v1.0/", params, new MyFavorCompanyLoadCallback(this, params, needDialog));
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
        //下拉刷新
        currentPage = 1;
        loadFavorites(false);
    }

    @Override
    public void onLoadMore() {
        // Resends currentPage unchanged.
        loadFavorites(false);
    }

}
