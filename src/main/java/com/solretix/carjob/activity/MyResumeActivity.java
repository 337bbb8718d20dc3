/*
 * Shows the logged-in user's own resume screen and lets them change how visible the resume is. The
 * flow starts in onCreate, which calls initViews. initViews looks up every view, attaches the list
 * and grid adapters, builds the status popup and finally sends the load request. Three requests go
 * to the same endpoint and differ only in their "por" value and parameters: load by userId, change
 * status by resumeId, and refresh by resumeId. The resumeId and openStatus fields are shared state
 * between the request methods, the click handler and the status picker.
 */
package com.solretix.carjob.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solretix.carjob.R;
import com.solretix.carjob.adapter.CertificateAdapter;
import com.solretix.carjob.adapter.EducationAdapter;
import com.solretix.carjob.adapter.EnterpriseLevelAdapter;
import com.solretix.carjob.adapter.ExperienceAdapter;
import com.solretix.carjob.adapter.ProjectExperienceAdapter;
import com.solretix.carjob.adapter.WorksAdapter;
import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.entity.EnterpriseLevelItemVo;
import com.solretix.carjob.entity.MyResumeCertificateItemVo;
import com.solretix.carjob.entity.MyResumeEducationItemVo;
import com.solretix.carjob.entity.MyResumeExperienceItemVo;
import com.solretix.carjob.entity.MyResumeProjectExperienceItemVo;
import com.solretix.carjob.fragment.PopupFragment;
import com.solretix.carjob.sweetalertdialoglibrary.SweetAlertDialog;
import com.solretix.carjob.util.DensityUtil;
import com.solretix.carjob.util.StringUtils;
import com.solretix.carjob.view.FlowLayout;
import com.solretix.carjob.view.NoScrollGridView;
import com.solretix.carjob.view.NoScrollListView;
import com.solretix.carjob.view.showtips.ShowTipsView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.HttpUtils;

/**
 * Handles its own clicks through onClick, covering both the main screen and the PopupWindow views.
 * It is also registered as the PopupFragment click listener when the status picker is shown.
 */
public class MyResumeActivity extends CarBaseActivity implements View.OnClickListener, PopupFragment.PopupClickListener {
    TextView openTypeText;
    private TextView popOpenText;
    private TextView popPauseText, popEntrustText, popCancelText;
    ShowTipsView firstTipsView;
    ShowTipsView tipsOverlay;
    TextView integritySendText;
    DisplayImageOptions displayOptions;
    TextView numberText;
    ImageView headIconImage;
    TextView nameText;
    TextView sexAndMarriageText;
    TextView dateText;
    TextView addressText;
    TextView professionText;
    TextView companyText;
    TextView baseYearText;
    TextView baseManufacturerText;
    TextView baseSalaryText;
    TextView baseWorkStateText;
    TextView baseTelText;
    TextView baseEmailText;
    // 求职行业
    FlowLayout jobwantIndustryFlow;
    // 求职职能
    FlowLayout jobwantFunctionFlow;
    // 求职地点
    FlowLayout jobwantAddressFlow;
    RelativeLayout jobwantIndustryRel, jobwantFunctionRel, jobwantAddressRel;
    TextView jobwantNatureText, jobwantSalaryText, jobwantTimeText;
    RelativeLayout jobwantNatureRel, jobwantSalaryRel, jobwantTimeRel;
    private LinearLayout jobwantInfoLayout;
    private LinearLayout jobExperienceInfoLayout;
    private LinearLayout educationInfoLayout, languageLevelLayout, projectExperienceLayout,
            skillLayout, certificateLayout, evaluateLayout, labelLayout;
    RelativeLayout videoRel, picRel, worksRel;
    // 工作经历
    private NoScrollListView jobExperienceListView;
    // 教育经历
    private NoScrollListView educationListView;
    // 项目经历
    private NoScrollListView projectExperienceListView;
    // 证书
    private NoScrollListView certificateListView;
    // 外语水平
    FlowLayout languageLevelFlow;
    // 技能
    FlowLayout skillFlow;
    // 职位标签
    FlowLayout labelFlow;
    // 评价
    TextView evaluateText;
    TextView integrityText;
    /**
     * Shared Universal Image Loader singleton, used together with displayOptions for the head
     * icon.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Backing lists for the four scrolling sections; each one is passed to the adapter declared
     * right below it, so both must change together.
     */
    private ArrayList<MyResumeExperienceItemVo> experienceItems = new ArrayList<MyResumeExperienceItemVo>();
    private ArrayList<MyResumeEducationItemVo> educationItems = new ArrayList<MyResumeEducationItemVo>();
    private ArrayList<MyResumeProjectExperienceItemVo> projectItems = new ArrayList<MyResumeProjectExperienceItemVo>();
    private ArrayList<MyResumeCertificateItemVo> certificateItems = new ArrayList<MyResumeCertificateItemVo>();
    /**
     * Built in a field initializer, so the adapter receives the activity as context before
     * onCreate has run.
     */
    ExperienceAdapter experienceAdapter = new ExperienceAdapter(this,
            experienceItems);
    EducationAdapter educationAdapter = new EducationAdapter(this,
            educationItems);
    ProjectExperienceAdapter projectAdapter = new ProjectExperienceAdapter(
            this, projectItems);
    CertificateAdapter certificateAdapter = new CertificateAdapter(this,
            certificateItems);
    // 视频
    private ArrayList<EnterpriseLevelItemVo> videoItems = new ArrayList<EnterpriseLevelItemVo>();
    // 照片
    private ArrayList<EnterpriseLevelItemVo> picItems = new ArrayList<EnterpriseLevelItemVo>();
    // 作品
    private ArrayList<EnterpriseLevelItemVo> worksItems = new ArrayList<EnterpriseLevelItemVo>();
    /**
     * Starts empty; the status and refresh requests send whatever value this holds at the moment
     * of the click.
     */
    String resumeId = "";
    /**
     * Current visibility choice ("1", "2" or "3", per the picker's javadoc); it drives which
     * option showOpenSelectPopup highlights.
     */
    String openStatus = "1";

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so anything the base onCreate reads already sees false.
        titleVisible = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_resume);
        initViews();
    }

    private void initViews() {
        // Uses the same placeholder for loading, an empty URI and a failed load, and caches in
        // memory and on disk. It honours EXIF orientation, and a RoundedBitmapDisplayer radius of
        // 0 leaves the corners square.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.myresume_icon)
                .showImageForEmptyUri(R.drawable.myresume_icon)
                .showImageOnFail(R.drawable.myresume_icon).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(0)).build();
        // The video and photo adapters share one class and differ only by the "1" / "2" argument.
        videoAdapter = new EnterpriseLevelAdapter(this, videoItems, "1");
        picAdapter = new EnterpriseLevelAdapter(this, picItems, "2");
        worksAdapter = new WorksAdapter(this, worksItems);
        integrityText = (TextView) findView(R.id.myresume_integrity);
        integritySendText = (TextView) findView(R.id.myresume_integrity_send);
        // Back and the completeness hint are wired directly; the other clickable views are wired
        // further down in this method and in initPopup.
        findViewById(R.id.myresume_back).setOnClickListener(this);
        findViewById(R.id.myresume_integrity_send).setOnClickListener(this);
        numberText = (TextView) findView(R.id.myresume_number);
        headIconImage = (ImageView) findView(R.id.myresume_head_icon);
        nameText = (TextView) findView(R.id.myresume_name);
        sexAndMarriageText = (TextView) findView(R.id.myresume_sex_and_marriage);
        dateText = (TextView) findView(R.id.myresume_date);
        addressText = (TextView) findView(R.id.myresume_address);
        professionText = (TextView) findView(R.id.myresume_profession);
        companyText = (TextView) findView(R.id.myresume_company);
        baseYearText = (TextView) findView(R.id.myresume_base_year);
        baseManufacturerText = (TextView) findView(R.id.myresume_base_manufacturer);
        baseSalaryText = (TextView) findView(R.id.myresume_base_salary);
        baseWorkStateText = (TextView) findView(R.id.myresume_base_workstate);
        baseTelText = (TextView) findView(R.id.myresume_base_tel);
        baseEmailText = (TextView) findView(R.id.myresume_base_email);
        jobwantIndustryFlow = (FlowLayout) findView(R.id.myresume_jobwant_industry_flowlayout);
        jobwantFunctionFlow = (FlowLayout) findView(R.id.myresume_jobwant_function_flowlayout);
        jobwantAddressFlow = (FlowLayout) findView(R.id.myresume_jobwant_address_flowlayout);
        jobwantIndustryRel = (RelativeLayout) findView(R.id.myresume_jobwant_industry_rel);
        jobwantFunctionRel = (RelativeLayout) findView(R.id.myresume_jobwant_function_rel);
        jobwantAddressRel = (RelativeLayout) findView(R.id.myresume_jobwant_address_rel);
        jobwantNatureText = (TextView) findView(R.id.myresume_jobwant_nature_text);
        jobwantSalaryText = (TextView) findView(R.id.myresume_jobwant_salary_text);
        jobwantTimeText = (TextView) findView(R.id.myresume_jobwant_time_text);
        jobwantNatureRel = (RelativeLayout) findView(R.id.myresume_jobwant_nature_rel);
        jobwantSalaryRel = (RelativeLayout) findView(R.id.myresume_jobwant_salary_rel);
        jobwantTimeRel = (RelativeLayout) findView(R.id.myresume_jobwant_time_rel);
        jobwantInfoLayout = (LinearLayout) findView(R.id.myresume_jobwant_info_ll);
        jobExperienceInfoLayout = (LinearLayout) findView(R.id.myresume_jobexperience_info_ll);
        educationInfoLayout = (LinearLayout) findView(R.id.myresume_education_info_ll);
        languageLevelLayout = (LinearLayout) findView(R.id.myresume_language_level_ll);
        projectExperienceLayout = (LinearLayout) findView(R.id.myresume_project_experience_ll);
        skillLayout = (LinearLayout) findView(R.id.myresume_skill_ll);
        certificateLayout = (LinearLayout) findView(R.id.myresume_certificate_ll);
        evaluateLayout = (LinearLayout) findView(R.id.myresume_evaluate_ll);
        labelLayout = (LinearLayout) findView(R.id.myresume_label_ll);
        videoRel = (RelativeLayout) findView(R.id.myresume_video_rel);
        picRel = (RelativeLayout) findView(R.id.myresume_pic_rel);
        worksRel = (RelativeLayout) findView(R.id.myresume_works_rel);
        bottomLayout = (LinearLayout) findView(R.id.myresume_bottom_ll);
        topLayout = (RelativeLayout) findView(R.id.myresume_top_rel);
        scrollView = (ScrollView) findView(R.id.myresume_scrollview);
        // The scroll area, bottom bar and top bar all start GONE; nothing in initViews makes them
        // visible again.
        scrollView.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        topLayout.setVisibility(View.GONE);
        noResumeImage = (ImageView) findView(R.id.myresume_noresume);
        openTypeText = (TextView) findView(R.id.myresume_open_type);
        openTypeText.setOnClickListener(this);
        jobExperienceListView = (NoScrollListView) findView(R.id.myresume_jobexperience_listview);
        jobExperienceListView.setAdapter(experienceAdapter);
        educationListView = (NoScrollListView) findView(R.id.myresume_education_listview);
        educationListView.setAdapter(educationAdapter);
        projectExperienceListView = (NoScrollListView) findView(R.id.myresume_project_experience_listview);
        projectExperienceListView.setAdapter(projectAdapter);
        certificateListView = (NoScrollListView) findView(R.id.myresume_certificate_listview);
        certificateListView.setAdapter(certificateAdapter);
        evaluateText = (TextView) findView(R.id.myresume_evaluate_text);
        // 外语水平
        languageLevelFlow = (FlowLayout) findView(R.id.myresume_language_level_flowlayout);
        // 技能
        skillFlow = (FlowLayout) findView(R.id.myresume_skill_flowlayout);
        // 职位标签
        labelFlow = (FlowLayout) findView(R.id.myresume_label_flowlayout);
        shieldText = (TextView) findView(R.id.myresume_shield);
        refreshText = (TextView) findView(R.id.myresume_refresh);
        shieldText.setOnClickListener(this);
        refreshText.setOnClickListener(this);
        videoGridView = (NoScrollGridView) findView(R.id.myresume_video_gridview);
        picGridView = (NoScrollGridView) findView(R.id.myresume_pic_gridview);
        worksListView = (NoScrollListView) findView(R.id.myresume_works_listview);
        // Passes the same list objects that the constructors above already received.
        videoAdapter.setItems(videoItems);
        picAdapter.setItems(picItems);
        worksAdapter.setItems(worksItems);
        videoGridView.setAdapter(videoAdapter);
        picGridView.setAdapter(picAdapter);
        worksListView.setAdapter(worksAdapter);
        // The popup is built before loadResume sends the request, so its views and listeners exist
        // whenever the status menu is used.
        initPopup();
        loadResume();
    }

    private void loadResume() {
        // A new HttpUtils and parameter set is created per call; the callback gets both the
        // activity and the params it was sent with.
        HttpUtils httpUtils = new HttpUtils();
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("por", "800");
        rp.addBodyParameter("userId", CarApplication.getLoginUserId());
        httpUtils.send("https://api.jobapp.example/app_v1.0/", rp, new MyResumeLoadCallback(MyResumeActivity.this, rp));
    }

    private PopupWindow popupWindow;
    private View popupView;

    /**
     * Inflates the status menu once and keeps it in popupWindow. All four options route back to
     * onClick, where the open, pause and entrust cases dismiss it.
     */
    void initPopup() {
        popupView = View.inflate(this, R.layout.pop_resume_set, null);
        popOpenText = (TextView) findViewIn(popupView, R.id.pop_resume_open);
        popPauseText = (TextView) findViewIn(popupView, R.id.pop_resume_pause);
        popEntrustText = (TextView) findViewIn(popupView, R.id.pop_resume_entrust);
        popCancelText = (TextView) findViewIn(popupView, R.id.tvCancel);
        popOpenText.setOnClickListener(this);
        popPauseText.setOnClickListener(this);
        popEntrustText.setOnClickListener(this);
        popCancelText.setOnClickListener(this);

        // The final true makes the window focusable, and MATCH_PARENT in both directions makes it
        // cover the whole screen.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        // A transparent background drawable is set because PopupWindow relies on one for
        // outside-touch dismissal on older Android releases.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setAnimationStyle(R.style.umeng_socialize_popup_dialog_anim);
        popupWindow.update();
    }

    /**
     * Replaces the flow's children with one plain white label per string, without margin or
     * background. For example, if pad is 8 px, each label gets 8 px left and right padding and 4
     * px top and bottom. An empty array leaves the flow empty, and a null array throws in the
     * loop.
     */
    void addWhiteTags(FlowLayout industryFlow, String[] tgs) {
        // Clears old tags first, so calling this again replaces the tags instead of appending to
        // them.
        industryFlow.removeAllViews();
        int pad = DensityUtil.dip2px(this, 4);
        int color = getResources().getColor(R.color.white);
        for (String tag : tgs) {
            TextView textView = new TextView(this);
            ViewGroup.MarginLayoutParams dm = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(dm);
            textView.setPadding(pad, pad / 2, pad, pad / 2);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(color);
            textView.setTextSize(18);
            textView.setText(tag);
            industryFlow.addView(textView);
        }
    }

    /**
     * Same as addWhiteTags, except each label is gray, sits on the label background drawable and
     * has pad margins on every side. Those margins keep neighbouring tags apart inside the flow.
     */
    final void addGrayTags(FlowLayout industryFlow, String[] tgs) {
        industryFlow.removeAllViews();
        int pad = DensityUtil.dip2px(this, 4);
        int color = getResources().getColor(R.color.gray);
        for (String tag : tgs) {
            TextView textView = new TextView(this);
            ViewGroup.MarginLayoutParams dm = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // With pad of 8 px, two adjacent tags end up 16 px apart, because each contributes its
            // own 8 px margin.
            dm.setMargins(pad, pad, pad, pad);
            textView.setLayoutParams(dm);
            textView.setPadding(pad, pad / 2, pad, pad / 2);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.myresume_lable_bg);
            textView.setTextColor(color);
            textView.setTextSize(18);
            textView.setText(tag);
            industryFlow.addView(textView);
        }
    }

    @Override
    public void onClick(View view) {
        // Handles the main-screen buttons and the PopupWindow options; the PopupFragment picker
        // reports through the PopupClickListener interface instead.
        switch (view.getId()) {
            case R.id.myresume_back:
                finish();
                break;
            case R.id.myresume_open_type:
                // Passes the locally stored status, so the picker highlights the last choice made
                // in this activity.
                showOpenSelectPopup(R.layout.myresume_open_select, openStatus);
                break;
            case R.id.myresume_integrity_send:
                // Informational dialog with only a confirm button and no confirm listener
                // attached.
                new SweetAlertDialog(MyResumeActivity.this)
                        .setTitleText("简历完整度")
                        .showCancelButton(false)
                        .showConfirmButton(true)
                        .setConfirmText("确定")
                        .setContentText("1、完整度60%以下的简历不会被企业HR看到\n2、完整度越高，曝光度越高 \n3、完善基本信息、工作经验、教育经历、绑定手机号，均可提升完整度")
                        .show();
                break;
            case R.id.myresume_shield:
                Intent shield = new Intent(this, EnterpriseShieldActivity.class);
                startActivity(shield);
                break;
            case R.id.myresume_refresh:
                refreshResume();
                break;
            case R.id.pop_resume_open:
                // The open, pause and entrust cases share one pattern: close the menu, update the
                // label, send the status to the server, then store the new value. openStatus
                // changes as soon as the request is sent, without waiting for the response.
                popupWindow.dismiss();
                openTypeText.setText("完全公开");
                updateOpenStatus("1");
                openStatus = "1";
                break;
            case R.id.pop_resume_pause:
                openTypeText.setText("暂时保密");
                popupWindow.dismiss();
                updateOpenStatus("2");
                openStatus = "2";
                break;
            case R.id.pop_resume_entrust:
                popupWindow.dismiss();
                openTypeText.setText("委托给优才顾问");
                updateOpenStatus("3");
                openStatus = "3";
                break;
            // Removes the tips overlay from the window's decor view and drops the reference to it.
            case R.id.ptr_id_header:
                ViewGroup overlay = (ViewGroup) getWindow().getDecorView();
                overlay.removeView(tipsOverlay);
                tipsOverlay = null;
                break;
        }
    }

    /**
     * Sends the chosen status ("1", "2" or "3") together with the current resumeId.
     */
    private void updateOpenStatus(String type) {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("por", "801");
        rp.addBodyParameter("resumeId", resumeId);
        rp.addBodyParameter("status", type);
        httpUtils.send("https://api.jobapp.example/app_v1.0/", rp, new SettingsCallback(MyResumeActivity.this, rp));
    }

    // 简历刷新
    private void refreshResume() {
        // Same request shape as updateOpenStatus, with only the resumeId as a parameter and a
        // different callback.
        HttpUtils httpUtils = new HttpUtils();
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("por", "802");
        rp.addBodyParameter("resumeId", resumeId);
        httpUtils.send("https://api.jobapp.example/app_v1.0/", rp, new ResumeRefreshCallback(MyResumeActivity.this, rp));
    }

    private TextView shieldText, refreshText;
    LinearLayout bottomLayout;
    RelativeLayout topLayout;
    ScrollView scrollView;
    ImageView noResumeImage;

    /**
     * Hides the view when the text is null, empty or blank according to StringUtils.isBlank;
     * otherwise shows it. For example, "  " would hide the view if isBlank treats whitespace as
     * blank, while "A" shows it.
     */
    void setVisibleIfNotEmpty(View view, String text) {
        if (StringUtils.isBlank(text) || "".equals(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    // 视频列表
    private NoScrollGridView videoGridView;
    EnterpriseLevelAdapter videoAdapter;
    // 照片列表
    private NoScrollGridView picGridView;
    EnterpriseLevelAdapter picAdapter;
    // 作品
    private NoScrollListView worksListView;
    WorksAdapter worksAdapter;

    /**
     * 选择简历公开方式
     *
     * @param layoutResID 弹窗布局
     * @param status      1公开 2保密 3委托
     */
    private void showOpenSelectPopup(int layoutResID, String status) {
        // Inflates a fresh panel on every call rather than reusing popupView from initPopup. The
        // four ids given to setClickedIds are the clicks the fragment reports back to this
        // listener.
        View popupView = View.inflate(this, layoutResID, null);
        PopupFragment popupFragment = PopupFragment.createBuilder(this, fragmentManager)
                .setCancelableOnTouchOutside(true).setPanelView(popupView).setClickedIds(new int[]{R.id.pop_resume_open, R.id.pop_resume_pause,
                        R.id.pop_resume_entrust, R.id.pop_resume_cancel}).setListener(this).show();
        // The option views are looked up through the fragment after show() has returned.
        TextView openTv = (TextView) popupFragment.findPanelView(R.id.pop_resume_open);
        TextView pauseTv = (TextView) popupFragment.findPanelView(R.id.pop_resume_pause);
        TextView entrustTv = (TextView) popupFragment.findPanelView(R.id.pop_resume_entrust);
        // Highlights the selected option in orange and the others in gray; for status "2" only the
        // pause option is orange. Any value other than "1", "2" or "3" leaves the layout's own
        // colours untouched.
        if ("1".equals(status)) {
            openTv.setTextColor(getResources().getColor(R.color.text_orange));
            pauseTv.setTextColor(getResources().getColor(R.color.text_gray_general));
            entrustTv.setTextColor(getResources().getColor(R.color.text_gray_general));
        } else if ("2".equals(status)) {
            openTv.setTextColor(getResources().getColor(R.color.text_gray_general));
            pauseTv.setTextColor(getResources().getColor(R.color.text_orange));
            entrustTv.setTextColor(getResources().getColor(R.color.text_gray_general));
        } else if ("3".equals(status)) {
            openTv.setTextColor(getResources().getColor(R.color.text_gray_general));
            pauseTv.setTextColor(getResources().getColor(R.color.text_gray_general));
            entrustTv.setTextColor(getResources().getColor(R.color.text_orange));
        }
    }

}
