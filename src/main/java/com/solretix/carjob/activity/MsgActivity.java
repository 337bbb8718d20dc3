/*
 * Shows two paged message lists, system messages and company feedback, each a pull-to-refresh list
 * inside a two-page ViewPager that a radio tab group switches. On creation it stores read times in
 * shared preferences, builds the pages and picks the starting tab from the content_type in the
 * push extras. Both lists report pull events to this activity, which sends one paged request. The
 * page counter and request code come from currentRequest, 500 for system and 501 for company. The
 * stored read times are read before the new entry time is written, so requests carry the earlier
 * values.
 */
package com.solretix.carjob.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solretix.carjob.R;
import com.solretix.carjob.adapter.MsgCompanyAdapter;
import com.solretix.carjob.adapter.MsgSystemAdapter;
import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.util.DateUtils;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.SpUtils;
import com.solretix.carjob.view.pullview.AbPullListView;
import com.solretix.carjob.view.pullview.PullListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.HttpUtils;
import cn.jpush.android.api.JPushInterface;

public class MsgActivity extends CarBaseActivity implements PullListener {
    /**
     * Both read times are captured once in initViews as epoch seconds turned into strings, then
     * sent unchanged with every later request.
     */
    private String systemReadTime;
    private String companyReadTime = "";
    AbPullListView systemListView;
    ViewPager viewPager;
    MsgPagerAdapter pagerAdapter;
    ImageView backButton;
    RadioGroup tabGroup;
    MsgCompanyAdapter companyAdapter;
    AbPullListView companyListView;
    MsgSystemAdapter systemAdapter;
    /**
     * Selects which list loadMessages and onRefresh serve: 500 means the system list and 501 the
     * company list. It starts at 500.
     */
    int currentRequest = 500;
    int systemPage = 1;
    int companyPage = 1;

    boolean showLoadingDialog = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already set when the base onCreate runs.
        titleVisible = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg);
        //保存进入界面的时间
        SpUtils.putValue(this, "MSG_READ_TIME", System.currentTimeMillis() / 1000); //秒
        LogUtils.error("保存的时间=======" + SpUtils.getValue(this, "MSG_READ_TIME", System.currentTimeMillis() / 1000));
        // initViews must run before the READ_* writes below, because it reads READ_SYSTEM_TIME and
        // READ_COMPANY_TIME; swapping the order would send the time of this very visit. When a key
        // was never saved, the getValue default is the current second.
        initViews();
        int contentType = R.id.rbMsgSystem;
        String extras = getIntent().getStringExtra("cn.jpush.android.EXTRA");
        // A missing extra, bad JSON or a missing content_type all throw here and are caught, which
        // leaves contentType at the system tab id.
        try {
            JSONObject object = new JSONObject(extras);
            contentType = object.getInt("content_type");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.error("收到的content_type=======" + contentType);
        // Only content_type 2 is mapped to a tab id; any other number is used as a view id as it
        // stands. For example 1 stays 1, and if no tab has that id the lookup below gives null and
        // the system tab is chosen.
        if (contentType == 2) {
            contentType = R.id.rbMsgCompany;
        }

        RadioButton button = (RadioButton) findViewIn(tabGroup, contentType);
        //如果指定的maincheckedid有问题，则选中默认的id
        if (button == null) {
            button = (RadioButton) findViewIn(tabGroup, R.id.rbMsgSystem);
        }
        button.setChecked(true);
        // Switches on the mapped value, so only a content_type of 2 records the company read time.
        // Every other case, including the fallback to the system tab, records the system read
        // time.
        switch (contentType) {
            case R.id.rbMsgCompany: //以企业反馈方式进来的
                SpUtils.putValue(this, "READ_COMPANY_TIME", System.currentTimeMillis() / 1000);
                break;
            default: //以系统消息方式进来的
                SpUtils.putValue(this, "READ_SYSTEM_TIME", System.currentTimeMillis() / 1000);
                break;
        }
    }

    private void initViews() {
        LogUtils.error("当前的时间的时间戳======" + System.currentTimeMillis() / 1000 + "当前的时间====" + DateUtils.formatTodayCn());
        // Read here but used only as request parameters in loadMessages.
        systemReadTime = SpUtils.getValue(this, "READ_SYSTEM_TIME", System.currentTimeMillis() / 1000) + "";
        companyReadTime = SpUtils.getValue(this, "READ_COMPANY_TIME", System.currentTimeMillis() / 1000) + "";
        tabGroup = (RadioGroup) findView(R.id.rgMsgSwitch);
        backButton = (ImageView) findView(R.id.ivBack);
        backButton.setOnClickListener(new MsgBackListener(this));

        viewPager = (ViewPager) findView(R.id.viewPager);
        // The adapter constructor also creates both list views and their adapters and assigns them
        // to the activity fields, so those fields stay null until this line has run.
        pagerAdapter = new MsgPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new MsgPageChangeListener(this));
        tabGroup.setOnCheckedChangeListener(new MsgTabCheckedListener(this));
    }

    /**
     * Depends on pagerAdapter having been built in initViews, since both the list and the empty
     * view come from its constructor.
     */
    final void setCompanyEmptyView() {
        companyListView.setEmptyView(pagerAdapter.companyEmptyView);
    }

    final void setSystemEmptyView() {
        systemListView.setEmptyView(pagerAdapter.systemEmptyView);
    }

    /**
     * Holds exactly two pages, index 0 for system messages and 1 for company feedback. Each page
     * is a RelativeLayout with a list and an empty view stacked to fill it.
     */
    class MsgPagerAdapter extends PagerAdapter {

        View systemEmptyView;
        View companyEmptyView;

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity test is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are kept in pageViews and never recreated; a destroyed page is only detached,
            // and the same view is added again when it returns.
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        List<View> pageViews;

        public MsgPagerAdapter() {
            pageViews = new ArrayList<>();
            RelativeLayout system = new RelativeLayout(MsgActivity.this);
            RelativeLayout company = new RelativeLayout(MsgActivity.this);
            systemListView = new AbPullListView(MsgActivity.this);
            companyListView = new AbPullListView(MsgActivity.this);

            systemListView.setDivider(null);
            companyListView.setDivider(null);

            systemAdapter = new MsgSystemAdapter(MsgActivity.this, new ArrayList<>());
            companyAdapter = new MsgCompanyAdapter(MsgActivity.this, new ArrayList<>());
            systemListView.setAdapter(systemAdapter);
            companyListView.setAdapter(companyAdapter);
            systemListView.setAbOnListViewListener(MsgActivity.this); //设置上拉下拉
            companyListView.setAbOnListViewListener(MsgActivity.this);



            // Both empty views inflate the same layout. The system one hides the company info
            // block and the button, while the company one shows them, and both start GONE.
            systemEmptyView = View.inflate(MsgActivity.this, R.layout.msg_system_empty, null);
            TextView tv = (TextView) findViewIn(systemEmptyView, R.id.tvNoMsg);
            LinearLayout llCompany = (LinearLayout) findViewIn(systemEmptyView, R.id.llNoMsgCompanyInfo);
            View btGoto = findViewIn(systemEmptyView, R.id.btGotoDeliverResume);
            btGoto.setOnClickListener(new MsgCloseListener(this, MsgActivity.this));
            tv.setText("暂无任何信息");
            llCompany.setVisibility(View.GONE);
            btGoto.setVisibility(View.GONE);
            systemEmptyView.setVisibility(View.GONE);


            companyEmptyView = View.inflate(MsgActivity.this, R.layout.msg_system_empty, null);
            TextView textView = (TextView) findViewIn(companyEmptyView, R.id.tvNoMsg);
            LinearLayout lllCompany = (LinearLayout) findViewIn(companyEmptyView, R.id.llNoMsgCompanyInfo);
            View btGot = findViewIn(companyEmptyView, R.id.btGotoDeliverResume);
            btGot.setOnClickListener(new MsgBackClickListener(this, MsgActivity.this));
            textView.setText("暂无任何企业反馈");
            lllCompany.setVisibility(View.VISIBLE);
            btGot.setVisibility(View.VISIBLE);
            companyEmptyView.setVisibility(View.GONE);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            system.addView(systemListView, params);
            company.addView(companyListView, params);
            //不能用同一个空的空view
            system.addView(systemEmptyView, params);
            company.addView(companyEmptyView, params);

            pageViews.add(system);
            pageViews.add(company);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // JPush's lifecycle hooks are paired with the activity's resume and pause.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    void loadMessages() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        // Any currentRequest other than 500 or 501 sends no currentPage at all.
        switch (currentRequest) {
            case 500:
                //系统
                params.addBodyParameter("currentPage", String.valueOf(systemPage));
                break;
            case 501:
                //企业
                params.addBodyParameter("currentPage", String.valueOf(companyPage));
                break;
        }
        // The same code is sent as por, so 500 asks for system messages and 501 for company ones;
        // pageSize is fixed at 20.
        params.addBodyParameter("por", String.valueOf(currentRequest));
        params.addBodyParameter("userId", CarApplication.getLoginUserId());
        params.addBodyParameter("pageSize", "20");
        params.addBodyParameter("readSTime", systemReadTime); //请求时传的
        params.addBodyParameter("readCTime", companyReadTime); //请求时传的
        // The callback is given the params, so it can see what was requested.
        httpUtils.send("https://api.jobs.example/app_v1.0/", params, new MsgListCallback(this, params));

    }

    @Override
    public void onRefresh() {
        //下拉刷新
        switch (currentRequest) {
            case 500:
                systemPage = 1;
                loadMessages();
                break;
            case 501:
                companyPage = 1;
                loadMessages();
                break;
        }


    }

    @Override
    public void onLoadMore() {
        // Sends the current tab's page counter unchanged; this method does not advance it.
        loadMessages();
    }
}
