/*
 * Lists the user's saved jobs as a pull-to-refresh list of 20 per page, fetched with por 810 for
 * the logged-in user. The first load passes needDialog true to its callback, while pull actions
 * and returning to the screen pass false. Refresh and restart reset the page to 1 first. The empty
 * view starts hidden, and its button reloads the opportunity list and closes this screen.
 */
package com.solretix.carjob.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solretix.carjob.R;
import com.solretix.carjob.adapter.JobCollectionAdapter;
import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.fragment.OpportunityFragment;
import com.solretix.carjob.view.pullview.AbPullListView;
import com.solretix.carjob.view.pullview.PullListener;

import java.util.ArrayList;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.HttpUtils;

/**
 * 「我的」-「收藏」
 */
public class MyCollectionActivity extends CarBaseActivity implements PullListener {
    TextView goButton;
    TextView emptyText;
    View emptyView;
    AbPullListView listView;
    JobCollectionAdapter adapter;
    int currentPage = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview);
        titleLeftImage.setVisibility(View.VISIBLE);
        titleLeftText.setVisibility(View.GONE);
        titleRightText.setVisibility(View.GONE);
        titleRightImage.setVisibility(View.GONE);
        titleMiddleText.setText("收藏职位");
        titleLeftImage.setOnClickListener(this);
        titleMiddleText.setOnClickListener(this);
        listView = (AbPullListView) findView(R.id.listView);
        emptyView = findView(R.id.viewEmpty);
        emptyText = (TextView) findView(R.id.tvNoMsg);
        // The \n breaks split the prompt into three lines under the drawable set on the next line.
        emptyText.setText("难道你不想偷偷收藏几个\n心痒的职位吗？\n按星星就可以收藏");
        emptyText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.no_collected, 0, 0);
        goButton = (TextView) findView(R.id.btGotoDeliverResume);
        goButton.setText("马上去收藏");
        goButton.setOnClickListener(this);
        emptyView.setVisibility(View.GONE);

        listView.setAbOnListViewListener(this);
        adapter = new JobCollectionAdapter(this, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MyCollectionItemClickListener(this));

        // Only this first load asks for the dialog; later loads come from onRefresh and onLoadMore
        // with false.
        loadCollections(true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from another screen reloads from page 1, so changes made there show up in
        // the list.
        onRefresh();
    }

    void loadCollections(boolean needDialog) {
        HttpUtils utils = new HttpUtils();
        RequestParams param = new RequestParams();
        param.addBodyParameter("por", "810");
        param.addBodyParameter("userId", CarApplication.getLoginUserId());
        param.addBodyParameter("currentPage", String.valueOf(currentPage));
        param.addBodyParameter("pageSize", "20");
        utils.send("https://api.jobs.example/app_v1.0/", param, new MyCollectionLoadCallback(this, param, needDialog));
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
        loadCollections(false);
    }

    @Override
    public void onLoadMore() {
        // Uses currentPage unchanged; this method does not advance it.
        loadCollections(false);
    }

}
