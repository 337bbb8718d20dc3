/*
 * Loads one enterprise's profile and fills EnterpriseFragment with it: logo, rating, tags,
 * industry lines, position count, address, share data, care button and survey sliders. onStart
 * shows the loading dialog. onSuccess parses the reply into the fragment's shared introduceVo,
 * writes the fields the background tab reads to preferences, then fills the views and binds click
 * listeners. Those listeners hold this callback and read fragment.introduceVo only when tapped, so
 * they see whatever the last successful parse stored. The top, switch and scroll layouts become
 * visible only at the end of a full fill.
 */
package com.solretix.carjob.fragment;

import android.text.Html;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.R;
import com.solretix.carjob.activity.JobDetailActivity;
import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.entity.EnterpriseIntroduceVo;
import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.RequestUrlLogger;
import com.solretix.carjob.util.SpUtils;
import com.solretix.carjob.util.StringUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.Objects;

class EnterpriseInfoCallback extends RequestCallBack<String> {
    EnterpriseInfoCallback(EnterpriseFragment fragment, RequestParams request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // introduceVo must already exist for the catch block to set its message on it.
        try {
            // If JSON.parseObject throws, or gives null for an empty body, the previous introduceVo stays and only
            // its message is changed.
            fragment.introduceVo = Objects.requireNonNull(JSON.parseObject(responseInfo.result, EnterpriseIntroduceVo.class));
        } catch (Exception e) {
            e.printStackTrace();
            fragment.introduceVo.setMessage("服务器异常 ，请稍后重试");
        }
        LogUtils.error("返回的数据====" + responseInfo.result);
        // With a code other than "200", the dialog is closed, a toast is shown and the rest of the
        // page is not filled.
        if (!"200".equals(fragment.introduceVo.getCode())) {
            LoadingDialog.close();
            fragment.showToast(fragment.introduceVo.getMessage());
            return;
        }
        // Stored in the static CarApplication.status right after the code check, before any view
        // is touched.
        CarApplication.status = fragment.introduceVo.getOverall_merit_flg();
        if (fragment.introduceVo.getLogo() != null) {
            // The URL is imgHost followed by the logo path, e.g. host "img/" and logo "a.png" give
            // "img/a.png".
            fragment.imageLoader.displayImage((new StringBuilder(String.valueOf(fragment.introduceVo
                    .getImgHost()))).append(fragment.introduceVo.getLogo()).toString(),
                    fragment.logoView, fragment.displayOptions);
        }

        // The rating bar is display only. A score that is missing or not a number shows as 0.
        fragment.ratingBar.setEnabled(false);
        String tags[];

        try {
            fragment.ratingBar.setRating(Float.valueOf(fragment.introduceVo
                    .getOverall_merit_score()));
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
            fragment.ratingBar.setRating(0.0F);
        }
        // The key is written even when there is no introduction, so text from an enterprise shown
        // earlier does not remain.
        if (fragment.introduceVo.getIntroduce() != null) {
            SpUtils.putValue(fragment.activity, "background", fragment.introduceVo.getIntroduce());
        } else {
            SpUtils.putValue(fragment.activity, "background", "");
        }
        // The background tab's 行业/规模/性质/网址 lines read these keys.
        String[] keys = {"hangye", "guimo", "xingzhi", "wangzhi"};
        String[] values = {fragment.introduceVo.getIndustry(), fragment.introduceVo.getCompany_size(),
                fragment.introduceVo.getCompany_nature(), fragment.introduceVo.getWeb()};
        // Each value is stored under the key at the same index, and a null becomes "" for the same
        // reason.
        for (int k = 0; k < keys.length; k++) {
            SpUtils.putValue(fragment.activity, keys[k], values[k] == null ? "" : values[k]);
        }
        // Called after all five keys are written, since the background tab takes its text from
        // them.
        EnterpriseBackgroundFragment.getInstance().showBackground(fragment.activity);
        tags = new String[0];
        // Blink is a comma-separated list, e.g. "a,b" gives two tags. With no highlights, both
        // views are hidden and fillWelfareTags gets an empty array rather than null.
        if (StringUtils.isNotBlank(fragment.introduceVo.getBlink())) {
            tags = fragment.introduceVo.getBlink().split(",");
            fragment.liangdianLayout.setVisibility(View.VISIBLE);
            fragment.welfareFlow.setVisibility(View.VISIBLE);
        } else {
            fragment.welfareFlow.setVisibility(View.GONE);
            fragment.liangdianLayout.setVisibility(View.GONE);
        }
        fragment.fillWelfareTags(fragment.welfareFlow, tags);
        // A missing industry leaves just the label with nothing after it.
        if (fragment.introduceVo.getIndustry() == null) {
            fragment.industryText.setText("行业: ");
        } else {
            fragment.industryText.setText((new StringBuilder("行业: ")).append
                    (fragment.introduceVo.getIndustry()).toString());
        }
        fragment.scaleText.setText((new StringBuilder("规模: ")).append
                (fragment.introduceVo.getCompany_size()).toString());
        fragment.natureText.setText((new StringBuilder("性质: ")).append
                (fragment.introduceVo.getCompany_nature()).toString());
        // The website is shown underlined through Html.fromHtml, and the click handler is bound
        // only when there is text to open.
        if (StringUtils.isNotBlank(fragment.introduceVo.getWeb())) {
            fragment.urlText.setText(Html.fromHtml((new StringBuilder("网址: <u>")).append
                    (fragment.introduceVo.getWeb()).append("</u>").toString()));
            fragment.urlText.setOnClickListener(new WebsiteClickListener(this));
        } else {
            fragment.urlText.setText("网址: 暂无");
        }
        fragment.companyNameText.setText(fragment.introduceVo.getName());
        // A missing count shows as 0 positions.
        if (fragment.introduceVo.getPost_job_num() == null) {
            fragment.positionNumsText.setText("共0个职位");
        } else {
            fragment.positionNumsText.setText((new StringBuilder("共")).append
                    (fragment.introduceVo.getPost_job_num()).append("个职位").toString());
        }
        ((JobDetailActivity) fragment.activity).setShareInfo(fragment.introduceVo.getShare_url
                (), fragment.introduceVo.getShare_title(), fragment.introduceVo.getShare_content(),
                fragment.introduceVo.getShare_img());
        // The address row and place button show only for a non-empty address. The map listener
        // further down is bound separately, based on the coordinates.
        if (fragment.introduceVo.getAddress() != null
                && !"".equals(fragment.introduceVo.getAddress())) {
            fragment.addressText.setText(fragment.introduceVo.getAddress());
            fragment.placeButtonLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.placeButtonLayout.setVisibility(View.GONE);
        }
        LoadingDialog.close();
        // The tag set here is what AttentionClickListener reads to choose between follow and
        // unfollow, so it is set before that listener is bound.
        if ("1".equals(fragment.introduceVo.getIs_attention())) {
            fragment.careText.setBackgroundResource(R.drawable.enterprise_cared);
            fragment.careText.setTag("cared");
        } else {
            fragment.careText.setBackgroundResource(R.drawable.enterprise_uncare);
            fragment.careText.setTag("uncared");
        }
        fragment.careText.setOnClickListener(new AttentionClickListener(this));
        // The survey shows only when Is_comment is "1". With Option_flg "1", the stored Option1..4
        // values are used and must be integer text, since Integer.parseInt is unguarded. Otherwise
        // every slider starts at 50 of 100 and submit is offered.
        if ("1".equals(fragment.introduceVo.getIs_comment())) {
            if ("1".equals(fragment.introduceVo.getOption_flg())) {
                fragment.titleText.setText("我在你心中的分量");
                fragment.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                fragment.evaluateText.setVisibility(View.GONE);
                // In this branch no seek bar listeners or submit handler are attached, and the
                // number labels show the stored strings as they are.
                fragment.setupSeekBar(fragment.environmentSeekBar, fragment.environmentText, 100,
                        Integer.parseInt(fragment.introduceVo.getOption1()),
                        "基本配置，得过且过", false);
                fragment.setupSeekBar(fragment.welfareSeekBar, fragment.welfareText, 100,
                        Integer.parseInt(fragment.introduceVo.getOption2()),
                        "福利待遇过得去，进步空间依然大", false);
                fragment.setupSeekBar(fragment.strengthSeekBar, fragment.strengthText, 100,
                        Integer.parseInt(fragment.introduceVo.getOption3()),
                        "缺少闲暇，无心烦恼", false);
                fragment.setupSeekBar(fragment.platformSeekBar, fragment.platformText, 100,
                        Integer.parseInt(fragment.introduceVo.getOption4()),
                        "得到的都是侥幸，失去的都是人生", false);
                fragment.environmentNumText.setText(fragment.introduceVo.getOption1());
                fragment.welfareNumText.setText(fragment.introduceVo.getOption2());
                fragment.strengthNumText.setText(fragment.introduceVo.getOption3());
                fragment.platformNumText.setText(fragment.introduceVo.getOption4());
            } else {
                fragment.environmentNumText.setText("50");
                fragment.welfareNumText.setText("50");
                fragment.strengthNumText.setText("50");
                fragment.platformNumText.setText("50");
                fragment.setupSeekBar(fragment.environmentSeekBar, fragment.environmentText, 100, 50,
                        "基本配置，得过且过", true);
                fragment.setupSeekBar(fragment.welfareSeekBar, fragment.welfareText, 100, 50,
                        "福利待遇过得去，进步空间依然大", true);
                fragment.setupSeekBar(fragment.strengthSeekBar, fragment.strengthText, 100, 50,
                        "缺少闲暇，无心烦恼", true);
                fragment.setupSeekBar(fragment.platformSeekBar, fragment.platformText, 100, 50,
                        "得到的都是侥幸，失去的都是人生", true);
                fragment.evaluateText.setVisibility(View.VISIBLE);
                // Listeners are bound after the sliders are set to 50, and the submit handler
                // reads their progress only when tapped.
                fragment.bindSeekBarListeners();
                fragment.evaluateText.setOnClickListener(new SurveySubmitClickListener(this));
            }
        } else {
            // Without the survey, the whole evaluation block is removed from the layout.
            fragment.evaluateLayout.setVisibility(View.GONE);
        }
        if (fragment.introduceVo.getLatitude() != null && fragment.introduceVo.getLongitude() != null) {
            fragment.placeButtonLayout.setOnClickListener(new MapNavigateClickListener(this));
        } else {
            // INVISIBLE keeps the text's space in the layout, and the place button gets no click
            // handler.
            fragment.placeButtonText.setVisibility(View.INVISIBLE);
        }
        // Posted to the UI message queue, so the scroll to the top runs after this method has
        // filled and shown the views.
        fragment.scrollView.post(new ScrollToTopRunnable(this));
        fragment.topLayout.setVisibility(View.VISIBLE);
        fragment.switchLayout.setVisibility(View.VISIBLE);
        fragment.scrollView.setVisibility(View.VISIBLE);
        LoadingDialog.close();
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // On an HTTP failure, introduceVo and the views keep their previous state; only the dialog
        // is closed and a toast shown.
        LoadingDialog.close();
        fragment.showToast("服务器异常 ，请稍后重试");
    }

    @Override
    public void onStart() {
        super.onStart();
        // The loading dialog is shown before the request. The failure handler, a code other than
        // "200" and the end of a full fill dismiss it.
        LoadingDialog.show(fragment.context, true);
        LogUtils.info("https://api.jobs.example/app_v1.0/" + JSON.toJSONString(request.getBodyParams()));
        RequestUrlLogger.logRequestUrl(request);
    }

    final RequestParams request;
    final EnterpriseFragment fragment;
}
