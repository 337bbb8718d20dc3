/*
 * Fetches an enterprise's level data and keeps it in the fragment's levelVo field; onStart shows a
 * loading dialog and logs the request body. A reply with code "200" is passed to showLevel. Any
 * other code, a body that does not parse, or a network failure shows a toast, and every path
 * closes the dialog.
 */
package com.solretix.carjob.fragment;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.entity.EnterpriseLevelVo;
import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.util.LogUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.Objects;

class EnterpriseLevelCallback extends RequestCallBack<String> {
    final EnterpriseLevelFragment fragment;
    final RequestParams params;

    EnterpriseLevelCallback(EnterpriseLevelFragment fragment, RequestParams params) {
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The field is overwritten before parsing, so after a bad reply it holds a fresh object
        // with only the fallback message set here, not the previous level.
        fragment.levelVo = new EnterpriseLevelVo();
        try {
            // An empty body parses to null: it counts as a reply that does not parse.
            fragment.levelVo = Objects.requireNonNull(JSON.parseObject(responseInfo.result,
                    EnterpriseLevelVo.class));
        } catch (Exception e) {
            e.printStackTrace();
            fragment.levelVo.setMessage("服务器异常 ，请稍后重试");
        }
        LogUtils.error("返回的数据====" + responseInfo.result);
        LoadingDialog.close();
        if (!"200".equals(fragment.levelVo.getCode())) {
            fragment.showToast(fragment.levelVo.getMessage());
        } else {
            fragment.showLevel(fragment.levelVo);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LoadingDialog.close();
        fragment.showToast("服务器异常 ，请稍后重试");
    }

    @Override
    public void onStart() {
        super.onStart();
        LoadingDialog.show(fragment.context, true);
        LogUtils.info("https://api.service.example/app_v1.0/" + JSON.toJSONString(params.getBodyParams()));
    }
}
