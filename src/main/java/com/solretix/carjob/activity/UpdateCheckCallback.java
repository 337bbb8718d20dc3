/*
 * Checks the server's latest version against the installed version code. When they differ, it
 * builds an UpgradeDialog, stores it in HomeActivity.versionUpdater and shows it with the reply.
 * Unlike the submit callbacks it shows no loading dialog, and a non-"200" reply or a failure only
 * shows a toast.
 */
package com.solretix.carjob.activity;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.entity.UpdateVo;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.RequestUrlLogger;
import com.solretix.carjob.util.version.ApkInstallHelper;
import com.solretix.carjob.util.version.UpgradeDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.Objects;

class UpdateCheckCallback extends RequestCallBack<String> {
    final HomeActivity activity;
    final RequestParams request;

    UpdateCheckCallback(HomeActivity activity, RequestParams request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        UpdateVo updatevo = new UpdateVo();
        try {
            // An empty body parses to null: it counts as a reply that does not parse.
            updatevo = Objects.requireNonNull(JSON.parseObject(responseInfo.result, UpdateVo.class));
        } catch (Exception e) {
            e.printStackTrace();
            updatevo.setMessage("服务器异常 ，请稍后重试");
        }
        LogUtils.error("返回的数据====" + responseInfo.result + "返回的code---===" + updatevo.getCode());
        if (!"200".equals(updatevo.getCode())) {
            activity.showToast(updatevo.getMessage());
        } else {
            // The test is string inequality, not an ordering. With version code 12, a reply of
            // "13" shows the dialog, "12" does nothing, and "11" or "12.0" also show it. A null
            // version skips the dialog.
            if (updatevo.getVersion() != null
                    && !updatevo.getVersion().equals(
                    String.valueOf(ApkInstallHelper.getVersionCode(activity)))) {
                String title = "示例应用新版本 v" + updatevo.getVersion();
                LogUtils.error("当前版本===" + ApkInstallHelper.getVersionCode(activity)
                        + "服务器返回的版本====" + updatevo.getVersion());
                // A new UpgradeDialog is made for each qualifying reply and replaces any earlier
                // one in versionUpdater.
                activity.versionUpdater = new UpgradeDialog(activity, title);
                activity.versionUpdater.showUpdate(updatevo);

            }
        }
    }

    @Override
    public void onFailure(HttpException error, String arg2) {
        // arg2 is the library's message string, shown without a fallback text.
        activity.showToast(arg2);

    }

    @Override
    public void onStart() {
        super.onStart();
        RequestUrlLogger.logRequestUrl(request);
        LogUtils.info("https://api.service.example/app_v1.0/" + JSON.toJSONString(request.getBodyParams()));
    }
}
