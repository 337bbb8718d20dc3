package com.solretix.carjob.adapter;

import android.app.Activity;
import android.widget.Toast;

import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.util.RequestUrlLogger;
import com.lidroid.xutils.exception.HttpException;

class JobCollectionCancelCallback extends com.lidroid.xutils.http.a.d<String> {
    final JobCollectionCancelListener outer;
    final com.lidroid.xutils.http.d params;
    final int position;

    JobCollectionCancelCallback(JobCollectionCancelListener outer, com.lidroid.xutils.http.d params, int position) {
        this.outer = outer;
        this.params = params;
        this.position = position;
    }

    @Override
    public void a() {
        super.a();
        RequestUrlLogger.logRequestUrl(params);
        LoadingDialog.show(outer.adapter.activity);
    }

    @Override
    public void a(int statusCode, com.lidroid.xutils.http.e<String> arg1) {
        if (CarApplication.checkResponse(arg1)) {
            outer.adapter.items.remove(position);
            outer.adapter.notifyDataSetChanged();
            outer.adapter.activity.setResult(Activity.RESULT_OK);
        }
    }

    @Override
    public void a(int statusCode, HttpException arg0, String arg1) {
        LoadingDialog.close();
        Toast.makeText(outer.adapter.activity, arg1, Toast.LENGTH_SHORT).show();
    }
}
