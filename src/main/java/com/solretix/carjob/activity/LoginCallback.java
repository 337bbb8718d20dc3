/*
 * Handles the HTTP reply to a login request for LoginActivity. onStart shows a loading dialog and
 * logs the request, and both outcomes close the dialog. Only a reply with code "200" counts as a
 * login: the user id is stored in preferences, the reply is stripped by clearInfoPersonal, written
 * as JSON to userInfo in the external cache directory and passed to OpportunityFragment, and the
 * login screen closes. Any other code, a body that does not parse, or a transport failure only
 * shows a toast.
 */
package com.solretix.carjob.activity;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.entity.LoginVo;
import com.solretix.carjob.fragment.OpportunityFragment;
import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.util.FileUtils;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.RequestUrlLogger;
import com.solretix.carjob.util.SpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.io.File;
import java.util.Objects;

class LoginCallback extends RequestCallBack<String> {

    final LoginActivity activity;
    final RequestParams requestHandle;

    LoginCallback(LoginActivity activity, RequestParams requestHandle) {
        this.activity = activity;
        this.requestHandle = requestHandle;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LoginVo loginVo = new LoginVo();
        try {
            // An empty body parses to null: it counts as a reply that does not parse.
            loginVo = Objects.requireNonNull(JSON.parseObject(responseInfo.result, LoginVo.class));
        } catch (Exception e) {
            e.printStackTrace();
            loginVo.setMessage("服务器异常 ，请稍后重试");
        }
        LoadingDialog.close();
        LogUtils.error("返回的数据====" + responseInfo.result);
        // 200表示登录成功
        if (!"200".equals(loginVo.getCode())) {
            // 弹出提示信息
            activity.showToast(loginVo.getMessage());
        } else {
            activity.showToast("登录成功");
            // 返回的user_id
            SpUtils.putValue(activity, "user_id", loginVo.getUser_id());
            // 登录成功后，保存用户基本信息到SD卡
            // 去掉用户隐私信息
            loginVo.clearInfoPersonal();
            // By this point getUser_id has already been read and clearInfoPersonal has run on
            // loginVo, so the file receives the stripped object.
            FileUtils.writeFile(activity
                    .getExternalCacheDir()
                    + File.separator
                    + "userInfo", JSON.toJSONString(loginVo));
            // OpportunityFragment gets the same stripped object that was written to the file, not
            // the full reply.
            OpportunityFragment.getInstance().applyUserProfile(loginVo);
            activity.finish();
        }
    }

    @Override
    public void onFailure(HttpException arg1, String msg) {
        LoadingDialog.close();
        // The library's failure message is not shown; every transport failure gets the same fixed
        // text.
        activity.showToast("服务器异常 ，请稍后重试");
    }

    @Override
    public void onStart() {
        super.onStart();
        LoadingDialog.show(activity, true);
        RequestUrlLogger.logRequestUrl(requestHandle);
    }
}
