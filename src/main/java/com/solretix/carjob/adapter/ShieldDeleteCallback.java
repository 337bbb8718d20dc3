/*
 * Handles the reply to a shield-delete request sent by EnterpriseShieldAdapter.deleteShield. It
 * shows a loading dialog when the request starts and closes it whether the request succeeds or
 * fails. On a "200" code it removes the stored position from the adapter's items; any other code
 * shows the reply's message as a toast.
 */
package com.solretix.carjob.adapter;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.activity.EnterpriseShieldActivity;
import com.solretix.carjob.entity.BaseVo;
import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.util.LogUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.Objects;

class ShieldDeleteCallback extends RequestCallBack<String> {
    final EnterpriseShieldAdapter adapter;
    final int position;
    final RequestParams params;

    ShieldDeleteCallback(EnterpriseShieldAdapter adapter, int position, RequestParams params) {
        this.adapter = adapter;
        this.position = position;
        this.params = params;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Starts as a new BaseVo so the catch block has an object to put the error message on.
        BaseVo baseVo = new BaseVo();
        try {
            // An empty body parses to null: it counts as a reply that does not parse.
            baseVo = Objects.requireNonNull(JSON.parseObject(responseInfo.result, BaseVo.class));
        } catch (Exception e) {
            e.printStackTrace();
            baseVo.setMessage("服务器异常 ，请稍后重试");
        }
        LoadingDialog.close();
        LogUtils.error("返回的数据====" + responseInfo.result);
        if (!"200".equals(baseVo.getCode())) {
            Toast.makeText(adapter.context, baseVo.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            // Removes by the position captured when the row was bound, then the list is refreshed
            // below.
            adapter.items.remove(position);
            // When the last entry is gone and the activity's static handler is set, an empty
            // message with what 0 is sent to it.
            if (adapter.items.size() == 0 && EnterpriseShieldActivity.shieldHandler != null) {
                EnterpriseShieldActivity.shieldHandler.sendEmptyMessage(0);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // On a transport failure only the loading dialog closes; no message is shown and the list
        // stays as it is.
        LoadingDialog.close();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Opens the dialog that onSuccess and onFailure close.
        LoadingDialog.show(adapter.context, true);
        LogUtils.error("请求的数据====" + "https://api.service.example/app_v1.0/" + JSON.toJSONString(params.getBodyParams()));
    }
}
