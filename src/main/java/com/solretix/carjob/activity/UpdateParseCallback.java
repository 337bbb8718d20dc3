package com.solretix.carjob.activity;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.entity.UpdateVo;
import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.RequestUrlLogger;
import com.lidroid.xutils.exception.HttpException;

class UpdateParseCallback extends com.lidroid.xutils.http.a.d<String> {
    final com.lidroid.xutils.http.d params;
    final SettingActivity activity;

    UpdateParseCallback(SettingActivity settingactivity, com.lidroid.xutils.http.d d) {
        activity = settingactivity;
        params = d;
    }

    @Override
    public void a(int i, HttpException httpexception, String s) {
        // Closes the loading dialog before showing the error text as a toast.
        LoadingDialog.close();
        activity.showToast(s);
    }

    @Override
    public void a() {
        super.a();
        LoadingDialog.show(activity, "", false);
        RequestUrlLogger.logRequestUrl(params);
        LogUtils.info((new StringBuilder()).append("https://api.service.example/app_v1.0/").append(JSON.toJSONString(params.c())).toString());
    }

    @Override
    public void a(int i, com.lidroid.xutils.http.e<String> e) {
        // If the body cannot be parsed, this falls back to an empty UpdateVo carrying an error
        // message. The result stays local to this method.
        UpdateVo updatevo = new UpdateVo();
        try {
            updatevo = (UpdateVo) JSON.parseObject((String) e.a, UpdateVo.class);
        } catch (Exception exception) {
            exception.printStackTrace();
            updatevo.setMessage("服务器异常 ，请稍后重试");
        }
    }
}
