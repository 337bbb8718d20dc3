/*
 * Runs a version check from the settings screen. A loading dialog opens when the request starts
 * and closes on failure or on reply. The reply is parsed into an UpdateVo. A non-200 code shows
 * its message. A 200 reply compares the server version with the installed version code and either
 * opens an upgrade dialog, stored on the activity, or reports that the app is up to date.
 */
package com.solretix.carjob.activity;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.entity.UpdateVo;
import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.version.ApkInstallHelper;
import com.solretix.carjob.util.version.UpgradeDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.Objects;

class UpdateCheckCallback2 extends RequestCallBack<String> {
    final RequestParams params;
    final SettingActivity activity;

    UpdateCheckCallback2(SettingActivity activity, RequestParams params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onFailure(HttpException error, String s) {
        LoadingDialog.close();
        activity.showToast(s);
    }

    @Override
    public void onStart() {
        super.onStart();
        LoadingDialog.show(activity, "正在检查更新...", false);
        LogUtils.info("https://api.service.example/app_v1.0/" + JSON.toJSONString(params.getBodyParams()));
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // If parsing fails, this new UpdateVo is the one kept, so it carries the error message
        // into the code check below.
        UpdateVo updateVo = new UpdateVo();
        try {
            // An empty body parses to null: it counts as a reply that does not parse.
            updateVo = Objects.requireNonNull(JSON.parseObject(responseInfo.result, UpdateVo.class));
        } catch (Exception exception) {
            exception.printStackTrace();
            updateVo.setMessage("服务器异常 ，请稍后重试");
        }
        LogUtils.error("返回的数据====" + responseInfo.result);
        LoadingDialog.close();
        // The code is compared as the string "200" by calling equals on the literal, so a null
        // code also takes this branch.
        if (!"200".equals(updateVo.getCode())) {
            activity.showToast(updateVo.getMessage());
        } else if (updateVo.getVersion() != null) {
            // The versions match only when the strings are exactly equal, with the installed code
            // written in decimal. Server "12" matches code 12, but "12.0" would still open the
            // upgrade dialog.
            if (!updateVo.getVersion().equals(String.valueOf(ApkInstallHelper.getVersionCode(activity)))) {
                String title = "示例应用新版本 v" + updateVo.getVersion();
                // The dialog is stored on activity.updateChecker and replaces any earlier one.
                activity.updateChecker = new UpgradeDialog(activity, title);
                activity.updateChecker.showUpdate(updateVo);
            } else {
                activity.showToast("已是最新版本!");
            }
        }
    }
}
