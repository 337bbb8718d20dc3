/*
 * Handles the reply carrying the list of companies the user has blocked, for
 * EnterpriseShieldActivity. On code "200" the list feeds shieldAdapter and decides which views
 * show. With nothing blocked, an empty-state tip appears; otherwise the list and its tip text
 * appear. Other codes toast the message and leave the screen as it was. HTTP failures toast the
 * library's error text, and a loading dialog is shown from onStart until the reply.
 */
package com.solretix.carjob.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.entity.EnterpriseShieldVo;
import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.util.LogUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.Objects;

class EnterpriseShieldCallback extends RequestCallBack<String> {

    final EnterpriseShieldActivity activity;

    final RequestParams request;

    EnterpriseShieldCallback(EnterpriseShieldActivity activity, RequestParams request) {
        this.activity = activity;
        this.request = request;
    }

    // 请求成功
    @Override
    public void onSuccess(final ResponseInfo<String> responseInfo) {
        EnterpriseShieldVo vo = new EnterpriseShieldVo();
        try {
            // An empty body parses to null: it counts as a reply that does not parse.
            vo = Objects.requireNonNull(JSON.parseObject(responseInfo.result, EnterpriseShieldVo.class));
        } catch (Exception e) {
            e.printStackTrace();
            vo.setMessage("服务器异常 ，请稍后重试");
        }
        LoadingDialog.close();
        LogUtils.error("返回的数据====" + responseInfo.result);
        if (!"200".equals(vo.getCode())) {
            activity.showToast(vo.getMessage());
        } else {
            // A null list is not handed to the adapter, so the adapter keeps whatever it held;
            // only the visibility switch below reflects the empty state.
            if (vo.getCompanyBlack() != null) {
                activity.shieldAdapter.setItems(vo.getCompanyBlack());
            }
            // Null and size 0 are handled alike: an empty list shows noCompanyTip and hides both
            // shieldListView and tipText.
            if (vo.getCompanyBlack() == null || vo.getCompanyBlack().size() == 0) {
                activity.noCompanyTip.setVisibility(View.VISIBLE);
                activity.shieldListView.setVisibility(View.GONE);
                activity.tipText.setVisibility(View.GONE);
            } else {
                activity.noCompanyTip.setVisibility(View.GONE);
                activity.shieldListView.setVisibility(View.VISIBLE);
                activity.tipText.setVisibility(View.VISIBLE);
            }
        }
    }

    // 请求失败
    @Override
    public void onFailure(HttpException error, String s) {
        LoadingDialog.close();
        activity.showToast(s);
    }

    // 开始请求
    @Override
    public void onStart() {
        super.onStart();
        LoadingDialog.show(activity, true);
        // Logs the outgoing body params at error level, after the base address.
        LogUtils.error("请求的数据====https://api.service.example/app_v1.0/" + JSON.toJSONString(request.getBodyParams()));
    }
}
