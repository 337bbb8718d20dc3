package com.solretix.carjob.activity;

import android.hardware.Camera;

import com.solretix.carjob.util.LogUtils;

class ZoomChangeListener implements android.hardware.Camera.OnZoomChangeListener {
    final VideoOperationActivity activity;

    ZoomChangeListener(VideoOperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onZoomChange(int i, boolean flag, Camera camera) {
        LogUtils.info((new StringBuilder()).append("onZoomChange zoomValue==").append(i).append(",stopped==").append(flag).toString());
        // Every reported value is written back, including intermediate ones while the zoom is
        // still moving.
        Camera.Parameters parameters = camera.getParameters();
        parameters.setZoom(i);
        camera.setParameters(parameters);
    }
}
