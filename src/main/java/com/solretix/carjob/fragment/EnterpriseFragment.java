/*
 * Shows one company's profile in a scroll view, with a tab strip that swaps four child fragments
 * (background, level, impressions, job list) in a frame below the header. initView finds every
 * view, reads the company id saved under KEY_COMPANY_ID, posts the layout runnables, requests the
 * profile from the server and adds the background child as the first tab. The runnables, listeners
 * and callbacks it creates all receive this fragment and work on its package-visible fields. Tab
 * clicks go through switchFragment, which hides the current child and shows or adds the next, and
 * then updateTabHighlight recolours the tabs. The static uiHandler and the child singletons live
 * until onDestroy clears them, and openNavigation hands the company's location to a map app.
 */
package com.solretix.carjob.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solretix.carjob.R;
import com.solretix.carjob.activity.JobDetailActivity;
import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.entity.EnterpriseIntroduceVo;
import com.solretix.carjob.sweetalertdialoglibrary.SweetAlertDialog;
import com.solretix.carjob.util.AppInstallUtil;
import com.solretix.carjob.util.DensityUtil;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.SpUtils;
import com.solretix.carjob.util.StringUtils;
import com.solretix.carjob.view.FlowLayout;
import com.solretix.carjob.view.MyScrollView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Takes click events from the four tabs and scroll events from MyScrollView; its package-private
 * views and fields can be reached by the helper objects that are constructed with this reference.
 */
public class EnterpriseFragment extends CarBaseFragment implements View.OnClickListener, MyScrollView.OnScrollListener {

    /**
     * Public and static, so it can be reached without a fragment reference; it stays null until
     * the last step of initView and is null again after onDestroy.
     */
    public static Handler uiHandler;
    /**
     * Overwritten by every getInstance call and set to null in onDestroy, so it only ever holds
     * the newest fragment.
     */
    private static EnterpriseFragment instance;

    /**
     * The child now shown in the frame. switchFragment hides it before showing another, so it must
     * be set before the first tab click; initView sets it to the background child.
     */
    private Fragment currentFragment;

    LinearLayout switchLayout;
    private LinearLayout switchTopLayout;
    LinearLayout switchInLayout;
    LinearLayout topLayout;
    int layoutHeight;
    private LinearLayout companyDesLayout;
    /**
     * Static, so all instances share one value, which starts at 0.
     */
    public static int frameHeight = 0;

    private TextView levelText;
    private TextView backgroundText;
    private TextView impressText;
    private TextView jobListText;

    Context context;
    MyScrollView scrollView;
    FrameLayout frameLayout;
    ImageLoader imageLoader;
    DisplayImageOptions displayOptions;
    String companyId;

    /**
     * 雷达系统
     */
    SeekBar environmentSeekBar;
    SeekBar welfareSeekBar;
    SeekBar strengthSeekBar;
    SeekBar platformSeekBar;

    TextView environmentNumText;
    TextView welfareNumText;
    TextView strengthNumText;
    TextView platformNumText;

    TextView environmentText;
    TextView welfareText;
    TextView strengthText;
    TextView platformText;
    LinearLayout evaluateLayout;

    /**
     * 初始化控件
     */
    LinearLayout liangdianLayout;
    ImageView logoView;
    TextView careText;
    TextView companyNameText;
    RatingBar ratingBar;
    TextView positionNumsText;
    TextView addressText;
    TextView evaluateText;
    TextView placeButtonText;
    RelativeLayout placeButtonLayout;
    TextView titleText;
    TextView industryText;
    TextView scaleText;
    TextView natureText;
    TextView urlText;
    FlowLayout welfareFlow;
    /**
     * Starts as an empty object, so code that reads it before the profile response arrives never
     * gets null.
     */
    EnterpriseIntroduceVo introduceVo = new EnterpriseIntroduceVo();

    private boolean initialized = false;

    /**
     * Unlike the child fragments' getInstance, this always builds a new fragment and replaces the
     * static reference.
     */
    public static EnterpriseFragment getInstance() {
        instance = new EnterpriseFragment();
        return instance;
    }

    /**
     * Gets the shared image loader and starts with an empty company id; initView reads the real id
     * later.
     */
    public EnterpriseFragment() {
        imageLoader = ImageLoader.getInstance();
        companyId = "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cleanup runs only when uiHandler is set, which means initView has finished. It then
        // drops the impression, job-list and level singletons so the next profile screen builds
        // fresh ones, removes pending messages with what 0 and nulls the handler.
        if (null != uiHandler) {
            LogUtils.error(getClass().getSimpleName() + ".onDestroy()");
            EnterpriseImpressFragment.clearInstance();
            EnterpriseJobListFragment.clearInstance();
            EnterpriseLevelFragment.clearInstance();
            instance = null;
            uiHandler.removeMessages(0);
            uiHandler = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept because initView, the request methods, fillWelfareTags and openNavigation all use
        // this context, which is the host activity.
        this.context = activity;
    }

    @Override
    View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null parent, so the root element's layout_ attributes are not resolved
        // against a container.
        return inflater.inflate(R.layout.fragment_enterprise, null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Sets the support Fragment's private child manager field to null through reflection, so a
        // later getChildFragmentManager call builds a new manager instead of reusing the one bound
        // to the old host. If that field name is missing in the support library on the classpath,
        // the lookup throws and detaching fails with a RuntimeException.
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Runs after inflation, and the order of its steps matters. The scroll view gets its listener
     * before its posted runnables run. The company id must be read before loadCompanyInfo. The
     * background child must be added and recorded in currentFragment before any tab click can
     * reach switchFragment. The handler is created last, and onDestroy treats its presence as
     * proof that setup finished.
     */
    @Override
    void initView(final View container) {
        // DisplayImageOptions 用于配置图片参数和选项，即在加载过程中和显示的时候需要的设置，比如加载中的图片和加载失败时的图片
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_head_defualt_s)
                .showImageForEmptyUri(R.drawable.icon_head_defualt_s)
                .showImageOnFail(R.drawable.icon_head_defualt_s).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(120)).build();

        topLayout = (LinearLayout) findView(container, R.id.fragment_enterprise_top);
        switchInLayout = (LinearLayout) findView(container, R.id.fragment_enterprise_switch_in);
        // 头部导航布局，初始为不可见状态
        switchLayout = (LinearLayout) findView(container, R.id.fragment_enterprise_switch_ll);
        // The header copy and the tab strip both start invisible; nothing in this method shows
        // them again.
        topLayout.setVisibility(View.INVISIBLE);
        switchLayout.setVisibility(View.INVISIBLE);

        // 放置四个按钮的layout
        switchTopLayout = (LinearLayout) findView(container, R.id.fragment_enterprise_switch_top);
        levelText = (TextView) findView(container, R.id.fragment_enterprise_level_text);
        impressText = (TextView) findView(container, R.id.fragment_enterprise_impress_text);
        backgroundText = (TextView) findView(container, R.id.fragment_enterprise_background_text);
        jobListText = (TextView) findView(container, R.id.fragment_enterprise_joblist_text);


        // 展示的企业亮点
        liangdianLayout = (LinearLayout) findView(container, R.id.enterprise_liangdian_ll);

        // 界面头部的最上面的部分start
        logoView = (ImageView) findView(container, R.id.enterpriseLogo);
        // 关注与取消关注的按钮
        careText = (TextView) findView(container, R.id.jobDetailCare);
        // 公司名称
        companyNameText = (TextView) findView(container, R.id.company_name);
        // 综合评价
        ratingBar = (RatingBar) findView(container, R.id.company_rating);
        // 提供的岗位数
        positionNumsText = (TextView) findView(container, R.id.position_nums);
        // 公司的地址
        addressText = (TextView) findView(container, R.id.address);
        // 点开查看评价
        evaluateText = (TextView) findView(container, R.id.enterprise_slide_evaluate);
        // 公司的具体位置
        placeButtonText = (TextView) findView(container, R.id.jobDetailCompanyPlaceButton);
        placeButtonLayout = (RelativeLayout) findView(container, R.id.jobDetailCompanyPlaceButtonRel);
        titleText = (TextView) findView(container, R.id.jobdetail_title_text);

        // 界面头部的最上面的部分end


        // 四个雷达系统
        // 四个雷达的评价
        environmentSeekBar = (SeekBar) findView(container, R.id.seekBarEnvironment);
        environmentText = (TextView) findView(container, R.id.seekBarEnvironmentText);
        welfareSeekBar = (SeekBar) findView(container, R.id.seekBarWelfare);
        welfareText = (TextView) findView(container, R.id.seekBarWelfareText);
        strengthSeekBar = (SeekBar) findView(container, R.id.seekBarStrength);
        strengthText = (TextView) findView(container, R.id.seekBarStrengthText);
        platformSeekBar = (SeekBar) findView(container, R.id.seekBarPlatform);
        platformText = (TextView) findView(container, R.id.seekBarPlatformText);
        frameLayout = (FrameLayout) findView(container, R.id.fragment_enterprise_framelayout);

        evaluateLayout = (LinearLayout) findView(container, R.id.fragment_enterprise_evaluate_ll);

        // 代表的是评价的文字，从上到下属于环境 福利 实力 平台
        environmentNumText = (TextView) findView(container, R.id.seekBarEnvironmentText_num);
        welfareNumText = (TextView) findView(container, R.id.seekBarWelfareText_num);
        strengthNumText = (TextView) findView(container, R.id.seekBarStrengthText_num);
        platformNumText = (TextView) findView(container, R.id.seekBarPlatformText_num);


        // Posted so it runs after the first layout pass, when the container has real measured
        // heights; reading them now would give 0.
        container.post(new EnterpriseHeightRunnable(this, container));

        // 关于公司基本信息的内容
        industryText = (TextView) findView(container, R.id.enterprise_indusry);
        scaleText = (TextView) findView(container, R.id.enterprise_company_scale);
        natureText = (TextView) findView(container, R.id.enterprise_company_nature);
        urlText = (TextView) findView(container, R.id.enterprise_company_url);
        welfareFlow = (FlowLayout) findView(container, R.id.enterprise_WelfareFlow);


        companyDesLayout = (LinearLayout) findView(container, R.id.enterprise_company_des_ll);

        // 给按钮添加监听器
        levelText.setOnClickListener(this);
        impressText.setOnClickListener(this);
        backgroundText.setOnClickListener(this);
        jobListText.setOnClickListener(this);

        // 给 scrollView 添加监听器

        scrollView = (MyScrollView) findView(container, R.id.fragment_enterprise_myScrollView);
        scrollView.setVisibility(View.INVISIBLE);
        scrollView.setOnScrollListener(this);
        // Queued on the view's message queue, so it runs after initView returns and after layout.
        scrollView.post(new ScrollToTopRunnable2(this));

        // Falls back to an empty string when no id is saved, and that empty string is still sent
        // as company_id.
        companyId = SpUtils.getValue(context, "KEY_COMPANY_ID", "");
        // 添加OnPreDrawListener
        addPreDrawListener();

        //请求公司信息
        loadCompanyInfo(companyId);

        //初始化显示背景fragment
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_enterprise_framelayout, EnterpriseBackgroundFragment.getInstance());
        transaction.commit();
        // Recording the default child here lets the first real tab switch hide it.
        currentFragment = EnterpriseBackgroundFragment.getInstance();

        // Posted so it runs on a later pass of the UI thread, after this method and the pending
        // layout.
        scrollView.post(new ResetBackgroundScrollRunnable(this));
        uiHandler = new EnterpriseHandler(this);

    }

    /**
     * 绑定SeekBar的各种事件啊
     */

    final void bindSeekBarListeners() {
        // Each bar gets its own listener object that is bound to this fragment, in the order
        // environment, welfare, strength, platform, which matches the four score text views.
        environmentSeekBar.setOnSeekBarChangeListener(new FirstSliderChangeListener(this));


        welfareSeekBar.setOnSeekBarChangeListener(new SecondSliderChangeListener(this));

        strengthSeekBar.setOnSeekBarChangeListener(new ThirdSliderChangeListener(this));

        platformSeekBar.setOnSeekBarChangeListener(new FourthSliderChangeListener(this));
    }

    private void addPreDrawListener() {
        // The tree observer calls this listener before each draw for as long as it stays
        // registered, not just once.
        topLayout.getViewTreeObserver().addOnPreDrawListener(new BottomOffsetPreDrawListener(this));
    }

    // 初始化seekbar的状态、进度和分数文字
    final void setupSeekBar(SeekBar seekBar, TextView scoreText, int maxValue, int currentValue, String currentScore, boolean enabled) {
        // setMax must come before setProgress, or the progress is clamped by the old maximum. For
        // example, with the default max of 100, setting 150 first would store 100, and raising the
        // max to 200 afterwards would leave it at 100. The enabled flag decides whether the user
        // can drag the bar, and the text shows the score string unchanged.
        seekBar.setEnabled(enabled);
        seekBar.setMax(maxValue);
        seekBar.setProgress(currentValue);
        scoreText.setText(currentScore);

    }

    // 加载公司信息
    void loadCompanyInfo(String companyId) {
        // Sends the profile request asynchronously; EnterpriseInfoCallback gets this fragment and
        // the same params object. The user id is always sent. The coordinates are turned into
        // decimal strings by concatenating them with an empty string.
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("por", "301");
        // 公司的ID
        params.addBodyParameter("company_id", companyId);
        // 用户的ID
        params.addBodyParameter("user_id", CarApplication.getLoginUserId());
        // The place is sent only once a fix is known.
        if (CarApplication.getInstance().lastLocation != null) {
            // 定位的经度
            params.addBodyParameter("longitude", CarApplication.getInstance().lastLocation.getLongitude() + "");
            // 定位的纬度
            params.addBodyParameter("latitude", CarApplication.getInstance().lastLocation.getLatitude() + "");
        }
        // 请求公司的详情信息
        httpUtils.send("https://api.service.example/app_v1.0/", params, new EnterpriseInfoCallback(this, params));
    }

    // 提交公司的状态
    void submitCompanyStatus(String companyId, String companyName, String status) {
        // Sends the follow status. The same status string also goes to AttentionCallback, so the
        // response handler knows which state was requested.
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("por", "310");
        params.addBodyParameter("user_id", CarApplication.getLoginUserId());
        params.addBodyParameter("company_id", companyId);
        params.addBodyParameter("company", companyName);
        params.addBodyParameter("status", status);
        httpUtils.send("https://api.service.example/app_v1.0/", params, new AttentionCallback(this, status, params));
    }

    // 提交公司评价的各项指数
    final void submitOptions(String companyId, String option1, String option2, String option3, String option4) {
        // The four option values are sent as given, with no range check here, under the names
        // option1 to option4 in the caller's order.
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("por", "305");
        params.addBodyParameter("user_id", CarApplication.getLoginUserId());
        params.addBodyParameter("company_id", companyId);
        // 对公司各项评价的得分
        params.addBodyParameter("option1", option1);
        params.addBodyParameter("option2", option2);
        params.addBodyParameter("option3", option3);
        params.addBodyParameter("option4", option4);
        httpUtils.send("https://api.service.example/app_v1.0/", params, new EnterpriseScoreCallback(this, params));
    }

    // 用来显示公司的福利的标签
    void fillWelfareTags(FlowLayout flowLayout, String[] tags) {
        // Clears the old tags first, so calling this again replaces the tags instead of adding to
        // them. Each tag is a TextView with the same margin on all four sides, three times that
        // value as horizontal padding and half of it (integer division) as vertical padding. If
        // dip2px turns 4 dp into 8 px, the padding is 24 px left and right and 4 px top and
        // bottom. An empty array leaves the layout empty.
        flowLayout.removeAllViews();
        int pading = DensityUtil.dip2px(context, 4.0F);
        int textColor = this.context.getResources().getColor(
                R.color.text_gray_general);
        for (String str : tags) {
            TextView textView = new TextView(context);
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(pading, pading, pading, pading);
            textView.setLayoutParams(layoutParams);
            textView.setPadding(pading * 3, pading / 2, pading * 3, pading / 2);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(textColor);
            textView.setBackgroundResource(R.drawable.sign_bg);
            textView.setText(str);
            flowLayout.addView(textView);
        }
    }

    @Override
    public void onClick(View v) {
        // A tab acts only when switchFragment reports a real change. It then posts a scroll
        // runnable, recolours the tabs and, if JobDetailActivity's handler exists, sends it what
        // 0, or what 1 for impressions. Tapping the impressions or job-list tab while it is
        // already shown reloads that list instead. A second tap on the background or level tab
        // does nothing.
        switch (v.getId()) {
            // 公司的背景
            case R.id.fragment_enterprise_background_text:
                // 如果需要切换到 公司的背景介绍的话
                if (switchFragment(EnterpriseBackgroundFragment.getInstance())) {
                    scrollView.post(new ScrollToBackgroundRunnable(this));
                    updateTabHighlight(EnterpriseBackgroundFragment.getInstance());
                    if (JobDetailActivity.handler != null) {
                        JobDetailActivity.handler.sendEmptyMessage(0);
                    }
                }
                break;
            // 公司的等级    企业级别
            case R.id.fragment_enterprise_level_text:
                // 如果需要切换到 公司级别的显示
                if (switchFragment(EnterpriseLevelFragment.getInstance())) {
                    scrollView.post(new ScrollToLevelRunnable(this));
                    updateTabHighlight(EnterpriseLevelFragment.getInstance());
                    if (JobDetailActivity.handler != null) {
                        JobDetailActivity.handler.sendEmptyMessage(0);
                    }
                }
                break;
            // 公司的印象
            case R.id.fragment_enterprise_impress_text:

                if (switchFragment(EnterpriseImpressFragment.getInstance())) {
                    scrollView.post(new ScrollToImpressRunnable(this));
                    updateTabHighlight(EnterpriseImpressFragment.getInstance());
                    if (JobDetailActivity.handler != null) {
                        LogUtils.error("点击了印象，发送了handler");
                        JobDetailActivity.handler.sendEmptyMessage(1);
                    }
                    CarApplication.commentObjectId = companyId;
                } else {
                    EnterpriseImpressFragment.getInstance().refreshList();
                }
                break;
            // 岗位列表
            case R.id.fragment_enterprise_joblist_text:
                if (switchFragment(EnterpriseJobListFragment.getInstance())) {
                    scrollView.post(new ScrollToJobListRunnable(this));
                    updateTabHighlight(EnterpriseJobListFragment.getInstance());
                    if (JobDetailActivity.handler != null) {
                        JobDetailActivity.handler.sendEmptyMessage(0);
                    }
                } else {
                    EnterpriseJobListFragment.getInstance().refresh();
                }
                break;
        }
    }


    /**
     * Compares by identity, so asking for the child that is already shown makes no transaction and
     * returns false. The first visit to a child adds it to the frame, and later visits show the
     * hidden instance, so children keep their views and state while other tabs are open.
     */
    private boolean switchFragment(Fragment toFragment) {
        boolean changed = false;
        if (currentFragment != toFragment) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (!toFragment.isAdded()) {
                transaction.hide(currentFragment).add(R.id.fragment_enterprise_framelayout, toFragment)
                        .commit();
            } else {
                transaction.hide(currentFragment).show(toFragment).commit();
            }
            currentFragment = toFragment;
            changed = true;
        }
        return changed;
    }

    /**
     * Each child's getInstance is compared by identity. Exactly one tab turns main_orange and the
     * other three gray, and a fragment that matches none leaves every tab colour as it was.
     */
    private void updateTabHighlight(Fragment fragment) {
        if (fragment == EnterpriseLevelFragment.getInstance()) {
            setTabSelected(levelText);
            setTabNormal(impressText);
            setTabNormal(backgroundText);
            setTabNormal(jobListText);
        }
        if (fragment == EnterpriseImpressFragment.getInstance()) {
            setTabSelected(impressText);
            setTabNormal(levelText);
            setTabNormal(backgroundText);
            setTabNormal(jobListText);
        }
        if (fragment == EnterpriseBackgroundFragment.getInstance()) {
            setTabSelected(backgroundText);
            setTabNormal(levelText);
            setTabNormal(impressText);
            setTabNormal(jobListText);
        }
        if (fragment == EnterpriseJobListFragment.getInstance()) {
            setTabSelected(jobListText);
            setTabNormal(levelText);
            setTabNormal(impressText);
            setTabNormal(backgroundText);
        }
    }

    /**
     * Needs the fragment to be attached, because getActivity() provides the resources.
     */
    private void setTabNormal(TextView textView) {
        textView.setTextColor(getActivity().getResources().getColor(R.color.gray));
    }

    private void setTabSelected(TextView textView) {
        textView.setTextColor(getActivity().getResources().getColor(R.color.main_orange));
    }


    /**
     * 使用百度地图进行导航
     *
     * @param lat     纬度
     * @param lon     经度
     * @param address 公司的地址
     */
    public void openNavigation(double lat, double lon, String address) {
        // First checks whether any installed activity can handle a geo: URI for these coordinates.
        // If none can, it shows a warning dialog whose confirm button is handled by
        // OpenBaiduMapListener. Otherwise, Baidu navigation is used only when the last location
        // has a non-blank address string and the Baidu Map app is installed; the current fix
        // becomes the start point and its address the start name. If launching the app throws, the
        // same route opens in the web version. If those conditions fail, the plain geo intent is
        // started.
        PackageManager packageManager = context.getPackageManager();
        // For example, lat 31.2 and lon 121.5 give "geo:31.2,121.5".
        Uri uri = Uri.parse("geo:" + lat + "," + lon);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        List<ResolveInfo> activities = packageManager.queryIntentActivities(
                intent, PackageManager.GET_ACTIVITIES);

        if (activities.size() > 0) {
            if (CarApplication.getInstance().lastLocation != null
                    && StringUtils.isNotBlank(CarApplication.getInstance().lastLocation
                    .getAddrStr())
                    && AppInstallUtil.isAppInstalled(context, "com.baidu.BaiduMap")) {
                LatLng startPoint = new LatLng(
                        CarApplication.getInstance().lastLocation.getLatitude(),
                        CarApplication.getInstance().lastLocation.getLongitude());
                LatLng endPoint = new LatLng(lat, lon);
                NaviParaOption option = new NaviParaOption().startPoint(startPoint)
                        .endPoint(endPoint)
                        .startName(CarApplication.getInstance().lastLocation.getAddrStr())
                        .endName(address);
                try {
                    BaiduMapNavigation.openBaiduMapNavi(option, context);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaiduMapNavigation.openWebBaiduMapNavi(option, context);
                }
            } else {
                if (canHandleIntent(intent)) {
                    context.startActivity(intent);
                }
            }
        } else {

            new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE).setContentText(
                    "您尚未安装百度地图app或app版本过低，点击确认安装？").setCancelText("取消")
                    .setConfirmText("确定").showCancelButton(true).showContentText(true)
                    .setCancelClickListener(new CancelDialogListener(this))
                    .setConfirmClickListener(new OpenBaiduMapListener(this)).show();
        }
    }

    /**
     * Returns true when at least one activity resolves the intent. startActivity with no match
     * would throw ActivityNotFoundException, which is why openNavigation checks first.
     */
    public boolean canHandleIntent(Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(
                intent, PackageManager.GET_ACTIVITIES);
        return activities.size() > 0;
    }

}
