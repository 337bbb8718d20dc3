/*
 * Validates ActDetailActivity's sign-up form and submits it. After a login check it scrolls to the
 * bottom and copies the six edit texts into the activity's fields. It then checks them in a fixed
 * order and shows the first problem as a toast. Only when every check passes does it call
 * submitApply with the activity id, the logged-in user id, those values and the chosen gender.
 */
package com.solretix.carjob.activity;

import android.view.View;

import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.util.PhoneUtil;

/**
 * Submit apply click listener class
 */
class SubmitApplyClickListener implements View.OnClickListener {
    final ActDetailActivity activity;

    SubmitApplyClickListener(ActDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.checkLogin()) {
            return;
        }

        // 滚到底部
        activity.scrollView.fullScroll(View.FOCUS_DOWN);

        // Copied into the activity's fields before the checks, so they hold the latest text even
        // when a check fails.
        activity.userName = activity.nameEdit.getText().toString();
        activity.phone = activity.phoneEdit.getText().toString();
        activity.email = activity.emailEdit.getText().toString();
        activity.wechat = activity.wechatEdit.getText().toString();
        activity.company = activity.companyEdit.getText().toString();
        activity.position = activity.positionEdit.getText().toString();
        if ("".equals(activity.userName)) {
            activity.showToast("请填写姓名");
        } else if ("".equals(activity.phone)) {
            activity.showToast("请填写手机号");
        } else if (!activity.isValidPhone(activity.phone)) {
            activity.showToast("请填写正确的手机号");

        } else if ("".equals(activity.email)) {
            activity.showToast("请填写邮箱");
        } else if (!"".equals(PhoneUtil.checkEmail(activity.email))) {
            activity.showToast(PhoneUtil.checkEmail(activity.email));

        } else if ("".equals(activity.wechat)) {
            activity.showToast("请填写微信号");
        } else if ("".equals(activity.company)) {
            activity.showToast("请填写公司名称");
        } else if ("".equals(activity.position)) {
            activity.showToast("请填写职位");
        } else {

            // 提交报名
            activity.submitApply(activity.activityId,
                    CarApplication.getLoginUserId(), activity.userName,
                    activity.gender, activity.phone, activity.email,
                    activity.wechat, activity.company, activity.position);
        }
    }

}
