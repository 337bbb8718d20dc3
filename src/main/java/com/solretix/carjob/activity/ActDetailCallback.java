/*
 * Handles the reply to the activity-detail request and writes the result straight into
 * ActDetailActivity's fields and views. onStart opens the loading dialog and logs the request.
 * onSuccess parses the body into actDetailVo and, on code "200", fills the title, image, date,
 * text, like, sign-up and comment counts and the share data. It then shows the sign-up form either
 * filled and read-only or editable, sets the like heart, and wires the share and like listeners,
 * which read this callback's activity and activityId later. Any other code, or a transport
 * failure, closes the dialog and shows a toast.
 */
package com.solretix.carjob.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.R;
import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.entity.ActDetailVo;
import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.util.DateUtils;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.RequestUrlLogger;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;

import java.util.Objects;

/**
 * ShareClickListener and JoinClickListener are built with this instance and keep it, so it stays
 * reachable for as long as those listeners are attached to the page.
 */
class ActDetailCallback extends RequestCallBack<String> {
    /**
     * Page whose fields and views each callback method writes; the callback itself keeps no other
     * state.
     */
    final ActDetailActivity activity;
    /**
     * Id of the loaded activity; it is checked against activityIds for the like state and passed
     * by JoinClickListener to the like and cancel requests.
     */
    final String activityId;
    /**
     * Used only for logging in onStart, where its body params are written out as JSON.
     */
    final RequestParams requestParams;

    ActDetailCallback(ActDetailActivity activity, String activityId, RequestParams requestParams) {
        this.activity = activity;
        this.activityId = activityId;
        this.requestParams = requestParams;
    }

    /**
     * Fills the whole page in one pass; on a non-200 code or a failed parse the views are left as
     * they were and only a message reaches the user.
     */
    @Override
    public void onSuccess(final ResponseInfo<String> responseInfo) {
        // Starts from an empty object so that a parse exception, or an empty body that parses to
        // null, still leaves something to hold the error message.
        activity.actDetailVo = new ActDetailVo();
        try {
            // An empty body parses to null: it counts as a reply that does not parse.
            activity.actDetailVo = Objects.requireNonNull(JSON.parseObject(responseInfo.result,
                    ActDetailVo.class));
        } catch (Exception e) {
            e.printStackTrace();
            // When parsing fails, this is the text the else branch at the end shows, as long as
            // the empty object's code is not "200".
            activity.actDetailVo.setMessage("服务器异常 ，请稍后重试");
        }
        // Logs the raw body whether or not it parsed.
        LogUtils.error("返回的数据====" + responseInfo.result);
        // The code is compared as a string with "200" on the literal's side, so a null code simply
        // counts as failure.
        if ("200".equals(activity.actDetailVo.getCode())) {

            // A "200" reply without an info block skips the display fields but still sets the
            // share data, the sign-up state and the like button below.
            if (activity.actDetailVo.getInfo() != null) {
                // The listener reads the share fields only when tapped, so it sees the values
                // assigned further down in this method.
                activity.shareButton
                        .setOnClickListener(new ShareClickListener(this));
                activity.actDetailInfo = activity.actDetailVo.getInfo();
                activity.titleText.setText(activity.actDetailInfo.getTitle());
                // The image address is the host prefix joined directly to the image path, with no
                // separator added.
                activity.imageLoader.displayImage(activity.actDetailVo.getImgHost()
                        + activity.actDetailInfo.getImg(), activity.picView,
                        activity.imageOptions);
                activity.dateText.setText(DateUtils
                        .formatDateTimeCn(activity.actDetailInfo
                                .getCreate_time()));
                activity.descText.setText(activity.actDetailInfo.getDescribe());

                // 点赞数

                int praiseCount = 0;
                try {
                    // Shown likes are the seeded count plus the real one, e.g. "10" and "3" give
                    // 13; if either is null or not an integer, Integer.valueOf throws
                    // NumberFormatException and praiseCount stays 0.
                    praiseCount = Integer
                            .valueOf(activity.actDetailInfo.getPraise_num())
                            + Integer
                            .valueOf(activity.actDetailInfo.getActual_praise_num());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                activity.likeText.setText(String.valueOf(praiseCount));
                // CancelPraiseCallback later decrements likeCount and writes it back to the label,
                // so it must hold the same number set just above.
                activity.likeCount = praiseCount;

                // 我要报名
                int participantCount = 0;
                try {
                    // Same rule as the likes: seeded plus real sign-ups, or 0 if either value
                    // fails to parse.
                    participantCount = Integer.valueOf(activity.actDetailInfo
                            .getInvolvement_num())
                            + Integer.valueOf(activity.actDetailInfo
                            .getActual_involvement_num());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // The label is the sign-up text followed directly by the count, e.g. 我要报名5.
                activity.commentApplyText.setText("我要报名"
                        + String.valueOf(participantCount));

                // 评论
                activity.commentText.setText(activity.actDetailInfo
                        .getComment_num());
                // The shared value is what CommentCountHandler shows later; a count that is not an
                // integer gives 0, as the sums above do.
                try {
                    CarApplication.commentCount = Integer
                            .valueOf(activity.actDetailInfo.getComment_num());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    CarApplication.commentCount = 0;
                }
            }

            // 右上角分享图标
            activity.shareUrl = activity.actDetailVo.getShare_url();
            // Together with shareUrl, these values are what ShareClickListener passes to share on
            // each tap; they are set even when the reply has no info block.
            activity.actShareImg = activity.actDetailVo.getShare_img();
            activity.actShareContent = activity.actDetailVo.getShare_content();

            // qq和qq空间配置
            activity.actShareTitle = activity.actDetailVo.getShare_title();


            // 当前用户是否已经提交过报名信息
            if ("1".equals(activity.actDetailVo.getIsTrue())) {

                // Same sum as the sign-up count above, shown here after the already-signed-up
                // text; a reply without an info block gives 0.
                int participantCount1 = 0;
                try {
                    if (activity.actDetailVo.getInfo() != null) {
                        participantCount1 = Integer.valueOf(activity.actDetailInfo
                                .getInvolvement_num())
                                + Integer.valueOf(activity.actDetailInfo
                                .getActual_involvement_num());
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // 报名
                activity.commentApplyText.setTextColor(activity.getResources()
                        .getColor(R.color.evaluate_bg));
                // Shows the signed-up text followed by participantCount1, e.g. 已报名5.
                activity.commentApplyText.setText("已报名"
                        + String.valueOf(participantCount1));
                // Sign-up is blocked once the reply marks this user as already applied, and
                // clearing the drawables removes the button's icon.
                activity.commentApplyText.setClickable(false);
                activity.commentApplyText.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, 0, 0);

                // 性别
                if (activity.actDetailVo.getUserInfo() == null) {
                    // Without the submitted data the sex chips stay as they are.
                } else if ("1".equals(activity.actDetailVo.getUserInfo().getSex())) {
                    // The recorded sex sets the icon and text of the male chip, which then shows
                    // the chosen value alone; any value other than "1" is shown as female.
                    activity.maleText.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.male_done, 0, 0, 0);
                    activity.maleText.setText("男");
                    activity.femaleText.setVisibility(View.GONE);
                } else {
                    activity.maleText.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.female_done, 0, 0, 0);
                    activity.maleText.setText("女");
                    activity.femaleText.setVisibility(View.GONE);
                }
                // Both chips are locked even when userInfo is null, so the sex cannot be changed
                // on this page after signing up.
                activity.maleText.setClickable(false);
                activity.femaleText.setClickable(false);

                // The form heading switches to the submitted-details notice and drops its icon.
                activity.appliedText.setText("您报名的信息如下");
                activity.appliedText
                        .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                // The stored details are shown only when present; without them the six edits keep
                // their current text and are not disabled here.
                if (activity.actDetailVo.getUserInfo() != null) {
                    // Kept on the activity so the submitted details stay available after this
                    // callback returns.
                    activity.actDetailUserVo = activity.actDetailVo
                            .getUserInfo();
                    activity.nameEdit.setText(activity.actDetailUserVo
                            .getUser_name());
                    activity.phoneEdit.setText(activity.actDetailUserVo
                            .getPhone());
                    activity.emailEdit.setText(activity.actDetailUserVo
                            .getEmail());
                    activity.wechatEdit.setText(activity.actDetailUserVo
                            .getWeChat());
                    activity.companyEdit.setText(activity.actDetailUserVo
                            .getCompany());
                    activity.positionEdit.setText(activity.actDetailUserVo
                            .getPosition());

                    // White backgrounds, disabled input and small padding together make the six
                    // edits read as plain text.
                    activity.nameEdit.setBackgroundResource(R.color.white);
                    activity.phoneEdit.setBackgroundResource(R.color.white);
                    activity.emailEdit.setBackgroundResource(R.color.white);
                    activity.wechatEdit.setBackgroundResource(R.color.white);
                    activity.companyEdit.setBackgroundResource(R.color.white);
                    activity.positionEdit.setBackgroundResource(R.color.white);

                    activity.nameEdit.setEnabled(false);
                    activity.phoneEdit.setEnabled(false);
                    activity.emailEdit.setEnabled(false);
                    activity.wechatEdit.setEnabled(false);
                    activity.companyEdit.setEnabled(false);
                    activity.positionEdit.setEnabled(false);

                    // setPadding takes raw pixels, so this is 4 px on every screen density.
                    int padding = 4;
                    activity.nameEdit.setPadding(padding, padding, padding,
                            padding);
                    activity.phoneEdit.setPadding(padding, padding, padding,
                            padding);
                    activity.emailEdit.setPadding(padding, padding, padding,
                            padding);
                    activity.wechatEdit.setPadding(padding, padding, padding,
                            padding);
                    activity.companyEdit.setPadding(padding, padding, padding,
                            padding);
                    activity.positionEdit.setPadding(padding, padding, padding,
                            padding);
                }
            } else {

                // 未报名时初始化控件
                activity.enableSignUpForm();

            }

            // 是否点赞: activityIds holds the liked ids (the stored ones are added once in onCreate), so a
            // reload after a like or a cancel shows the state the user left.
            activity.isLiked = activity.activityIds.contains(activityId);

            // Logs the like state and the size of the set it was read from.
            LogUtils.error("该id是否被点赞了isCollectedOrNot======="
                    + activity.isLiked + "集合长度====="
                    + activity.activityIds.size());
            // Icon and colour follow isLiked: a filled orange heart when true, an empty white
            // heart otherwise.
            if (!activity.isLiked) {
                activity.likeText.setTextColor(activity.getResources().getColor(R.color.white));
                activity.likeText.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.act_detail_heart_un, 0, 0, 0);

            } else {
                activity.likeText.setTextColor(activity.getResources()
                        .getColor(R.color.text_orange));
                activity.likeText.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.act_detail_heart_done, 0, 0, 0);
            }
            // The like button is enabled and wired only after isLiked is known, so the first
            // tap sends the matching request.
            activity.likeLayout.setClickable(true);
            activity.likeLayout.setOnClickListener(new JoinClickListener(this));

            // 显示内容
            activity.scrollView.setVisibility(View.VISIBLE);
            // The dialog closes only after the views are filled and the scroll view is made
            // visible.
            LoadingDialog.close();
        } else {
            // A non-200 code, or a body that did not parse, ends here with the server's message or
            // the fallback text set in the catch.
            LoadingDialog.close();
            activity.showToast(activity.actDetailVo.getMessage());
        }
    }

    /**
     * Transport errors leave every view untouched and only report a generic message.
     */
    @Override
    public void onFailure(HttpException error, String msg) {
        LoadingDialog.close();
        activity.showToast("服务器异常 ，请稍后重试");
    }

    /**
     * Runs before the request goes out; the dialog opened here is closed by whichever of onSuccess
     * or onFailure runs.
     */
    @Override
    public void onStart() {
        super.onStart();
        LoadingDialog.show(activity, true);
        // Logs the fixed base address followed by the JSON of the body params, and
        // RequestUrlLogger is then given the same params.
        LogUtils.info("https://api.jobsite.example/app_v1.0/"
                + JSON.toJSONString(requestParams.getBodyParams()));

        RequestUrlLogger.logRequestUrl(requestParams);
    }
}
