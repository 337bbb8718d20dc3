/*
 * Lists the user's job applications, 20 per page, requested with por 807 and a status filter.
 * Tapping the title opens a dropdown popup with four choices. Each choice sets statusFilter,
 * resets the page to 1, sets showLoadingDialog, relabels the title and reloads. Pull to refresh
 * reloads page 1 of the chosen filter, and load more resends the current page. The empty view's
 * button reloads the opportunity list and closes the screen.
 */
package com.solretix.carjob.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solretix.carjob.R;
import com.solretix.carjob.adapter.JobBiddingAdapter;
import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.fragment.OpportunityFragment;
import com.solretix.carjob.util.DensityUtil;
import com.solretix.carjob.view.SpanTextBuilder;
import com.solretix.carjob.view.pullview.AbPullListView;
import com.solretix.carjob.view.pullview.PullListener;

import java.util.ArrayList;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.HttpUtils;

/**
 * 职位申请列表，可按状态筛选
 */
public class MyJobBiddingActivity extends CarBaseActivity implements PullListener {
    View emptyView;
    TextView emptyText;
    PopupWindow filterPopup;
    JobBiddingAdapter adapter;
    AbPullListView listView;
    /**
     * Empty means all applications; the popup sets it to "1", "3" or "4". It is sent on every
     * request, so refresh and load more stay within the chosen filter.
     */
    private String statusFilter = "";
    int currentPage = 1;
    TextView goButton;
    /**
     * Starts true, and every filter choice sets it back to true before loading.
     */
    boolean showLoadingDialog = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview);
        titleLeftImage.setVisibility(View.VISIBLE);
        titleLeftText.setVisibility(View.GONE);
        titleRightText.setVisibility(View.GONE);
        titleRightImage.setVisibility(View.GONE);
        titleMiddleText.setText("全部");
        // The down arrow on the right of the title marks it as the trigger for the filter popup.
        titleMiddleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_bottom_white, 0);
        titleLeftImage.setOnClickListener(this);
        titleMiddleText.setOnClickListener(this);
        listView = (AbPullListView) findView(R.id.listView);
        emptyView = findView(R.id.viewEmpty);
        emptyText = (TextView) findView(R.id.tvNoMsg);
        // 花括号内的文字用高亮色，其余用普通色
        CharSequence sequence = SpanTextBuilder.from("暂无任何职位申请\n这都不是事，我们准备了 {500万}份工作，\n随便你挑哦！")
                .setDelimiters("{}")
                .setHighlightColor(-813056)
                .setNormalColor(-7829367)
                .build();
        emptyText.setText(sequence);
        emptyText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.no_delivery, 0, 0);
        goButton = (TextView) findView(R.id.btGotoDeliverResume);
        goButton.setOnClickListener(this);
        emptyView.setVisibility(View.GONE);
        listView.setAbOnListViewListener(this);
        adapter = new JobBiddingAdapter(this, new ArrayList<>());
        listView.setAdapter(adapter);
        // The popup must exist before any title tap, because onClick calls showAsDropDown on it.
        initFilterPopup();
        loadBiddings();
    }

    private void initFilterPopup() {
        View popContentView = View.inflate(this, R.layout.pop_my_job_bidding, null);
        TextView tvAll = (TextView) findViewIn(popContentView, R.id.tvAll);
        TextView tvInFilter = (TextView) findViewIn(popContentView, R.id.tvInFilter);
        TextView tvNotMatch = (TextView) findViewIn(popContentView, R.id.tvNotMatch);
        TextView tvInvitation = (TextView) findViewIn(popContentView, R.id.tvInvitation);
        tvAll.setOnClickListener(this);
        tvInFilter.setOnClickListener(this);
        tvNotMatch.setOnClickListener(this);
        tvInvitation.setOnClickListener(this);
        // The width is 150dp converted to pixels and the height wraps the content. The last
        // argument makes the popup focusable.
        filterPopup = new PopupWindow(popContentView, DensityUtil.dip2px(this, 150.0F), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        filterPopup.setOutsideTouchable(true);
        // Colour 0 gives a fully transparent background drawable, so only the inflated content is
        // visible.
        filterPopup.setBackgroundDrawable(new ColorDrawable(0));
        filterPopup.setAnimationStyle(R.style.umeng_socialize_dialog_anim_fade);
        filterPopup.update();
    }

    void loadBiddings() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("por", "807");
        params.addBodyParameter("userId", CarApplication.getLoginUserId());
        params.addBodyParameter("status", statusFilter);
        params.addBodyParameter("currentPage", String.valueOf(currentPage));
        params.addBodyParameter("pageSize", "20");
        httpUtils.send("https://api.jobs.example/app_v1.0/", params, new MyJobBiddingLoadCallback(this, params));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_btn_img:
                finish();
                break;
            case R.id.title_middle_tv:
                // The x offset centres the popup under the title: a 300px popup and a 200px title
                // give -150 + 100 = -50, which shifts it 50px left. The y offset lifts it by 2dp
                // so it overlaps the title slightly.
                filterPopup.showAsDropDown(titleMiddleText, -filterPopup.getWidth() / 2 + titleMiddleText.getWidth() / 2, -DensityUtil.dip2px(this, 2.0F));
                break;
            case R.id.btGotoDeliverResume:
                //去申请职位
                OpportunityFragment.getInstance().reloadData();
                this.finish();
                break;
            // All four filter cases follow the same steps. The page reset is needed because a new
            // filter must start from its first page.
            case R.id.tvAll:
                statusFilter = "";
                currentPage = 1;
                filterPopup.dismiss();
                showLoadingDialog = true;
                titleMiddleText.setText("全部");
                loadBiddings();
                break;
            case R.id.tvInFilter:
                statusFilter = "1";
                currentPage = 1;
                filterPopup.dismiss();
                showLoadingDialog = true;
                titleMiddleText.setText("筛选中");
                loadBiddings();
                break;
            case R.id.tvNotMatch:
                statusFilter = "3";
                currentPage = 1;
                filterPopup.dismiss();
                showLoadingDialog = true;
                titleMiddleText.setText("暂不合适");
                loadBiddings();
                break;
            case R.id.tvInvitation:
                statusFilter = "4";
                currentPage = 1;
                filterPopup.dismiss();
                showLoadingDialog = true;
                titleMiddleText.setText("面试邀约");
                loadBiddings();
                break;
        }
    }

    @Override
    public void onRefresh() {//下拉刷新
        // Keeps statusFilter, so the refresh reloads the list for the filter currently shown.
        currentPage = 1;
        loadBiddings();
    }

    @Override
    public void onLoadMore() {
        // Sends currentPage as it stands, together with the current filter.
        loadBiddings();
    }

}
