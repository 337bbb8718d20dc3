/*
 * Reacts to a tab change on the message screen by recording the read time, setting currentRequest
 * and moving the pager to the matching page: company is page 1 and system is page 0. A tab whose
 * adapter is still empty gets its page counter reset to 1 and a first load with the loading
 * dialog. A tab that already holds items is not reloaded; only its empty view is set again.
 */
package com.solretix.carjob.activity;

import android.widget.RadioGroup;

import com.solretix.carjob.R;
import com.solretix.carjob.util.SpUtils;

class MsgTabCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final MsgActivity activity;

    MsgTabCheckedListener(MsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            // Read times are stored as whole seconds, System.currentTimeMillis() divided by 1000.
            case R.id.rbMsgCompany:
                // 存储读企业消息的时间
                SpUtils.putValue(activity, "READ_COMPANY_TIME",
                        System.currentTimeMillis() / 1000);
                activity.currentRequest = 501;
                if (activity.companyAdapter.getCount() == 0) {
                    activity.companyPage = 1;
                    // Setting showLoadingDialog to true makes MsgListCallback show the loading dialog for
                    // this first page.
                    activity.showLoadingDialog = true;
                    activity.loadMessages();
                }else {
                    activity.setCompanyEmptyView();
                }
                activity.viewPager.setCurrentItem(1);
                break;
            case R.id.rbMsgSystem:
                activity.currentRequest = 500;
                if (activity.systemAdapter.getCount() == 0) {
                    activity.systemPage = 1;
                    // Same first-load setup as the company tab: counter back to 1 and the dialog
                    // flag set before loadMessages.
                    activity.showLoadingDialog = true;
                    activity.loadMessages();
                } else {
                    activity.setSystemEmptyView();
                }
                activity.viewPager.setCurrentItem(0);
                // 存储读系统消息的时间
                SpUtils.putValue(activity, "READ_SYSTEM_TIME",
                        System.currentTimeMillis() / 1000);
                break;
            default:
                break;
        }
    }
}
