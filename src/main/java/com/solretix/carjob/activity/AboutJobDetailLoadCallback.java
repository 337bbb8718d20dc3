/*
 * Turns the reply to one job-detail request into the screen of AboutJobDetailActivity. onStart
 * shows the loading dialog and logs the request. onSuccess parses the body into a JobDetailVo
 * stored on the activity, then branches on its code: it shows the no-data text, fills every detail
 * widget, or toasts the server message. onFailure closes the dialog and toasts a fixed error text.
 * The callback writes straight into the activity's views and fields, and it passes itself to the
 * collect and apply click listeners it installs.
 */
package com.solretix.carjob.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.R;
import com.solretix.carjob.entity.JobDetailVo;
import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.util.DateUtils;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.RequestUrlLogger;
import com.solretix.carjob.util.StringUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.Objects;

class AboutJobDetailLoadCallback extends RequestCallBack<String> {
	final AboutJobDetailActivity activity;
	final String jobId;
	final RequestParams request;

	AboutJobDetailLoadCallback(AboutJobDetailActivity activity,
			String jobId, RequestParams request) {

		this.activity = activity;
		this.jobId = jobId;
		this.request = request;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		
		// An empty JobDetailVo is set first, so that when parsing throws the catch block still has
		// an object to put the error message on. The code checks below then run against that
		// object.
		activity.jobDetail = new JobDetailVo();

		try {
			// An empty body parses to null: it counts as a reply that does not parse.
			activity.jobDetail = Objects.requireNonNull(JSON.parseObject(responseInfo.result,
					JobDetailVo.class));
		} catch (Exception e) {
			e.printStackTrace();
			activity.jobDetail.setMessage("服务器异常 ，请稍后重试");
		}
		LogUtils.error("返回的数据====" + responseInfo.result);
		// Code "218" hides the detail scroll view and shows the no-data text. "200" fills the
		// page. Any other code toasts the reply's message. Each of the three branches closes the
		// loading dialog opened in onStart.
		if ("218".equals(activity.jobDetail.getCode())) {

			LoadingDialog.close();
			activity.scrollView.setVisibility(View.GONE);
			activity.noDataText.setVisibility(View.VISIBLE);

		} else if ("200".equals(activity.jobDetail.getCode())) {

			if (activity.jobDetail != null) {

				// Set visible explicitly because the "218" branch sets the same view to GONE.
				activity.scrollView.setVisibility(View.VISIBLE);

				activity.nameText.setText(activity.jobDetail.getJob_title());
				// The pay range shows as low-high: a low of 5000 and a high of 8000 give
				// "5000-8000". A null side prints as "null", because String.format renders null
				// that way.
				activity.compensationText.setText(String.format("%s-%s", activity.jobDetail.getPay_low(),
						activity.jobDetail.getPay_high()));
				// A blank city hides the city label instead of showing an empty one.
				if (StringUtils.isNotBlank(activity.jobDetail.getCity())) {
					activity.cityText.setText(activity.jobDetail.getCity());
					activity.cityText.setVisibility(View.VISIBLE);
				}else {
					activity.cityText.setVisibility(View.GONE);
				}

				// Type codes "1" to "4" each set their own label: unlimited, full-time, part-time
				// or internship. Any other value leaves fullTimeText as it was.
				if ("1".equals(activity.jobDetail.getType())) {
					activity.fullTimeText.setText("不限");
				}
				if ("2".equals(activity.jobDetail.getType())) {
					activity.fullTimeText.setText("全职");
				}
				if ("3".equals(activity.jobDetail.getType())) {
					activity.fullTimeText.setText("兼职");
				}
				if ("4".equals(activity.jobDetail.getType())) {
					activity.fullTimeText.setText("实习");
				}

				activity.dateText.setText(DateUtils
						.formatDate(activity.jobDetail.getCreate_time()));

				// The logo URL is the image host followed directly by the logo path, with no
				// separator added: host "h/" and logo "a.png" load "h/a.png". A null logo skips
				// loading and leaves the view's current image.
				if (activity.jobDetail.getLogo() != null) {
					LogUtils.error("返回的图片的地址===="+activity.jobDetail.getImgHost()
							+ activity.jobDetail.getLogo());
					activity.imageLoader.displayImage(activity.jobDetail.getImgHost()
							+ activity.jobDetail.getLogo(), activity.companyLogo,
							activity.imageOptions);
				}

				activity.companyNameText.setText(activity.jobDetail.getCompany_name());



				// Share fields are copied onto the activity for use outside this callback.
				activity.shareUrl = activity.jobDetail.getShare_url();
				activity.shareTitle = activity.jobDetail.getShare_title();
				activity.shareContent = activity.jobDetail.getShare_content();
				activity.shareImg = activity.jobDetail.getShare_img();

				activity.shouldDoText.setText(activity.jobDetail
						.getJob_description());
				// Both tag arrays start empty, so fillTags gets a non-null array even when the
				// field is blank. A value such as "a,b" splits into two tags.
				String[] blink = new String[0];
				String[] require = new String[0];
				// The blink field also decides whether the highlights block is shown. The require
				// field toggles no layout here.
				if (StringUtils.isNotBlank(activity.jobDetail.getBlink()))
				{
					blink = activity.jobDetail.getBlink().split(",");
					 activity.highlightsLayout.setVisibility(View.VISIBLE);
				}
				else
					activity.highlightsLayout.setVisibility(View.GONE);
				if (StringUtils.isNotBlank(activity.jobDetail.getRequire()))
					require = activity.jobDetail.getRequire().split(",");

				if (StringUtils.isNotBlank(activity.jobDetail.getSkill()))
					activity.jobDetail.getSkill().split(",");
				if (StringUtils.isNotBlank(activity.jobDetail.getCertificate()))
					activity.jobDetail.getCertificate().split(
							",");

				// Blink tags go to the welfare flow and require tags to the expectation flow.
				activity.fillTags(activity.welfareFlow, blink);
				activity.fillTags(activity.expectFlow, require);

				//判断是否收藏
				if ("1".equals(activity.jobDetail.getCollect())){
					// Collect value "1" gives the collected look: orange text, filled icon and the
					// tag "collected". Any other value gives white text, the outlined icon and the
					// tag "unCollected". The tag records on the view which state is shown.
					activity.collectText.setText("已收藏");
					activity.collectText.setTextColor(activity.getResources().getColor(R.color.text_orange));
					activity.collectText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_collect, 0, 0, 0);
					activity.collectText.setTag("collected");
				}else{
					activity.collectText.setText("收藏");
					activity.collectText.setTextColor(activity.getResources().getColor(R.color.white));
					activity.collectText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_uncollect, 0, 0, 0);
					activity.collectText.setTag("unCollected");
				}
				//监听收藏按钮
				activity.collectLayout.setOnClickListener(new CollectClickListener(this));
				// The layout and the text each get their own listener, and both are built around
				// this callback.
				activity.collectText.setOnClickListener(new CollectClickListener2(this));

				//填充职位的状态
				if ("2".equals(activity.jobDetail.getStatus())){
					// Statuses "2" to "6" each show a grey, unclickable apply button with their
					// own label and icon. Status "6" clears the icon.
					activity.employText.setText("已投递");
					activity.employLayout.setBackgroundColor(activity.getResources().getColor(R.color.gray_hs));
					activity.employText.setTextColor(activity.getResources().getColor(R.color.white));
					activity.employText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jobdetail_sended, 0, 0, 0);

					activity.employLayout.setClickable(false);
				}else if ("3".equals(activity.jobDetail.getStatus())){
					activity.employText.setText("筛选中");
					activity.employLayout.setBackgroundColor(activity.getResources().getColor(R.color.gray_hs));
					activity.employText.setTextColor(activity.getResources().getColor(R.color.white));
					activity.employText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jobdetail_sended, 0, 0, 0);
					activity.employLayout.setClickable(false);

				}else if ("4".equals(activity.jobDetail.getStatus())){
					activity.employText.setText("暂不合适");
					activity.employLayout.setBackgroundColor(activity.getResources().getColor(R.color.gray_hs));
					activity.employText.setTextColor(activity.getResources().getColor(R.color.white));
					activity.employText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jobdetail_unfit, 0, 0, 0);

					activity.employLayout.setClickable(false);
				}else if ("5".equals(activity.jobDetail.getStatus())){
					activity.employText.setText("面试邀约");
					activity.employLayout.setBackgroundColor(activity.getResources().getColor(R.color.gray_hs));
					activity.employText.setTextColor(activity.getResources().getColor(R.color.white));
					activity.employText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jobdetail_face, 0, 0, 0);

					activity.employLayout.setClickable(false);
				}else if ("6".equals(activity.jobDetail.getStatus())){
					activity.employText.setText("已结束");
					activity.employLayout.setBackgroundColor(activity.getResources().getColor(R.color.gray_hs));
					activity.employText.setTextColor(activity.getResources().getColor(R.color.white));
					activity.employText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

					activity.employLayout.setClickable(false);
				}else {

					// Only statuses outside "2" to "6" reach here, for example null or "1".
					// Clickability is set back on because every other branch turns it off.
					activity.employLayout.setClickable(true);
					activity.employLayout.setOnClickListener(new JobDetailClickListener(this));
				}

			}

			LoadingDialog.close();

		} else {
			LoadingDialog.close();
			// The toast shows the reply's own message, or the fixed error text set when parsing
			// failed.
			activity.showToast(activity.jobDetail.getMessage());

		}

	}

	@Override
	public void onFailure(HttpException error,
			String msg) {
		LoadingDialog.close();
		activity.showToast("服务器异常 ，请稍后重试");
	}

	@Override
	public void onStart() {
		super.onStart();

		// The dialog opened here is closed by each outcome branch of onSuccess and by onFailure.
		LoadingDialog.show(activity, true);
		RequestUrlLogger.logRequestUrl(request);
	}
}
