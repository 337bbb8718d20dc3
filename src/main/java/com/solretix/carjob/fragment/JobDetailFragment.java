/*
 * Loads and shows one job posting, and sends the collect, uncollect and apply requests for it.
 * initView binds the views, reads the job id and company id from shared preferences, and calls
 * loadJobDetail. Each request is a form post that carries a "por" code and the login user id, and
 * its reply goes to its own callback object, which is given this fragment and the params. showTags
 * fills a FlowLayout with one styled TextView per tag.
 */
package com.solretix.carjob.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solretix.carjob.R;
import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.entity.JobDetailVo;
import com.solretix.carjob.util.DensityUtil;
import com.solretix.carjob.util.SpUtils;
import com.solretix.carjob.view.FlowLayout;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class JobDetailFragment extends CarBaseFragment {
	private static JobDetailFragment instance;
	TextView noDataText;
	LinearLayout advantagesLayout;
	Context context;

	TextView nameText, compensationText, cityText, fullTimeText, dateText,
			companyNameText, shouldDoText;
	private TextView weNeedText;
	TextView collectText;
	TextView employText;
	LinearLayout employLayout;
	LinearLayout collectLayout;
	ScrollView scrollView;
	/**
	 * Starts as an empty vo, so it is non-null before any reply arrives.
	 */
	JobDetailVo jobDetail = new JobDetailVo();
	ImageView companyLogo;
	RelativeLayout simpleLayout;
	FlowLayout welfareFlow, hopeFlow;

	DisplayImageOptions imageOptions;
	ImageLoader imageLoader = ImageLoader.getInstance();
	private String jobId = "";
	String companyId="";

	/**
	 * This always replaces the cached instance with a new fragment instead of reusing it;
	 * onDestroy clears the field.
	 */
	public static JobDetailFragment getInstance() {
		instance = new JobDetailFragment();
		return instance;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		instance = null;

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}

	@Override
	View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_job_detail, null);
	}

	@Override
	void initView(View view) {
		// One option set for image loads: the default head drawable is shown while loading, for an
		// empty uri and on failure, and bitmaps are cached in memory and on disk and drawn rounded
		// with radius 120.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.icon_head_defualt_s)
				.showImageForEmptyUri(R.drawable.icon_head_defualt_s)
				.showImageOnFail(R.drawable.icon_head_defualt_s)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(120))
				.build();
		scrollView = (ScrollView) findView(view,
				R.id.fragment_jobdetail_scrollview);
		advantagesLayout = (LinearLayout) findView(view,
				R.id.zhiewiliangdian_ll);
		// Hidden from the start, before the detail request is sent.
		scrollView.setVisibility(View.GONE);
		noDataText = (TextView) findView(view, R.id.fragment_jobdetail_nodata);

		nameText = (TextView) findView(view, R.id.jobDetailName);
		compensationText = (TextView) findView(view,
				R.id.jobDetailCompensation);
		cityText = (TextView) findView(view, R.id.jobDetailCity);
		fullTimeText = (TextView) findView(view, R.id.jobDetailFullTime);
		dateText = (TextView) findView(view, R.id.jobDetailDate);
		companyLogo = (ImageView) findView(view, R.id.jobDetailCompanyLogo);
		simpleLayout = (RelativeLayout) findView(view,
				R.id.job_detail_simple_rel);
		companyNameText = (TextView) findView(view, R.id.jobDetailCompanyName);
		welfareFlow = (FlowLayout) findView(view, R.id.jobDetailWelfareFlow);
		hopeFlow = (FlowLayout) findView(view, R.id.jobDetailWehopeFlow);
		shouldDoText = (TextView) findView(view, R.id.jobDetailShouldDo);
		weNeedText = (TextView) findView(view, R.id.jobDetailWeNeed);
		collectText = (TextView) findView(view, R.id.collect);
		employText = (TextView) findView(view, R.id.employ);
		employLayout = (LinearLayout) findView(view, R.id.jobdetail_employ_ll);
		collectLayout = (LinearLayout) findView(view, R.id.jobdetail_collect_ll);
		// Both ids come from shared preferences with empty-string defaults, and the job id is sent
		// as position_id whatever its value.
		jobId = SpUtils.getValue(context, "job_id", "");
		companyId = SpUtils.getValue(context, "KEY_COMPANY_ID", "");
		loadJobDetail(jobId);
	}

	private void loadJobDetail(String positionId) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("por", "300");
		params.addBodyParameter("position_id", positionId);
		params.addBodyParameter("user_id", CarApplication.getLoginUserId());
		// The place is sent only once a fix is known.
		if(CarApplication.getInstance().lastLocation != null){
			// The coordinates are sent as the decimal text of their double values.
			params.addBodyParameter("longitude",CarApplication.getInstance().lastLocation.getLongitude()+"");
			params.addBodyParameter("latitude", CarApplication.getInstance().lastLocation.getLatitude()+"");
		}
		httpUtils.send("https://api.jobs.example/app_v1.0/", params,
				new JobDetailCallback(this, positionId, params));
	}

	final void collectJob(String jobId) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		// Collecting uses the keys job_id and user_id, while cancelCollect sends jobId and userId,
		// so the parameter names of the two requests differ.
		params.addBodyParameter("por", "308");
		params.addBodyParameter("job_id", jobId);
		params.addBodyParameter("user_id", CarApplication.getLoginUserId());
		httpUtils.send("https://api.jobs.example/app_v1.0/", params,
				new CollectResponseCallback(this, params));
	}

	final void cancelCollect(String jobId) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("por", "811");
		params.addBodyParameter("jobId", jobId);
		params.addBodyParameter("userId", CarApplication.getLoginUserId());
		httpUtils.send("https://api.jobs.example/app_v1.0/", params,
				new UncollectResponseCallback(this, params));
	}

	/**
	 * matching is not sent in the request. Only the callback receives it, to show the score.
	 */
	void applyJob(String resumeId, String jobId, String matching) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("por", "309");
		params.addBodyParameter("resume_id", resumeId);
		params.addBodyParameter("job_id", jobId);
		params.addBodyParameter("user_id", CarApplication.getLoginUserId());
		httpUtils.send("https://api.jobs.example/app_v1.0/", params,
				new ApplyJobResponseCallback(this, matching, params));
	}

	void showTags(FlowLayout layout, String[] tags) {
		// The existing tags are removed first, so a second call replaces the chips instead of
		// adding to them.
		layout.removeAllViews();
		// px4 is 4dp in pixels; the margins use it on every side, and the padding uses three times
		// it horizontally and half of it vertically, so where 4dp is 6 px the padding is 18 and 3.
		int px4 = DensityUtil.dip2px(context, 4.0F);
		DensityUtil.dip2px(context, 20.0F);
		int textColor = context.getResources().getColor(
				R.color.text_gray_general);
		// A null array throws NullPointerException in this loop, and an empty array leaves the
		// layout empty.
		for (String tag : tags) {
			TextView tagView = new TextView(context);
			ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params.setMargins(px4, px4, px4, px4);
			tagView.setLayoutParams(params);
			tagView.setGravity(Gravity.CENTER);
			tagView.setPadding(px4 * 3, px4 / 2, px4 * 3, px4 / 2);
			tagView.setTextColor(textColor);
			tagView.setBackgroundResource(R.drawable.sign_bg);
			tagView.setText(tag);
			layout.addView(tagView);
		}
	}
}
