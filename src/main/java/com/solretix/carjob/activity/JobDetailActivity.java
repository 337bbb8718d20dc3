/*
 * Hosts either the job-detail or the enterprise-detail fragment in one frame, chosen by the
 * IS_TO_JOBDETAIL_OR_ENTERPRISE extra, and shows the matching title text. ViewUtils.inject fills
 * the annotated fields before initViews runs. Clicks on back, share, comment and send go to
 * listener classes that receive this activity. setShareInfo stores share data for other classes.
 * submitComment posts a reply built from CarApplication's reply fields, and a static handler lives
 * from initViews until onDestroy.
 */
package com.solretix.carjob.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solretix.carjob.R;
import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.fragment.EnterpriseFragment;
import com.solretix.carjob.fragment.JobDetailFragment;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.SpUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 职位详情/公司详情父窗口
 */
public class JobDetailActivity extends ShareAbstractActivity {

	/**
	 * Static, so other classes can post to it without a reference to this activity; it is null
	 * before initViews and after onDestroy, so users must check for null.
	 */
	public static Handler handler;
	@ViewInject(R.id.job_detail_left_rel)
	private RelativeLayout leftLayout;
	@ViewInject(R.id.job_detail_enterprise_rel)
	private RelativeLayout enterpriseLayout;
	@ViewInject(R.id.job_detail_back)
	private ImageView backButton;
	@ViewInject(R.id.job_detail_share)
	private ImageView shareButton;
	@ViewInject(R.id.job_detail_only_enterprise)
	private TextView onlyEnterpriseText;
	@ViewInject(R.id.job_detail_only_jobDetail)
	private TextView onlyJobDetailText;
	@ViewInject(R.id.job_detail_evaluate)
	RelativeLayout evaluateLayout;
	@ViewInject(R.id.job_detail_evaluate_edittext)
	EditText evaluateEdit;
	@ViewInject(R.id.job_detail_evaluate_tv)
	TextView evaluateText;
	@ViewInject(R.id.job_detail_evaluate_edittext_send)
	TextView evaluateSendButton;
	/**
	 * Filled only by setShareInfo; they are null until it is called.
	 */
	String detailShareUrl, detailShareTitle, detailShareContent, detailShareImg;
	/**
	 * initViews overwrites the default "1" with the intent extra, which may be null; any value
	 * other than "1" selects the enterprise fragment.
	 */
	private String detailType = "1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 取消App原TitleBar
		titleVisible = false;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.job_detail);
		// Must run before initViews, which uses the injected text views and buttons directly.
		ViewUtils.inject(this);
		initViews();
	}

	public void setShareInfo(String url, String title, String content, String img) {
		this.detailShareUrl = url;
		this.detailShareTitle = title;
		this.detailShareContent = content;
		this.detailShareImg = img;
	}

	private void initViews() {
		// getExtras() must be non-null here, so the activity has to be started with extras.
		detailType = getIntent().getExtras().getString("IS_TO_JOBDETAIL_OR_ENTERPRISE");
		// Stores "1" when IS_TO_ENTERPRISE is absent and "0" when it is present with any value.
		if (getIntent().getExtras().getString("IS_TO_ENTERPRISE") == null) {
			SpUtils.putValue(this, "IS_TO_ENTERPRISE", "1");
		} else {
			SpUtils.putValue(this, "IS_TO_ENTERPRISE", "0");
		}
		LogUtils.error("1代表职位详情 2代表公司详情====" + detailType);
		// These three are looked up again by the same ids their annotations already name.
		backButton = (ImageView) findViewById(R.id.job_detail_back);
		leftLayout = (RelativeLayout) findViewById(R.id.job_detail_left_rel);
		enterpriseLayout = (RelativeLayout) findViewById(R.id.job_detail_enterprise_rel);
		if ("1".equals(detailType)) {
			// 默认加载JobDetailFragment
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			// replace removes whatever fragment the frame holds before adding this one.
			transaction.replace(R.id.job_detail_framelayout, JobDetailFragment.getInstance());
			transaction.commit();
			onlyJobDetailText.setVisibility(View.VISIBLE);
			onlyEnterpriseText.setVisibility(View.GONE);
		} else {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.job_detail_framelayout, EnterpriseFragment.getInstance());
			transaction.commit();
			onlyEnterpriseText.setVisibility(View.VISIBLE);
			onlyJobDetailText.setVisibility(View.GONE);
		}
		evaluateText.setOnClickListener(new JobDetailEvaluateListener(JobDetailActivity.this));
		backButton.setOnClickListener(new JobDetailBackListener(JobDetailActivity.this));
		shareButton.setOnClickListener(new JobDetailSubmitListener(JobDetailActivity.this));
		evaluateSendButton.setOnClickListener(new JobDetailSendListener(JobDetailActivity.this));
		// Replaces the static handler with one bound to this activity.
		handler = new JobDetailHandler(JobDetailActivity.this);
	}

	/**
	 * The user id sent is the login user. The replied-to user id, content and name come from
	 * CarApplication's reply fields. overall_merit is sent empty, and the text is read from
	 * evaluateEdit when this method runs.
	 */
	final void submitComment(String objId, String userId, String parentId, String p_user_name) {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("por", "307");
		params.addBodyParameter("user_id", CarApplication.getLoginUserId());
		params.addBodyParameter("type", "1");
		params.addBodyParameter("obj_id", objId);
		params.addBodyParameter("p_id", parentId);
		params.addBodyParameter("p_user_id", CarApplication.replyToUserId);
		params.addBodyParameter("p_content", CarApplication.replyToContent);
		params.addBodyParameter("p_user_name", CarApplication.replyToUserName);
		params.addBodyParameter("overall_merit", "");
		params.addBodyParameter("content", evaluateEdit.getText().toString());
		http.send("https://api.service.example/app_v1.0/", params,
				new JobReplyCallback(JobDetailActivity.this, params));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// super.onDestroy has already run; messages with what codes 0, 1 and 2 are removed before
		// the shared reference is cleared.
		if (handler != null) {
			handler.removeMessages(0);
			handler.removeMessages(1);
			handler.removeMessages(2);
			handler = null;
		}
	}
}
