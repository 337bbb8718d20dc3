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

    UpdateCheckCallback2(SettingActivity activity, RequestParams d) {
        this.activity = activity;
        params = d;
    }

    @Override
    public void onFailure(HttpException error, String s) {
        LoadingDialog.close();
        activity.showToast(s);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Shows the loading dialog and logs the base URL plus the request parameters as JSON
        // before the request runs.
        LoadingDialog.show(activity, "正在检查更新...", false);
        LogUtils.info((new StringBuilder()).append("https://api.service.example/app_v1.0/").append(JSON.toJSONString(params.getBodyParams())).toString());
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Starts from an empty UpdateVo so that a body that cannot be parsed still leaves an
        // object whose message can be set and shown.
        UpdateVo updatevo = new UpdateVo();
        try {
            // An empty body parses to null: it counts as a reply that does not parse.
            updatevo = Objects.requireNonNull(JSON.parseObject(responseInfo.result, UpdateVo.class));
        } catch (Exception exception) {
            exception.printStackTrace();
            updatevo.setMessage("服务器异常 ，请稍后重试");
        }
        LogUtils.error((new StringBuilder()).append("返回的数据====").append(responseInfo.result).toString());
        // The loading dialog is closed before any branch, so every outcome below leaves it hidden.
        LoadingDialog.close();
        // Only code "200" counts as success; any other code shows the returned message as a toast.
        if (!"200".equals(updatevo.getCode())) {
            activity.showToast(updatevo.getMessage());
        } else if (updatevo.getVersion() != null) {
            // This is plain string equality with the installed version number, so any difference,
            // older or newer, opens the dialog. For example, "12" against an installed 12 reports
            // already up to date.
            if (!updatevo.getVersion().equals(String.valueOf(ApkInstallHelper.getVersionCode(activity)))) {
                String title = (new StringBuilder()).append("示例应用新版本 v").append(updatevo.getVersion()).toString();
                // The dialog is kept on the activity so it stays reachable after this method
                // returns.
                activity.updateChecker = new UpgradeDialog(activity, title);
                activity.updateChecker.showUpdate(updatevo);
            } else {
                activity.showToast("已是最新版本!");
            }
        }
    }
}
