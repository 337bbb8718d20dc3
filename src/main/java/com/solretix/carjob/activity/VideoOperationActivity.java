/*
 * Drives a camera screen that records a clip, plays it back and uploads it, switching among
 * record, preview, uploading, success and failure layouts by toggling the visibility of shared
 * views. When the intent carries a VideoVo the screen opens straight in preview state for an
 * existing clip; otherwise it creates a VideoRecorder and opens the camera only once the surface
 * is ready. The single Camera field is shared by preview, zoom, focus and recording, and it must
 * be released before another camera is opened or before the recorded clip plays on the same
 * SurfaceView. Starting a recording unlocks the camera for the recorder and starts a one-second
 * timer, stopping builds a VideoVo and plays it back, and uploading posts the file, user id and
 * duration through xUtils HttpUtils.
 */
package com.solretix.carjob.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solretix.carjob.R;
import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.entity.VideoVo;
import com.solretix.carjob.sweetalertdialoglibrary.SweetAlertDialog;
import com.solretix.carjob.util.DensityUtil;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.NetworkUtil;
import com.solretix.carjob.util.VideoPlayer;
import com.solretix.carjob.util.VideoRecorder;
import com.solretix.carjob.view.OrangeHorizontalProgressView;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.HttpUtils;

public class VideoOperationActivity extends CarBaseActivity implements Camera.AutoFocusCallback {
    /**
     * Visible only in record state, and hidden as soon as recording starts so the camera cannot be
     * switched mid-clip.
     */
    ImageView cameraSwitchButton;
    ImageView recordButton;
    ImageView dismissButton;

    Button retryButton;
    Button uploadButton;

    LinearLayout progressLayout;
    TextView uploadPercentageText;

    OrangeHorizontalProgressView secondsProgress;
    OrangeHorizontalProgressView uploadProgress;


    SurfaceView previewSurface;

    TextView secondsText;
    TextView uploadSuccessText;
    TextView uploadFailureText;

    ViewGroup recordContainer;
    ViewGroup uploadContainer;

    /**
     * Its measured height is part of the top offset used when mapping a touch to focus
     * coordinates.
     */
    ViewGroup switchBar;

    VideoRecorder recorder;
    /**
     * Comes from the intent extra or is built in stopRecording; doUpload reads its path and
     * duration, so it must be non-null before an upload.
     */
    VideoVo video;
    /**
     * Released before recording and in restartPreview so the surface is free for the camera, and
     * stopped in onDestroy.
     */
    VideoPlayer videoProcessor;

    /**
     * Guards every call in this class that opens a camera or starts recording on previewSurface.
     */
    boolean surfaceReady;

    /**
     * Compared with CameraInfo.facing when switching cameras; restartPreview also passes it to
     * startCamera as the camera id.
     */
    int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * Passed to the recorder, and replaced with the sensor's CameraInfo.orientation after each
     * successful switch.
     */
    int cameraOrientation = 90;
    /**
     * Reapplied by startCamera so the zoom level survives reopening or switching the camera;
     * updated only when the camera supports zoom.
     */
    int zoomValue;

    /**
     * Selects what the retry button does: reshoot here when true, go back to the photo and video
     * grid when false.
     */
    boolean isNewRecording = false;


    Camera camera;


    /**
     * Held in portrait order, so previewWidth is the camera size's height; zero means no size has
     * been chosen yet.
     */
    int previewWidth = 0;
    int previewHeight = 0;


    /**
     * Reset to zero when recording starts and saved as the clip's duration when recording stops.
     */
    int recordedSeconds = 0;
    /**
     * Scheduled every 1000 ms from the start of a recording and cancelled in stopRecording and in
     * onDestroy.
     */
    Timer recordTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        titleVisible = false;
        super.onCreate(savedInstanceState);


        final View content = View.inflate(this, R.layout.pop_video_operation, null);
        setContentView(content);

        previewSurface = (SurfaceView) findView(R.id.surfaceVideoPop);
        SurfaceHolder holder = previewSurface.getHolder();
        // The camera is not opened here; opening waits for the surface callback, and PUSH_BUFFERS
        // is the surface type older Android versions need for a camera preview.
        holder.addCallback(new VideoSurfaceCallback(this));
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        previewSurface.setOnTouchListener(new FocusZoomTouchListener(this));

        secondsText = (TextView) findViewIn(content, R.id.tvSeconds);
        cameraSwitchButton = (ImageView) findViewIn(content, R.id.ivCameraSWitch);

        recordButton = (ImageView) findViewIn(content, R.id.ivRecordVideoStart);
        dismissButton = (ImageView) findViewIn(content, R.id.ivDismissPop);
        secondsProgress = (OrangeHorizontalProgressView) findViewIn(content, R.id.progressSeconds);
        uploadProgress = (OrangeHorizontalProgressView) findViewIn(content, R.id.progressUpload);
        retryButton = (Button) findViewIn(content, R.id.ivRetryRecordVideo);
        uploadButton = (Button) findViewIn(content, R.id.ivUpload);
        uploadPercentageText = (TextView) findViewIn(content, R.id.tvUploadPercentage);//上传的进度
        uploadSuccessText = (TextView) findViewIn(content, R.id.tvUploadSuccess);
        uploadFailureText = (TextView) findViewIn(content, R.id.tvUploadFailure);

        recordContainer = (ViewGroup) findViewIn(content, R.id.vgVideoRecord);
        uploadContainer = (ViewGroup) findViewIn(content, R.id.vgUpload);
        switchBar = (ViewGroup) findViewIn(content, R.id.rlSwitchBar);
        progressLayout = (LinearLayout) findViewIn(content, R.id.vgProgress);

        // Every click goes to onClick, which dispatches on the view id.
        recordButton.setOnClickListener(this);
        dismissButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        uploadButton.setOnClickListener(this);
        cameraSwitchButton.setOnClickListener(this);

        uploadSuccessText.setOnClickListener(this);
        uploadFailureText.setOnClickListener(this);

        videoProcessor = new VideoPlayer();

        // The extra is keyed by VideoVo's canonical class name; when present, the clip already
        // exists and only preview and upload are offered.
        video = (VideoVo) getIntent().getSerializableExtra(VideoVo.class.getCanonicalName());

        if (video != null) {
            retryButton.setText("重新选择");
            showPreviewState();
            isNewRecording = false;
        } else {
            isNewRecording = true;
            retryButton.setText("重拍");
            showRecordState();
            // The recorder exists only in this branch; the record button becomes visible only
            // through showRecordState, which is reached here or by retry while isNewRecording is
            // true.
            recorder = new VideoRecorder();
        }

    }

    /**
     * Opens the given camera id, picks a preview size, resizes the surface to match, then applies
     * parameters, zoom and orientation before starting the preview; Camera.open throws on failure
     * and every caller catches that and shows a permission toast.
     */
    void startCamera(SurfaceHolder holder, final int cameraId) throws Exception {
        camera = Camera.open(cameraId);
        camera.getParameters().flatten();

        Camera.Parameters parameters = camera.getParameters();
        String str = parameters.flatten();
        LogUtils.info(str);

        final List<Camera.Size> allSize = parameters.getSupportedPreviewSizes();
        final int size = allSize.size();
        for (int i = 0; i < size; i++) {
            LogUtils.info("SupportedPreviewSizes : " + allSize.get(i).width + "x"
                    + allSize.get(i).height);
        }


        // A size kept from the other camera is taken again from this one's list if it lacks it.
        if (previewWidth == 0 || previewHeight == 0 || !allSize.contains(camera.new Size(previewHeight, previewWidth))) {
            // the preview is shown rotated by 90 degrees, so width and height are swapped for
            // the layout, and swapped back for the camera below
            previewWidth = allSize.get(0).height;
            previewHeight = allSize.get(0).width;
            // The surface height fills the screen less the record controls and progress bar, and
            // the width keeps the preview's aspect; with a first size of 1920x1080 and 1600 px
            // available, width is 1600 * 1080 / 1920 = 900.
            ViewGroup.LayoutParams params = previewSurface.getLayoutParams();
            final int vaildWidth = getResources().getDisplayMetrics().widthPixels;
            // Measured heights are zero before the first layout pass, in which case the full
            // screen height is used.
            final int validHeight = getResources().getDisplayMetrics().heightPixels - recordContainer.getMeasuredHeight() - secondsProgress.getMeasuredHeight();
            params.height = validHeight;
            params.width = (params.height * previewWidth / previewHeight);
            previewSurface.setLayoutParams(params);
        }

        // The camera expects landscape order, so the stored portrait values are swapped back here.
        parameters.setPreviewSize(previewHeight, previewWidth);

        LogUtils.info(String.format("previewWidth==%s,previewHeight==%s", previewWidth,
                previewHeight));
        // These measured sizes are only logged and reflect the last layout pass, not the params
        // just set.
        int videoWidth = previewSurface.getMeasuredWidth();
        int videoHeight = previewSurface.getMeasuredHeight();
        LogUtils.info(String.format("surfaceVideoPop.getMeasuredWidth()==%s\n surfaceVideoPop.getMeasuredHeight()==%s", videoWidth, videoHeight));

        parameters.set("smooth-zoom-supported", "true");
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        camera.setParameters(parameters);
        // Runs after setParameters because setZoom reads the parameters again and writes them
        // back.
        setZoom(zoomValue);
        camera.setZoomChangeListener(new ZoomChangeListener(this));
        // A fixed 90-degree rotation matches the portrait layout and does not depend on
        // cameraOrientation.
        camera.setDisplayOrientation(90);
        // A failure to attach the holder is only logged, and startPreview still runs.
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        camera.startPreview();
    }

    /**
     * Does nothing without a camera or zoom support; v is not range-checked here, so callers must
     * keep it between 0 and getMaxZoom().
     */
    public void setZoom(int v) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.isZoomSupported()) {
                parameters.setZoom(v);
                camera.setParameters(parameters);
                zoomValue = v;
            }
        }
    }

    /**
     * Returns -1 when there is no camera or zoom is unsupported.
     */
    public int getMaxZoom() {
        int maxZoom = -1;
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.isZoomSupported()) {
                maxZoom = parameters.getMaxZoom();
            }
        }
        return maxZoom;
    }

    /**
     * Looks up the system dimension by name and returns 0 when the platform has none.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * @param x        手指点击x坐标
     * @param y        手指点击y坐标
     * @param coefZoom 摄像头缩放系数
     * @return 经过坐标系变换,映射成(-1000,1000)范围内的对焦范围
     */
    Rect calculateFocusArea(float x, float y, float coefZoom) {
        // A coefZoom of 1.0 gives an area 100 units wide in the camera's -1000..1000 space, one
        // twentieth of the range.
        int areaSize = (int) (coefZoom * 100);
        int horizontalMargin = (getResources().getDisplayMetrics().widthPixels - previewSurface.getMeasuredWidth()) / 2;
        int topOffset = switchBar.getMeasuredHeight() + getStatusBarHeight();
        int bottomOffset = recordContainer.getMeasuredHeight() + secondsProgress.getMeasuredHeight();
        // The divisor equals the preview width, so taps are measured from the preview's left edge;
        // with a 1080 px screen and a 900 px preview the margin is 90, and a tap at x = 540 gives
        // 450 / 900 * 2000 - 1000 = 0, the center.
        int focusCenterX = (int) ((x - horizontalMargin) / (getResources().getDisplayMetrics().widthPixels - horizontalMargin * 2) * 2000.0f - 1000.0f);
        int focusCenterY = (int) ((y - topOffset) / (getResources().getDisplayMetrics().heightPixels - topOffset - bottomOffset) * 2000.0f - 1000.0f);

        // Right and bottom are computed from the clamped left and top, so near an edge the area
        // shrinks; a center of 1000 gives left 950 and right 1050 clamped to 1000, a width of 50.
        int left = clamp(focusCenterX - areaSize / 2, -1000, 1000);
        int right = clamp(left + areaSize, -1000, 1000);
        int top = clamp(focusCenterY - areaSize / 2, -1000, 1000);
        int bottom = clamp(areaSize + top, -1000, 1000);
        return new Rect(left, top, right, bottom);
    }

    /**
     * Both bounds are inclusive.
     */
    private int clamp(int x, int min, int max) {
        if (x > max)
            return max;
        if (x < min)
            return min;
        return x;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Finds the first camera facing the other way, releases the current one and opens it;
            // the breaks inside the loop leave only the for loop, and the case ends at the break
            // after it.
            case R.id.ivCameraSWitch: {
                if (surfaceReady) {
                    Camera.CameraInfo info = new Camera.CameraInfo();
                    for (int i = 0, l = Camera.getNumberOfCameras(); i < l; ++i) {
                        Camera.getCameraInfo(i, info);
                        if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK
                                && info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                            releaseCamera();
                            try {
                                startCamera(previewSurface.getHolder(), i);
                            } catch (Exception e) {
                                e.printStackTrace();
                                showToast("您的手机可能没有给我们录像的权限");
                                break;
                            }
                            // Facing and orientation change only after startCamera succeeds; on
                            // failure they keep their old values while the camera stays released.
                            cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
                            cameraOrientation = info.orientation;
                            break;
                        } else if (cameraFacing != Camera.CameraInfo.CAMERA_FACING_BACK
                                && info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                            releaseCamera();
                            try {
                                startCamera(previewSurface.getHolder(), i);
                            } catch (Exception e) {
                                e.printStackTrace();
                                showToast("您的手机可能没有给我们录像的权限");
                                break;
                            }
                            cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
                            cameraOrientation = info.orientation;
                            break;
                        }
                    }
                }
                break;
            }
            case R.id.ivRecordVideoStart: {
                LogUtils.info("onClick " + v);
                // The same button starts and stops a recording.
                if (recorder.isRecording()) {
                    stopRecording();
                } else {
                    // no camera when it failed to open
                    if (surfaceReady && camera != null) {
                        cameraSwitchButton.setVisibility(View.GONE);
                        // Unlocking hands the camera to the recorder, and releasing the player
                        // frees the surface it records to.
                        camera.unlock();
                        videoProcessor.release();
                        recorder.startRecording(previewSurface, camera, cameraOrientation);
                        // The recorder reports not recording when its start failed.
                        if (!recorder.isRecording()) {
                            // the recorder failed to start: back to the camera's preview
                            showToast("录像失败，请重试");
                            releaseCamera();
                            restartPreview();
                            break;
                        }
                        // The first tick runs at once and then every second.
                        recordButton.setImageResource(R.drawable.video_record_finish);
                        recordedSeconds = 0;
                        recordTimer = new Timer();
                        TimerTask task = new CountdownTask(this);
                        recordTimer.schedule(task, 0L, 1000L);
                    } else {
                        LogUtils.info("surface 还未加载完成");
                    }
                }
                break;
            }
            // Tapping the failure text closes the screen just like the dismiss button.
            case R.id.ivDismissPop:
            case R.id.tvUploadFailure: {
                finish();
                break;
            }
            case R.id.ivRetryRecordVideo: {
                if (isNewRecording) {
                    restartPreview();
                } else {
                    Intent intent = new Intent(this, PhotosAndVideosGridActivity.class);
                    startActivity(intent);
                    finish();
                    // Called after finish so this transition replaces the none set in the
                    // overridden finish.
                    overridePendingTransition(R.anim.umeng_socialize_slide_in_from_top,
                            R.anim.umeng_socialize_slide_out_from_bottom);
                }
                break;
            }
            case R.id.ivUpload: {
                uploadVideo();
                break;
            }
            case R.id.tvUploadSuccess: {
                finish();
                break;
            }
        }
    }

    /**
     * On success, builds the VideoVo from the output path and elapsed seconds, writes a thumbnail
     * in the background, frees the camera and plays the clip on the same surface; on failure,
     * reopens the live preview.
     */
    final void stopRecording() {
        if (recorder.stopRecording()) {
            String path = recorder.getOutputPath();
            video = new VideoVo();
            video.setVideoPath(path);
            video.setDuration(recordedSeconds);
            LogUtils.info("保存路径 " + path);
            new ThumbnailSaveTask(this, path).execute();
            // 预览视频
            showPreviewState();
            releaseCamera();
            // Screen height less 90 dp and the status bar; at density 3 on a 1920 px screen with a
            // 72 px bar, 1920 - 270 - 72 = 1578.
            int width = getResources().getDisplayMetrics().heightPixels;
            width = width - DensityUtil.dip2px(this, 90.0f) - getStatusBarHeight();
            videoProcessor.play(path, previewSurface, width);
        } else {
            releaseCamera();
            restartPreview();
        }
        // Runs on both paths; recordTimer is set whenever a recording was started from onClick.
        recordTimer.cancel();
        secondsProgress.setRangePercent(0.0f);
        recordButton.setImageResource(R.drawable.video_record_start);
        LogUtils.info("tryStopRecording ");
    }

    /**
     * Returns to record state, frees the surface from playback and reopens the camera when the
     * surface is ready.
     */
    private void restartPreview() {
        showRecordState();
        videoProcessor.release();
        if (surfaceReady) {
            try {
                startCamera(previewSurface.getHolder(), cameraFacing);
            } catch (Exception e) {
                e.printStackTrace();
                showToast("您的手机可能没有给我们录像的权限");
            }
        }
    }

    /**
     * -1 shows a no-network toast, 1 uploads at once, and any other value asks for confirmation in
     * a dialog first.
     */
    private void uploadVideo() {
        final int networkStatus = NetworkUtil.getNetworkType(this);
        switch (networkStatus) {
            case -1:
                showToast("当前没有网络");
                break;
            case 1:
                doUpload();
                break;
            default:
                new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("当前网络不是wifi网络,您要继续上传吗？")
                        .setCancelText("取消")
                        .setConfirmText("确定")
                        .showCancelButton(true)
                        .showConfirmButton(true)
                        .setCancelClickListener(new KeepVideoListener(this))
                        .setConfirmClickListener(new VideoDiscardListener(this))
                        .show();
                break;
        }
    }

    /**
     * Switches to the uploading layout and posts a multipart body; video must be non-null, and the
     * result and progress go to VideoUploadCallback, which also receives params.
     */
    final void doUpload() {
        showUploadingState();
        final RequestParams params = new RequestParams();
        final File f = new File(video.getVideoPath());
        LogUtils.info("视频的大小==" + f.length());
        params.addBodyParameter("file", f);
        params.addBodyParameter("userId", CarApplication.getLoginUserId());
        params.addBodyParameter("por", "702");
        params.addBodyParameter("duration", "" + video.getDuration());
        new HttpUtils().send("https://api.videoapp.example/app_v1.0/", params, new VideoUploadCallback(this, params));
    }

    /**
     * Safe to call repeatedly; nulling the field is what other code checks to know no camera is
     * open.
     */
    final void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Each state method sets every shared view, so exactly one state's layout shows; preview state
     * shows the retry and upload container.
     */
    private void showPreviewState() {
        recordContainer.setVisibility(View.GONE);
        cameraSwitchButton.setVisibility(View.GONE);
        secondsText.setText("预览");
        uploadContainer.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        secondsProgress.setVisibility(View.GONE);
        uploadSuccessText.setVisibility(View.GONE);
        uploadFailureText.setVisibility(View.GONE);
    }

    private void showRecordState() {
        recordContainer.setVisibility(View.VISIBLE);
        cameraSwitchButton.setVisibility(View.VISIBLE);

        // Label text only; it does not set the recording limit.
        secondsText.setText("45秒");
        uploadContainer.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        secondsProgress.setVisibility(View.VISIBLE);
        secondsProgress.setRangePercent(0.0f);
        uploadSuccessText.setVisibility(View.GONE);
        uploadFailureText.setVisibility(View.GONE);
    }

    private void showUploadingState() {
        recordContainer.setVisibility(View.GONE);
        cameraSwitchButton.setVisibility(View.GONE);

        uploadContainer.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        secondsProgress.setVisibility(View.GONE);
        secondsProgress.setRangePercent(0.0f);
        uploadSuccessText.setVisibility(View.GONE);
        uploadFailureText.setVisibility(View.GONE);
    }

    /**
     * Shows the success text, whose tap finishes the screen.
     */
    final void showUploadSuccessState() {
        recordContainer.setVisibility(View.GONE);
        cameraSwitchButton.setVisibility(View.GONE);
        uploadContainer.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        secondsProgress.setVisibility(View.GONE);
        secondsProgress.setRangePercent(0.0f);
        uploadSuccessText.setVisibility(View.VISIBLE);
        uploadFailureText.setVisibility(View.GONE);
    }

    /**
     * Shows the failure text, whose tap finishes the screen.
     */
    final void showUploadFailureState() {
        recordContainer.setVisibility(View.GONE);
        cameraSwitchButton.setVisibility(View.GONE);
        uploadContainer.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        secondsProgress.setVisibility(View.GONE);
        secondsProgress.setRangePercent(0.0f);
        uploadSuccessText.setVisibility(View.GONE);
        uploadFailureText.setVisibility(View.VISIBLE);
    }

    /**
     * Stops recorder, playback and timer before the base class tears down the activity.
     */
    @Override
    public void onDestroy() {
        if (recorder != null) {
            recorder.release();
        }
        if (videoProcessor != null) {
            videoProcessor.stop();
        }
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Disables the exit animation for every finish.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }


    /**
     * The focus result is only logged.
     */
    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        LogUtils.info("onAutoFocus   " + success);

    }
}
