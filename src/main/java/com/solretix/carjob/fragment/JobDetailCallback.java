/*
 * Handles the reply to the job detail request and fills the detail screen from it. onStart shows
 * the loading dialog and logs the URL. onSuccess parses into the fragment's shared jobDetail
 * field. On code "200" it fills texts, logo, tags, share info and the save and apply buttons, and
 * attaches click listeners that carry this callback's jobId. Code "218" swaps the scroll view for
 * the no-data text, and other codes toast the message. Later, the apply, save and unsave callbacks
 * change the same button views set here.
 */
package com.solretix.carjob.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.R;
import com.solretix.carjob.activity.JobDetailActivity;
import com.solretix.carjob.entity.JobDetailVo;
import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.util.DateUtils;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.RequestUrlLogger;
import com.solretix.carjob.util.SpUtils;
import com.solretix.carjob.util.StringUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.Objects;

class JobDetailCallback extends RequestCallBack<String> {
    final JobDetailFragment fragment;
    /**
     * Passed on through the listeners this callback creates, which read it back as callback.jobId.
     */
    final String jobId;
    /**
     * Held only so onStart can log its URL.
     */
    final RequestParams request;

    JobDetailCallback(JobDetailFragment fragment, String jobId, RequestParams request) {
        this.fragment = fragment;
        this.jobId = jobId;
        this.request = request;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Stored on the fragment before parsing, so if parsing fails, other code reads the
        // fallback object with its error message. MatchingClickListener reads getMatching from
        // this field at click time.
        this.fragment.jobDetail = new JobDetailVo();
        try {
            // An empty body parses to null: it counts as a reply that does not parse.
            this.fragment.jobDetail = Objects.requireNonNull(JSON.parseObject(responseInfo.result, JobDetailVo.class));
        } catch (Exception e) {
            e.printStackTrace();
            this.fragment.jobDetail.setMessage("服务器异常 ，请稍后重试");
        }
        LogUtils.error("返回的数据====" + responseInfo.result);
        LoadingDialog.close();
        // Only "218" hides scrollView and shows noDataText. The "200" branch shows scrollView but
        // never hides noDataText again.
        if ("218".equals(this.fragment.jobDetail.getCode())) {
            this.fragment.scrollView.setVisibility(View.GONE);
            this.fragment.noDataText.setVisibility(View.VISIBLE);
        } else if ("200".equals(this.fragment.jobDetail.getCode())) {
            if (this.fragment.jobDetail != null) {
                this.fragment.scrollView.setVisibility(View.VISIBLE);
                this.fragment.nameText.setText(this.fragment.jobDetail.getJob_title());
                // Joined as low-high: pay_low "5000" and pay_high "8000" give "5000-8000". A null
                // value prints as "null" through %s.
                this.fragment.compensationText.setText(String.format("%s-%s", this.fragment.jobDetail.getPay_low(), this.fragment.jobDetail.getPay_high()));
                if (StringUtils.isNotBlank(this.fragment.jobDetail.getCity())) {
                    this.fragment.cityText.setText(this.fragment.jobDetail.getCity());
                    this.fragment.cityText.setVisibility(View.VISIBLE);
                } else {
                    this.fragment.cityText.setVisibility(View.GONE);
                }
                // At most one of these matches. A type outside "1" to "4" leaves fullTimeText as
                // it was.
                if ("1".equals(this.fragment.jobDetail.getType())) {
                    this.fragment.fullTimeText.setText("不限");
                }
                if ("2".equals(this.fragment.jobDetail.getType())) {
                    this.fragment.fullTimeText.setText("全职");
                }
                if ("3".equals(this.fragment.jobDetail.getType())) {
                    this.fragment.fullTimeText.setText("兼职");
                }
                if ("4".equals(this.fragment.jobDetail.getType())) {
                    this.fragment.fullTimeText.setText("实习");
                }
                this.fragment.dateText.setText(DateUtils.formatDate(this.fragment.jobDetail.getCreate_time()));
                // The logo URL is imgHost and logo joined with no separator. With a null logo, no
                // image is requested and companyLogo keeps what it showed.
                if (this.fragment.jobDetail.getLogo() != null) {
                    LogUtils.error("返回的图片的地址====" + this.fragment.jobDetail.getImgHost() + this.fragment.jobDetail.getLogo());
                    this.fragment.imageLoader.displayImage(this.fragment.jobDetail.getImgHost() + this.fragment.jobDetail.getLogo(), this.fragment.companyLogo, this.fragment.imageOptions);
                }
                // The company link is attached when IS_TO_ENTERPRISE is "1" or unset, since the
                // default is "1". Any other stored value leaves simpleLayout without a listener
                // from here.
                if ("1".equals(SpUtils.getValue(this.fragment.context, "IS_TO_ENTERPRISE", "1"))) {
                    this.fragment.simpleLayout.setOnClickListener(new CompanyJumpListener(this));
                }
                this.fragment.companyNameText.setText(this.fragment.jobDetail.getCompany_name());
                this.fragment.shouldDoText.setText(this.fragment.jobDetail.getJob_description());
                ((JobDetailActivity) this.fragment.activity).setShareInfo(this.fragment.jobDetail.getShare_url(), this.fragment.jobDetail.getShare_title(), this.fragment.jobDetail.getShare_content(), this.fragment.jobDetail.getShare_img());
                // Start as empty arrays so showTags gets an empty array rather than null when a
                // field is blank.
                String[] welfareTags = new String[0];
                String[] requireTags = new String[0];
                if (StringUtils.isNotBlank(this.fragment.jobDetail.getBlink())) {
                    // String.split drops trailing empty entries: "a,b," gives ["a","b"], while
                    // "a,,b" keeps the middle "" as its own tag.
                    welfareTags = this.fragment.jobDetail.getBlink().split(",");
                    // Only the welfare section's visibility follows its data; the requirement
                    // section gets no visibility change here.
                    this.fragment.advantagesLayout.setVisibility(View.VISIBLE);
                } else {
                    this.fragment.advantagesLayout.setVisibility(View.GONE);
                }
                if (StringUtils.isNotBlank(this.fragment.jobDetail.getRequire())) {
                    requireTags = this.fragment.jobDetail.getRequire().split(",");
                }
                if (StringUtils.isNotBlank(this.fragment.jobDetail.getSkill())) {
                    this.fragment.jobDetail.getSkill().split(",");
                }
                if (StringUtils.isNotBlank(this.fragment.jobDetail.getCertificate())) {
                    this.fragment.jobDetail.getCertificate().split(",");
                }
                this.fragment.showTags(this.fragment.welfareFlow, welfareTags);
                this.fragment.showTags(this.fragment.hopeFlow, requireTags);
                // Anything but "1" counts as not saved. The tag set here is what the collect
                // listeners compare against "collected".
                if ("1".equals(this.fragment.jobDetail.getCollect())) {
                    this.fragment.collectText.setText("已收藏");
                    this.fragment.collectText.setTextColor(this.fragment.activity.getResources().getColor(R.color.text_orange));
                    this.fragment.collectText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_collect, 0, 0, 0);
                    this.fragment.collectText.setTag("collected");
                } else {
                    this.fragment.collectText.setText("收藏");
                    this.fragment.collectText.setTextColor(this.fragment.activity.getResources().getColor(R.color.white));
                    this.fragment.collectText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_uncollect, 0, 0, 0);
                    this.fragment.collectText.setTag("unCollected");
                }
                // Both the layout and its text get a toggle listener, so a tap on either one saves
                // or unsaves.
                this.fragment.collectLayout.setOnClickListener(new CollectToggleListener(this));
                this.fragment.collectText.setOnClickListener(new CollectButtonListener(this));
                // Statuses "2" to "6" each show a fixed label on a gray, unclickable apply button.
                // "2" and "3" share one icon, "4" and "5" have their own, and "6" has none. Any
                // other status, including none, leaves the button open for applying.
                if ("2".equals(this.fragment.jobDetail.getStatus())) {
                    this.fragment.employText.setText("已投递");
                    this.fragment.employLayout.setBackgroundColor(this.fragment.activity.getResources().getColor(R.color.gray_hs));
                    this.fragment.employText.setTextColor(this.fragment.activity.getResources().getColor(R.color.white));
                    this.fragment.employText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jobdetail_sended, 0, 0, 0);
                    this.fragment.employLayout.setClickable(false);
                } else if ("3".equals(this.fragment.jobDetail.getStatus())) {
                    this.fragment.employText.setText("筛选中");
                    this.fragment.employLayout.setBackgroundColor(this.fragment.activity.getResources().getColor(R.color.gray_hs));
                    this.fragment.employText.setTextColor(this.fragment.activity.getResources().getColor(R.color.white));
                    this.fragment.employText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jobdetail_sended, 0, 0, 0);
                    this.fragment.employLayout.setClickable(false);
                } else if ("4".equals(this.fragment.jobDetail.getStatus())) {
                    this.fragment.employText.setText("暂不合适");
                    this.fragment.employLayout.setBackgroundColor(this.fragment.activity.getResources().getColor(R.color.gray_hs));
                    this.fragment.employText.setTextColor(this.fragment.activity.getResources().getColor(R.color.white));
                    this.fragment.employText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jobdetail_unfit, 0, 0, 0);
                    this.fragment.employLayout.setClickable(false);
                } else if ("5".equals(this.fragment.jobDetail.getStatus())) {
                    this.fragment.employText.setText("面试邀约");
                    this.fragment.employLayout.setBackgroundColor(this.fragment.activity.getResources().getColor(R.color.gray_hs));
                    this.fragment.employText.setTextColor(this.fragment.activity.getResources().getColor(R.color.white));
                    this.fragment.employText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jobdetail_face, 0, 0, 0);
                    this.fragment.employLayout.setClickable(false);
                } else if ("6".equals(this.fragment.jobDetail.getStatus())) {
                    this.fragment.employText.setText("已结束");
                    this.fragment.employLayout.setBackgroundColor(this.fragment.activity.getResources().getColor(R.color.gray_hs));
                    this.fragment.employText.setTextColor(this.fragment.activity.getResources().getColor(R.color.white));
                    this.fragment.employText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    this.fragment.employLayout.setClickable(false);
                } else {
                    // The only path that attaches the apply listener. A successful apply then
                    // disables the button through ApplyJobResponseCallback.
                    this.fragment.employLayout.setClickable(true);
                    this.fragment.employLayout.setOnClickListener(new MatchingClickListener(this));
                }
            }
        } else {
            // After a parse failure this shows the catch block's message, unless a fresh
            // JobDetailVo already carries "218" or "200".
            this.fragment.showToast(this.fragment.jobDetail.getMessage());
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Closes the dialog opened in onStart; the screen keeps whatever it showed before.
        LoadingDialog.close();
        this.fragment.showToast("服务器异常 ，请稍后重试");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Shown before the request runs and closed in both onSuccess and onFailure.
        LoadingDialog.show(this.fragment.context, true);
        RequestUrlLogger.logRequestUrl(this.request);
    }
}
