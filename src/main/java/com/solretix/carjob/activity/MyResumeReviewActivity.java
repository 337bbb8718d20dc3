/*
 * Lists who has viewed the user's resume in a pull-to-refresh list, fetched a page at a time with
 * a page size of 20. onCreate sets up the title bar, the empty-state view and the adapter, then
 * requests the first page. onRefresh resets currentPage to 1 before requesting again. onLoadMore
 * sends whatever page number currentPage holds at that moment.
 */
package com.solretix.carjob.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solretix.carjob.R;
import com.solretix.carjob.adapter.ResumeReviewAdapter;
import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.fragment.OpportunityFragment;
import com.solretix.carjob.view.pullview.AbPullListView;
import com.solretix.carjob.view.pullview.PullListener;

import java.util.ArrayList;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.HttpUtils;

public class MyResumeReviewActivity extends CarBaseActivity implements PullListener {
    AbPullListView listView;
    View emptyView;
    TextView noMsgText;
    TextView gotoDeliverText;
    ResumeReviewAdapter reviewAdapter;
    /**
     * Pages are 1-based; onRefresh resets this to 1.
     */
    int currentPage = 1;
    protected boolean showLoadingDialog = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview);

        // Only the left image and the middle text of the inherited title bar stay visible.
        titleLeftImage.setVisibility(View.VISIBLE);
        titleLeftText.setVisibility(View.GONE);
        titleRightText.setVisibility(View.GONE);
        titleRightImage.setVisibility(View.GONE);

        titleMiddleText.setText("谁看过我的简历");

        titleLeftImage.setOnClickListener(this);
        // The title text is registered as a click target, but onClick has no case for it, so
        // tapping it does nothing.
        titleMiddleText.setOnClickListener(this);

        listView = (AbPullListView) findView(R.id.listView);
        emptyView = findView(R.id.viewEmpty);
        noMsgText = (TextView) findView(R.id.tvNoMsg);
        noMsgText.setText("还没有企业HR看过您的简历！\n试试主动出击吧，会更有效呢！");
        noMsgText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.no_resume_review, 0, 0);
        gotoDeliverText = (TextView) findView(R.id.btGotoDeliverResume);
        gotoDeliverText.setOnClickListener(this);
        // The empty-state view starts hidden; it is not shown anywhere in this file.
        emptyView.setVisibility(View.GONE);
        // Starts with an empty list; the first request is only sent by loadReviews below.
        reviewAdapter = new ResumeReviewAdapter(this, new ArrayList<>());
        listView.setAdapter(reviewAdapter);
        listView.setAbOnListViewListener(this);
        listView.setOnItemClickListener(new ReviewItemClickListener(this));
        loadReviews();
    }

    void loadReviews() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("por", "809");
        rp.addBodyParameter("userId", CarApplication.getLoginUserId());
        // Sent as a string; for example, after onRefresh this is "1", paired with a fixed pageSize
        // of "20".
        rp.addBodyParameter("currentPage", String.valueOf(currentPage));
        rp.addBodyParameter("pageSize", "20");
        httpUtils.send("https://api.jobapp.example/app_v1.0/", rp, new ReviewListCallback(this, rp));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_btn_img:
                finish();
                break;
            case R.id.btGotoDeliverResume:
                // Asks the opportunity screen's shared instance to reload before closing, so that
                // screen shows fresh data when it reappears.
                OpportunityFragment.getInstance().reloadData();
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        loadReviews();
    }

    @Override
    public void onLoadMore() {
        loadReviews();
    }
}
