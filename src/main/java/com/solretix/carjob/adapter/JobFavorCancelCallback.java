/*
 * Handles the reply to the unfollow-company request from JobFavorCancelListener and reaches the
 * JobFavorCompanyAdapter through that listener. When the call starts, it logs the request and
 * shows the loading dialog. When CarApplication.checkResponse accepts the reply, it deletes the
 * row at the captured position, refreshes the list and sets RESULT_OK on the host activity. On a
 * transport failure, it closes the dialog and shows the error text in a toast.
 */
package com.solretix.carjob.adapter;

import android.app.Activity;
import android.widget.Toast;

import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.http.LoadingDialog;
import com.solretix.carjob.util.RequestUrlLogger;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

class JobFavorCancelCallback extends RequestCallBack<String> {
    final JobFavorCancelListener outer;
    final RequestParams params;
    final int position;

    JobFavorCancelCallback(JobFavorCancelListener outer, RequestParams params, int position) {
        this.outer = outer;
        this.params = params;
        this.position = position;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The params are held only so the outgoing request can be logged.
        RequestUrlLogger.logRequestUrl(params);
        LoadingDialog.show(outer.adapter.activity);
    }

    @Override
    public void onSuccess(ResponseInfo<String> arg1) {

        // A reply that fails the check leaves items and the list unchanged.
        if (CarApplication.checkResponse(arg1)) {
            outer.adapter.items.remove(position);
            outer.adapter.notifyDataSetChanged();
            outer.adapter.activity.setResult(Activity.RESULT_OK);
        }
    }

    @Override
    public void onFailure(HttpException error, String arg1) {
        // arg1 carries the library's failure message, which is shown to the user unchanged.
        LoadingDialog.close();
        Toast.makeText(outer.adapter.activity, arg1, Toast.LENGTH_SHORT).show();
    }
}
