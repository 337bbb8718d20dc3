/*
 * Applies each zoom change the camera reports by writing that value back into the camera
 * parameters, and logs the value and whether zooming has stopped.
 */
package com.solretix.carjob.activity;

import android.hardware.Camera;

import com.solretix.carjob.util.LogUtils;

class ZoomChangeListener implements android.hardware.Camera.OnZoomChangeListener {
    final VideoOperationActivity activity;

    ZoomChangeListener(VideoOperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onZoomChange(int zoomValue, boolean stopped, Camera camera) {
        LogUtils.info("onZoomChange zoomValue==" + zoomValue + ",stopped==" + stopped);
        Camera.Parameters parameters = camera.getParameters();
        // The zoom is set on every report, not only when stopped is true.
        parameters.setZoom(zoomValue);
        camera.setParameters(parameters);
    }
}
