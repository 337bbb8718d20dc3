package com.solretix.carjob.activity;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.entity.UpdateVo;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.RequestUrlLogger;
import com.solretix.carjob.util.version.ApkInstallHelper;
import com.solretix.carjob.util.version.UpgradeDialog;
import com.lidroid.xutils.exception.HttpException;

import java.util.Objects;

class UpdateCheckCallback extends com.lidroid.xutils.http.a.d<String> {
    final HomeActivity activity;
    final com.lidroid.xutils.http.d request;

    UpdateCheckCallback(HomeActivity activity, com.lidroid.xutils.http.d request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void a(int arg0, com.lidroid.xutils.http.e<String> arg1) {

        UpdateVo updatevo = new UpdateVo();
        try {
            // An empty body parses to null: it counts as a reply that does not parse.
            updatevo = Objects.requireNonNull(JSON.parseObject(arg1.a, UpdateVo.class));
        } catch (Exception e) {
            e.printStackTrace();
            updatevo.setMessage("服务器异常 ，请稍后重试");
        }
        LogUtils.error("返回的数据====" + arg1.a + "返回的code---===" + updatevo.getCode());
        // A non-"200" code, including after a failed conversion, toasts the message and shows no
        // dialog.
        if (!"200".equals(updatevo.getCode())) {
            activity.showToast(updatevo.getMessage());
        } else {
            // Any version that differs from the installed version code shows the dialog, whether
            // higher or lower. For example, server "12" with installed 11 shows it, while "12"
            // with 12 does not. A null version shows nothing.
            if (updatevo.getVersion() != null
                    && !updatevo.getVersion().equals(
                    String.valueOf(ApkInstallHelper.getVersionCode(activity)))) {
                String title = "示例应用新版本 v" + updatevo.getVersion();
                LogUtils.error("当前版本===" + ApkInstallHelper.getVersionCode(activity)
                        + "服务器返回的版本====" + updatevo.getVersion());
                // versionUpdater is stored on the activity, and each differing response replaces
                // it.
                activity.versionUpdater = new UpgradeDialog(activity, title);
                activity.versionUpdater.showUpdate(updatevo);

            }
        }
    }

    @Override
    public void a(int arg0, HttpException arg1, String arg2) {
        // A failure toasts arg2 directly.
        activity.showToast(arg2);

    }

    @Override
    public void a() {
        super.a();
        RequestUrlLogger.logRequestUrl(request);
        LogUtils.info("https://api.service.example/app_v1.0/" + JSON.toJSONString(request.c()));
    }
}
