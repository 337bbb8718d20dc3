/*
 * Opens the job detail screen for the job whose map info window was tapped.
 */
package com.solretix.carjob.fragment;

import android.content.Intent;

import com.solretix.carjob.activity.JobDetailActivity;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.SpUtils;

class MarkerInfoWindowClickListener implements com.baidu.mapapi.map.InfoWindow.OnInfoWindowClickListener {
    final MarkerInfoWindowLoader loader;

    MarkerInfoWindowClickListener(MarkerInfoWindowLoader windowLoader) {
        loader = windowLoader;
    }

    public void onInfoWindowClick() {
        LogUtils.info("convertView.onClick");
        Intent intent;
        intent = new Intent(loader.owner.fragment.activity, JobDetailActivity.class);
        // The job and company ids are passed through SpUtils preferences rather than the intent,
        // and they are written before startActivity. Only the "1" mode flag travels as an extra.
        SpUtils.putValue(loader.owner.fragment.activity, "job_id", loader.job.getId());
        SpUtils.putValue(loader.owner.fragment.activity, "KEY_COMPANY_ID", loader.job.getCompany_id());
        intent.putExtra("IS_TO_JOBDETAIL_OR_ENTERPRISE", "1");
        loader.owner.fragment.activity.startActivity(intent);
    }
}
