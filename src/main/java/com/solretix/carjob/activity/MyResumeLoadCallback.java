/*
 * Loads MyResumeActivity's resume screen. onStart shows the loading dialog and logs the request
 * URL. onSuccess parses the body into a MyResumeVo. For code "200" it either fills every section
 * (when resumeIsTrue is "1") or shows only the no-resume image, and then posts a ScrollToTopTask.
 * The callback writes directly into the activity's fields, including openStatus, resumeId,
 * firstTipsView and tipsOverlay, so those values stay on the activity after the load. onFailure
 * closes the dialog and toasts the error text.
 */
package com.solretix.carjob.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.R;
import com.solretix.carjob.entity.EnterpriseLevelItemVo;
import com.solretix.carjob.entity.MyResumeVo;
import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.RequestUrlLogger;
import com.solretix.carjob.util.SpUtils;
import com.solretix.carjob.view.showtips.ShowTipsBuilder;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.Objects;

/**
 * Fills MyResumeActivity's resume screen from the JSON in responseInfo.result. Only a code of exactly "200"
 * fills the views. Any other code shows the message as a toast and leaves the screen as it was.
 */
class MyResumeLoadCallback extends RequestCallBack<String> {
    /**
     * Kept only so onStart can log the request URL.
     */
    final RequestParams request;
    final MyResumeActivity activity;

    MyResumeLoadCallback(MyResumeActivity myResumeActivity, RequestParams request) {
        this.activity = myResumeActivity;
        this.request = request;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Fallback object, so the catch can attach its error message for the toast below.
        MyResumeVo myResumeVo = new MyResumeVo();
        try {
            // An empty body parses to null: it counts as a reply that does not parse.
            myResumeVo = Objects.requireNonNull(JSON.parseObject(responseInfo.result, MyResumeVo.class));
        } catch (Exception e) {
            myResumeVo.setMessage("服务器异常 ，请稍后重试");
            e.printStackTrace();
        }
        // The dialog opened in onStart is closed before any branch runs, whether parsing worked or
        // not.
        LoadingDialog.close();
        LogUtils.error("返回的数据====" + responseInfo.result);
        if (!"200".equals(myResumeVo.getCode())) {
            this.activity.showToast(myResumeVo.getMessage());
        } else {
            LogUtils.error("myResumeVo.getResumeIsTrue()====" + myResumeVo.getResumeIsTrue());
            // Only "1" fills the screen; any other value, null included, goes to the else branch
            // that hides the three layouts and shows noResumeImage.
            if ("1".equals(myResumeVo.getResumeIsTrue())) {
                // A missing completeness counts as 0%
                if (myResumeVo.getComplete() == null || 60 > Integer.parseInt(myResumeVo.getComplete())) {
                    this.activity.integritySendText.setText("不可投递");
                } else {
                    this.activity.integritySendText.setText("可投递");
                }
                // openStatus keeps the raw status even when it is none of "1", "2" or "3"; in that
                // case openTypeText keeps whatever text it already had.
                this.activity.openStatus = myResumeVo.getStatus();
                if ("1".equals(myResumeVo.getStatus())) {
                    this.activity.openTypeText.setText("完全公开");
                }
                if ("2".equals(myResumeVo.getStatus())) {
                    this.activity.openTypeText.setText("暂时保密");
                }
                if ("3".equals(myResumeVo.getStatus())) {
                    this.activity.openTypeText.setText("委托给示例平台");
                }
                // Stored on the activity so the id outlives this callback.
                this.activity.resumeId = myResumeVo.getResumeId();
                LogUtils.error("resumeId======" + myResumeVo.getResumeId());
                // The no-resume branch below sets the same four views the opposite way.
                this.activity.bottomLayout.setVisibility(View.VISIBLE);
                this.activity.topLayout.setVisibility(View.VISIBLE);
                this.activity.scrollView.setVisibility(View.VISIBLE);
                this.activity.noResumeImage.setVisibility(View.GONE);
                LogUtils.error("保存的IS_FIRST_IN========" + SpUtils.getValue(this.activity, "IS_FIRST_IN", "0"));
                // Show the guide overlay only on the first visit
                if ("0".equals(SpUtils.getValue(this.activity, "IS_FIRST_IN", "0"))) {
                    // Builds an overlay anchored on integrityText with two fixed images and a
                    // delay of 400. The same view is then kept in both firstTipsView and
                    // tipsOverlay, and the activity itself receives its clicks.
                    this.activity.firstTipsView = new ShowTipsBuilder(this.activity).setTarget(this.activity.integrityText).setTitleImage(R.drawable.guidance_img_diyi_liwu).setDescriptionImage(R.drawable.guidance_img_diyi_shuoming).setDelay(400).build();
                    this.activity.firstTipsView.setId(R.id.ptr_id_header);
                    this.activity.firstTipsView.show(this.activity);
                    this.activity.tipsOverlay = this.activity.firstTipsView;
                    this.activity.firstTipsView.setOnClickListener(this.activity);
                    // The flag is written only after the overlay is shown, so later loads skip
                    // this block. Values are the strings "0" and "1", and "0" is also the default
                    // when nothing is stored.
                    SpUtils.putValue(this.activity, "IS_FIRST_IN", "1");
                }
                // Example: complete "75" puts 75 into the text; null gives 0, matching the null
                // handling of the delivery label above.
                if (myResumeVo.getComplete() != null) {
                    this.activity.integrityText.setText("我的简历完整度" + myResumeVo.getComplete() + "%");
                } else {
                    this.activity.integrityText.setText("我的简历完整度0%");
                }
                this.activity.numberText.setText(myResumeVo.getResume_name());
                // Each text view is then passed to setVisibleIfNotEmpty together with the raw
                // value it displays; the fields below follow the same pairing.
                this.activity.setVisibleIfNotEmpty(this.activity.numberText, myResumeVo.getResume_name());
                // getResume_user_info() is dereferenced here and below without a null check, so
                // this block requires the reply to carry user info.
                this.activity.imageLoader.displayImage(myResumeVo.getResume_user_info().getPhoto(), this.activity.headIconImage, this.activity.displayOptions);
                this.activity.nameText.setText(myResumeVo.getResume_user_info().getName());
                this.activity.setVisibleIfNotEmpty(this.activity.nameText, myResumeVo.getResume_user_info().getName());
                // Any sex value other than exactly "男", null included, gets the other label and
                // the female icon.
                if ("男".equals(myResumeVo.getResume_user_info().getSex())) {
                    this.activity.sexAndMarriageText.setText("男  " + myResumeVo.getResume_user_info().getMarry());
                    this.activity.sexAndMarriageText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.man_large, 0, 0, 0);
                } else {
                    this.activity.sexAndMarriageText.setText("女  " + myResumeVo.getResume_user_info().getMarry());
                    this.activity.sexAndMarriageText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.female_large, 0, 0, 0);
                }
                this.activity.setVisibleIfNotEmpty(this.activity.sexAndMarriageText, myResumeVo.getResume_user_info().getMarry());
                // Year and month are joined as strings, so a null part appears as the text "null".
                // Visibility is decided by the birth year alone.
                this.activity.dateText.setText(myResumeVo.getResume_user_info().getBirth_year() + "年" + myResumeVo.getResume_user_info().getBirth_date() + "月");
                this.activity.addressText.setText(myResumeVo.getResume_user_info().getCity());
                this.activity.professionText.setText(myResumeVo.getResume_user_info().getJob());
                this.activity.companyText.setText(myResumeVo.getResume_user_info().getCompany());
                this.activity.setVisibleIfNotEmpty(this.activity.dateText, myResumeVo.getResume_user_info().getBirth_year());
                this.activity.setVisibleIfNotEmpty(this.activity.addressText, myResumeVo.getResume_user_info().getCity());
                this.activity.setVisibleIfNotEmpty(this.activity.professionText, myResumeVo.getResume_user_info().getJob());
                this.activity.setVisibleIfNotEmpty(this.activity.companyText, myResumeVo.getResume_user_info().getCompany());
                this.activity.baseYearText.setText(myResumeVo.getResume_user_info().getWork_start());
                LogUtils.error("工作年限======" + myResumeVo.getResume_user_info().getWork_start());
                this.activity.baseManufacturerText.setText(myResumeVo.getResume_user_info().getIndustry());
                this.activity.setVisibleIfNotEmpty(this.activity.baseYearText, myResumeVo.getResume_user_info().getWork_start());
                this.activity.setVisibleIfNotEmpty(this.activity.baseManufacturerText, myResumeVo.getResume_user_info().getIndustry());
                // Only an empty secrecy string shows the salary-secret text. Null or any other
                // value shows payNow with the unit, for example payNow "30" gives 30 followed by
                // the unit. baseSalaryText's visibility below still depends on payNow, not on
                // secrecy.
                if ("".equals(myResumeVo.getResume_user_info().getSecrecy())) {
                    this.activity.baseSalaryText.setText("薪资保密");
                } else {
                    this.activity.baseSalaryText.setText(myResumeVo.getResume_user_info().getPayNow() + "万/年");
                }
                this.activity.baseWorkStateText.setText(myResumeVo.getResume_user_info().getStatus());
                this.activity.baseTelText.setText(myResumeVo.getResume_user_info().getPhone());
                this.activity.baseEmailText.setText(myResumeVo.getResume_user_info().getEmail());
                this.activity.setVisibleIfNotEmpty(this.activity.baseSalaryText, myResumeVo.getResume_user_info().getPayNow());
                this.activity.setVisibleIfNotEmpty(this.activity.baseWorkStateText, myResumeVo.getResume_user_info().getStatus());
                this.activity.setVisibleIfNotEmpty(this.activity.baseTelText, myResumeVo.getResume_user_info().getPhone());
                this.activity.setVisibleIfNotEmpty(this.activity.baseEmailText, myResumeVo.getResume_user_info().getEmail());
                // The three expect strings are split on commas without the null checks that
                // language and skill get below, so they must be present. "A,B" gives two tags; ""
                // gives one empty tag.
                this.activity.addWhiteTags(this.activity.jobwantIndustryFlow, myResumeVo.getExpectIndustry().split(","));
                this.activity.addWhiteTags(this.activity.jobwantFunctionFlow, myResumeVo.getExpectProfession().split(","));
                this.activity.addWhiteTags(this.activity.jobwantAddressFlow, myResumeVo.getExpectCity().split(","));
                this.activity.setVisibleIfNotEmpty(this.activity.jobwantIndustryRel, myResumeVo.getExpectIndustry());
                this.activity.setVisibleIfNotEmpty(this.activity.jobwantFunctionRel, myResumeVo.getExpectProfession());
                this.activity.setVisibleIfNotEmpty(this.activity.jobwantAddressRel, myResumeVo.getExpectCity());
                this.activity.jobwantNatureText.setText(myResumeVo.getResume_user_info().getWork_type());
                // The text is built even when pay is null, which concatenates "null" before the
                // unit; the row's visibility follows pay itself.
                this.activity.jobwantSalaryText.setText(myResumeVo.getResume_user_info().getPay() + "万/年");
                this.activity.jobwantTimeText.setText(myResumeVo.getResume_user_info().getEntry_time());
                this.activity.setVisibleIfNotEmpty(this.activity.jobwantNatureRel, myResumeVo.getResume_user_info().getWork_type());
                this.activity.setVisibleIfNotEmpty(this.activity.jobwantSalaryRel, myResumeVo.getResume_user_info().getPay());
                this.activity.setVisibleIfNotEmpty(this.activity.jobwantTimeRel, myResumeVo.getResume_user_info().getEntry_time());
                // The experience, education, project and certificate lists are passed to their
                // adapters as they come from the reply.
                this.activity.experienceAdapter.setItems(myResumeVo.getResumeCompany());
                this.activity.educationAdapter.setItems(myResumeVo.getResume_education());
                this.activity.projectAdapter.setItems(myResumeVo.getResume_project());
                this.activity.certificateAdapter.setItems(myResumeVo.getResume_certificate());
                if (myResumeVo.getResumeLanguage() != null) {
                    this.activity.addWhiteTags(this.activity.languageLevelFlow, myResumeVo.getResumeLanguage().split(","));
                } else {
                    this.activity.languageLevelFlow.setVisibility(View.GONE);
                }
                if (myResumeVo.getResumeSkill() != null) {
                    this.activity.addWhiteTags(this.activity.skillFlow, myResumeVo.getResumeSkill().split(","));
                } else {
                    this.activity.skillFlow.setVisibility(View.GONE);
                }
                // An empty label hides labelFlow with INVISIBLE, which keeps its space, unlike
                // the GONE used for language and skill.
                if ("".equals(myResumeVo.getResumeLabel())) {
                    this.activity.labelFlow.setVisibility(View.INVISIBLE);
                } else {
                    this.activity.addGrayTags(this.activity.labelFlow, myResumeVo.getResumeLabel().split(","));
                }
                this.activity.evaluateText.setText(myResumeVo.getResume_user_info().getSelf_evaluation());
                // Prefix relative media paths with their hosts
                for (int index = 0; index < myResumeVo.getVideo().size(); index++) {
                    EnterpriseLevelItemVo video = (EnterpriseLevelItemVo) myResumeVo.getVideo().get(index);
                    video.setUrl(myResumeVo.getVideoHost() + ((EnterpriseLevelItemVo) myResumeVo.getVideo().get(index)).getUrl());
                    EnterpriseLevelItemVo videoCover = (EnterpriseLevelItemVo) myResumeVo.getVideo().get(index);
                    videoCover.setImg_url(myResumeVo.getImgHost() + ((EnterpriseLevelItemVo) myResumeVo.getVideo().get(index)).getImg_url());
                }
                // Images get only imgHost in front of their url.
                for (int index = 0; index < myResumeVo.getImg().size(); index++) {
                    EnterpriseLevelItemVo image = (EnterpriseLevelItemVo) myResumeVo.getImg().get(index);
                    image.setUrl(myResumeVo.getImgHost() + ((EnterpriseLevelItemVo) myResumeVo.getImg().get(index)).getUrl());
                }
                // The adapters receive the lists after the prefix loops, so they see full URLs.
                this.activity.videoAdapter.setItems(myResumeVo.getVideo());
                this.activity.picAdapter.setItems(myResumeVo.getImg());
                this.activity.worksAdapter.setItems(myResumeVo.getAttachment());
                // The video, image and attachment lists must be non-null. An empty list hides its
                // section; one or more items show it.
                if (myResumeVo.getVideo().size() == 0) {
                    this.activity.videoRel.setVisibility(View.GONE);
                } else {
                    this.activity.videoRel.setVisibility(View.VISIBLE);
                }
                if (myResumeVo.getImg().size() == 0) {
                    this.activity.picRel.setVisibility(View.GONE);
                } else {
                    this.activity.picRel.setVisibility(View.VISIBLE);
                }
                if (myResumeVo.getAttachment().size() == 0) {
                    this.activity.worksRel.setVisibility(View.GONE);
                } else {
                    this.activity.worksRel.setVisibility(View.VISIBLE);
                }
            } else {
                // No-resume case: only noResumeImage stays visible, and none of the fields above
                // are touched.
                this.activity.bottomLayout.setVisibility(View.GONE);
                this.activity.topLayout.setVisibility(View.GONE);
                this.activity.scrollView.setVisibility(View.GONE);
                this.activity.noResumeImage.setVisibility(View.VISIBLE);
            }
            // Posted rather than called directly, so the scroll runs on a later pass of the main
            // thread after this method has finished changing the views; it runs in both branches.
            this.activity.scrollView.post(new ScrollToTopTask(this));
        }
    }

    @Override
    public void onFailure(HttpException error, String str) {
        LoadingDialog.close();
        this.activity.showToast(str);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both onSuccess and onFailure close the dialog shown here.
        LoadingDialog.show(this.activity, true);
        RequestUrlLogger.logRequestUrl(this.request);
    }
}
