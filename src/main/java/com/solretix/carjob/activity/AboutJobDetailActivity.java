/*
 * Shows one job's detail screen. On creation it looks up its views, reads the job id and company
 * id stored in SpUtils, and posts a detail request whose response goes to
 * AboutJobDetailLoadCallback. The collect, uncollect and résumé-submit requests follow the same
 * pattern: each builds form parameters with a "por" value and the login user id, then hands them
 * with this activity to its own callback class. fillTags rebuilds a FlowLayout from a string
 * array, one styled TextView per tag. Click listeners are separate classes built with this
 * activity, so its package-private fields and final methods are open to them.
 */
package com.solretix.carjob.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solretix.carjob.R;
import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.entity.JobDetailVo;
import com.solretix.carjob.util.DensityUtil;
import com.solretix.carjob.util.SpUtils;
import com.solretix.carjob.view.FlowLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.HttpUtils;

public class AboutJobDetailActivity extends ShareAbstractActivity {
    FlowLayout welfareFlow;
    FlowLayout expectFlow;
    TextView employText;
    LinearLayout employLayout;
    LinearLayout collectLayout;

    /**
     * Starts as an empty JobDetailVo rather than null, so reading it before any response arrives
     * does not hit a null reference.
     */
    JobDetailVo jobDetail = new JobDetailVo();
    private ImageView backButton;
    ScrollView scrollView;
    TextView noDataText;
    ImageView companyLogo;
    DisplayImageOptions imageOptions;
    LinearLayout highlightsLayout;
    TextView collectText;

    TextView nameText;
    TextView compensationText;
    TextView cityText;
    TextView fullTimeText;
    TextView dateText;
    TextView shouldDoText;
    private TextView needText;
    TextView companyNameText;

    String resumeId;
    String positionName;
    String userId;
    String phone;

    /**
     * 图片加载
     */
    ImageLoader imageLoader = ImageLoader.getInstance();

    private String jobId = "";
    private String companyId = "";
    private ImageView shareButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the flag is already set when the base class's onCreate
        // runs.
        this.titleVisible = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_job_detail_about);

        initViews();
    }

    private void initViews() {

        // Loading, empty-URI and failure cases all fall back to the same default head icon. Images
        // are cached in memory and on disk and drawn with a 120-pixel rounded-corner displayer.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_head_defualt_s)

                .showImageForEmptyUri(R.drawable.icon_head_defualt_s)

                .showImageOnFail(R.drawable.icon_head_defualt_s)

                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)

                .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(120))

                .build();

        scrollView= (ScrollView) findView(R.id.fragment_jobdetail_scrollview);

        highlightsLayout = (LinearLayout) findView(R.id.zhiewiliangdian_ll);

        // The scroll content starts hidden, and initViews itself never makes it visible again.
        scrollView.setVisibility(View.GONE);

        noDataText = (TextView) findView(R.id.fragment_jobdetail_nodata);

        backButton = (ImageView) findView(R.id.job_detail_back);

        shareButton = (ImageView) findView(R.id.job_detail_share);

        nameText = (TextView) findView(R.id.jobDetailName);
        compensationText = (TextView) findView(R.id.jobDetailCompensation);
        cityText = (TextView) findView(R.id.jobDetailCity);
        fullTimeText = (TextView) findView(R.id.jobDetailFullTime);
        dateText = (TextView) findView(R.id.jobDetailDate);
        companyLogo = (ImageView) findView(R.id.jobDetailCompanyLogo);
        companyLogo.setOnClickListener(new AboutJobDetailClickListener(this));
        companyNameText = (TextView) findView(R.id.jobDetailCompanyName);


        welfareFlow = (FlowLayout) findView(R.id.jobDetailWelfareFlow);
        expectFlow = (FlowLayout) findView(R.id.jobDetailWehopeFlow);
        shouldDoText = (TextView) findView(R.id.jobDetailShouldDo);
        needText = (TextView) findView(R.id.jobDetailWeNeed);

        collectText = (TextView) findView(R.id.collect);

        employText = (TextView) findView(R.id.employ);

        employLayout = (LinearLayout) findView(R.id.jobdetail_employ_ll);

        collectLayout = (LinearLayout) findView(R.id.jobdetail_collect_ll);



        // Both ids come from SpUtils with "" as the default, so with nothing stored the request
        // below still goes out with an empty position_id.
        jobId = SpUtils.getValue(this, "job_id", "");
        companyId = SpUtils.getValue(this,"KEY_COMPANY_ID", "");

        loadJobDetail(jobId);

        backButton.setOnClickListener(new AboutJobDetailBackListener(this));
        shareButton.setOnClickListener(new AboutJobDetailClickListener2(this));
    }


    private void loadJobDetail(String jobId) {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams rp=new RequestParams();
        rp.addBodyParameter("por", "300");
        rp.addBodyParameter("position_id", jobId);
        rp.addBodyParameter("user_id", CarApplication.getLoginUserId());
        // Coordinates are sent only when the application holds a last location; otherwise the
        // request carries just the position and user ids. Both values become strings by
        // concatenation with "".
        if (CarApplication.getInstance().lastLocation != null) {
            rp.addBodyParameter("longitude", CarApplication.getInstance().lastLocation.getLongitude() + "");
            rp.addBodyParameter("latitude", CarApplication.getInstance().lastLocation.getLatitude() + "");
        }
        // The callback gets jobId and the same RequestParams, so it has the id and parameters that
        // were actually sent.
        httpUtils.send("https://api.jobsite.example/app_v1.0/", rp, new AboutJobDetailLoadCallback(this, jobId, rp));
    }

    final void collectJob(String jobId) {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams rp=new RequestParams();
        rp.addBodyParameter("por", "308");
        rp.addBodyParameter("job_id", jobId);
        rp.addBodyParameter("user_id", CarApplication.getLoginUserId());
        httpUtils.send("https://api.jobsite.example/app_v1.0/", rp, new CollectCallback(this, rp));
    }

    final void uncollectJob(String jobId) {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams rp=new RequestParams();
        rp.addBodyParameter("por", "811");
        // Unlike collectJob, this request spells its keys jobId and userId in camel case; each
        // request keeps its own spelling.
        rp.addBodyParameter("jobId", jobId);
        rp.addBodyParameter("userId", CarApplication.getLoginUserId());
        httpUtils.send("https://api.jobsite.example/app_v1.0/", rp, new CollectJobCallback(this, rp));
    }

    /**
     * matchRate is not sent to the server; it is only handed to ApplyJobCallback together with the
     * parameters.
     */
    void submitResume(String resumeId, String jobId, String matchRate) {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams rp=new RequestParams();
        rp.addBodyParameter("por", "309");
        rp.addBodyParameter("resume_id", resumeId);
        rp.addBodyParameter("job_id", jobId);
        rp.addBodyParameter("user_id", CarApplication.getLoginUserId());
        httpUtils.send("https://api.jobsite.example/app_v1.0/", rp, new ApplyJobCallback(this, matchRate, rp));
    }

    /**
     * 填充标签
     *
     * @param layout
     * @param tags
     */
    void fillTags(FlowLayout layout, String[] tags) {

        // Clearing first means a second call replaces the tags instead of appending to them. An
        // empty array leaves the layout empty, and a null array throws at tags.length.
        layout.removeAllViews();

        //获取margin的像素
        int margin_px = DensityUtil.dip2px(this, 4);

        DensityUtil.dip2px(this, 20);

        // The colour is resolved once before the loop and reused for every tag.
        int textColor = getResources().getColor(R.color.text_gray_general);

        int length = tags.length;
        for (int i = 0; i < length; i++) {
            TextView textView = new TextView(this);

            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each tag is spaced by margin_px on all sides. The padding below is three times that
            // horizontally and half of it vertically, using integer division: for margin_px 12
            // that gives 36 and 6, and for 9 it gives 27 and 4.
            lp.setMargins(margin_px, margin_px, margin_px, margin_px);

            textView.setLayoutParams(lp);

            textView.setGravity(Gravity.CENTER);
            textView.setPadding(margin_px * 3, margin_px / 2, margin_px * 3, margin_px / 2);

            textView.setTextColor(textColor);

            textView.setBackgroundResource(R.drawable.sign_bg);

            textView.setText(tags[i]);

            layout.addView(textView);
        }
    }
}
