/*
 * Links the video screen to the lifecycle of its preview surface, and surfaceReady tracks whether
 * the surface exists. When the surface is created for a new recording, the camera opens on it with
 * the chosen facing and starts autofocus, and a permission hint is shown if that throws. Otherwise
 * the saved video plays on the surface. When the surface is destroyed, the camera is released.
 */
package com.solretix.carjob.activity;

import android.view.SurfaceHolder;

import com.solretix.carjob.util.DensityUtil;
import com.solretix.carjob.util.LogUtils;

class VideoSurfaceCallback implements SurfaceHolder.Callback {
    final VideoOperationActivity activity;

    VideoSurfaceCallback(VideoOperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtils.info("surfaceChanged");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        activity.surfaceReady = true;
        if (activity.isNewRecording) {
            try {
                activity.startCamera(holder, activity.cameraFacing);
                activity.camera.autoFocus(activity);
            } catch (Exception exception) {
                exception.printStackTrace();
                activity.showToast("您的手机可能没有给我们录像的权限");
            }
        } else {
            // Playback height is the screen height minus 90 dp and the status bar. For example, a
            // 1920-pixel screen, with 90 dp at 270 pixels and a 75-pixel status bar, leaves 1575.
            int playHeight = activity.getResources().getDisplayMetrics().heightPixels - DensityUtil.dip2px(activity, 90F) - activity.getStatusBarHeight();
            activity.videoProcessor.play(activity.video.getVideoPath(), activity.previewSurface, playHeight);
        }
        LogUtils.info("surfaceCreated");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is released before surfaceReady is cleared.
        activity.releaseCamera();
        activity.surfaceReady = false;
        LogUtils.info("surfaceDestroyed");
    }
}
