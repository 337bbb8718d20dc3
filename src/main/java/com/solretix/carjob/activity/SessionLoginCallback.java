package com.solretix.carjob.activity;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.entity.AllJobVo;
import com.solretix.carjob.fragment.OpportunityFragment;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.RequestUrlLogger;
import com.solretix.carjob.util.SpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.HttpUtils;

import java.util.List;
import java.util.Objects;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;

class SessionLoginCallback extends RequestCallBack<String> {
    final RequestParams params;
    final HttpUtils httpUtils;
    final SettingActivity activity;

    SessionLoginCallback(SettingActivity activity, HttpUtils httpUtils, RequestParams params) {
        this.activity = activity;
        this.httpUtils = httpUtils;
        this.params = params;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
    }

    @Override
    public void onStart() {
        super.onStart();
        RequestUrlLogger.logRequestUrl(params);
        LogUtils.info("https://api.service.example/app_v1.0/" + JSON.toJSONString(params.getBodyParams()));
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String sessionId = null;
        try {
            // The parsed result replaces responseVo on the activity. If parsing throws (an empty
            // body parses to null and counts as such), the previous responseVo stays, its message
            // shows, and nothing is stored: the screen stays open.
            activity.responseVo = Objects.requireNonNull(JSON.parseObject(responseInfo.result, AllJobVo.class));
        } catch (Exception exception1) {
            exception1.printStackTrace();
            activity.responseVo.setMessage("服务器异常 ，请稍后重试");
            activity.showToast(activity.responseVo.getMessage());
            return;
        }
        // PROJECT_ID is rewritten on every parsed reply, so a missing project id stores an empty
        // string rather than leaving an older value.
        if (activity.responseVo.getProject_id() != null) {
            SpUtils.putValue(activity, "PROJECT_ID", activity.responseVo.getProject_id());
            LogUtils.error("返回的projectId======" + activity.responseVo.getProject_id());
        } else {
            SpUtils.putValue(activity, "PROJECT_ID", "");
        }
        // The cast requires the client to be a DefaultHttpClient. Its cookie store holds the
        // cookies set by responses, including the session cookie.
        DefaultHttpClient client = (DefaultHttpClient) httpUtils.getHttpClient();
        client.getCookieStore();
        List<Cookie> cookies = client.getCookieStore().getCookies();
        // Take the value of the first PHP session cookie
        for (int j = 0; j < cookies.size(); j++) {
            if ("PHPSESSID".equals(cookies.get(j).getName())) {
                sessionId = cookies.get(j).getValue();
                break;
            }
        }
        // The session value is masked in logs; only whether one was found shows.
        LogUtils.error("获得的sessionid=====" + (sessionId == null ? null : "******"));
        // SESSIONID is likewise rewritten, with an empty string when no PHPSESSID cookie
        // exists.
        if (sessionId != null) {
            SpUtils.putValue(activity, "SESSIONID", sessionId);
            LogUtils.error("返回的SESSIONID======" + "******");
        } else {
            SpUtils.putValue(activity, "SESSIONID", "");
        }
        // The opportunity list is reset and reloaded before the activity closes, so it uses the
        // new project id and session.
        OpportunityFragment.getInstance().resetAndReload();
        activity.finish();
    }
}
