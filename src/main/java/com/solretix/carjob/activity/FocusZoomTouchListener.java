package com.solretix.carjob.activity;

import android.graphics.Rect;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A single tap focuses and meters at the touch point; a two-finger pinch changes zoom.
 */
class FocusZoomTouchListener implements android.view.View.OnTouchListener {
    final VideoOperationActivity activity;
    private float lastSpacing;
    // 1 while a second finger is down (pinch zoom)
    private int mode;

    FocusZoomTouchListener(VideoOperationActivity activity) {
        this.activity = activity;
        mode = 0;
    }

    private float getFingerSpacing(MotionEvent motionevent) {
        float f = motionevent.getX(1) - motionevent.getX(0);
        float f1 = motionevent.getY(1) - motionevent.getY(0);
        return (float)Math.sqrt(f * f + f1 * f1);
    }

    public void focusOnTouch(MotionEvent motionevent) {
        // The focus area uses factor 1.0 and the metering area uses factor 1.5 around the same
        // point.
        Rect rect = activity.calculateFocusArea(motionevent.getRawX(), motionevent.getRawY(), 1.0F);
        Rect rect1 = activity.calculateFocusArea(motionevent.getRawX(), motionevent.getRawY(), 1.5F);
        Camera.Parameters parameters = activity.camera.getParameters();
        parameters.setFocusMode("auto");
        // Areas are set only when the device supports at least one; 1000 is the highest
        // Camera.Area weight.
        if (parameters.getMaxNumFocusAreas() > 0) {
            List<Camera.Area> arraylist = new ArrayList<>();
            arraylist.add(new android.hardware.Camera.Area(rect, 1000));
            parameters.setFocusAreas(arraylist);
        }
        if (parameters.getMaxNumMeteringAreas() > 0) {
            List<Camera.Area> arraylist1 = new ArrayList<>();
            arraylist1.add(new android.hardware.Camera.Area(rect1, 1000));
            parameters.setMeteringAreas(arraylist1);
        }
        activity.camera.setParameters(parameters);
        activity.camera.autoFocus(activity);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        // With no camera open, touches are consumed but ignored.
        if (activity.camera != null) {
            // Masking with 0xff drops the pointer index bits, so second-finger down events match
            // code 5.
            switch (motionevent.getAction() & 0xff) {
            case 1: // '\001'
                // The lift that ends a pinch does not trigger focus.
                if (mode != 1) {
                    focusOnTouch(motionevent);
                }
                break;

            // Each new gesture starts in tap mode.
            case 0: // '\0'
                mode = 0;
                break;

            case 5: // '\005'
                mode = 1;
                // This spacing is the baseline for the zoom steps that follow.
                lastSpacing = getFingerSpacing(motionevent);
                break;

            case 2: // '\002'
                if (mode == 1 && motionevent.getPointerCount() >= 2) {
                    float f = getFingerSpacing(motionevent);
                    // Every 10 px of spacing change is one zoom step. For example, spreading 34 px
                    // gives +3. Under 10 px nothing happens and the baseline stays.
                    int j1 = (int)((f - lastSpacing) / 10F);
                    if (j1 >= 1 || j1 <= -1) {
                        int zoom = j1 + activity.zoomValue;
                        // The new zoom is kept between 0 and the value returned by getMaxZoom().
                        if (zoom > activity.getMaxZoom()) {
                            zoom = activity.getMaxZoom();
                        }
                        if (zoom < 0) {
                            zoom = 0;
                        }
                        activity.setZoom(zoom);
                        lastSpacing = f;
                    }
                }
                break;

            default:
                break;
            }
        }
        // Always consumes the event so that move and lift events keep arriving.
        return true;
    }
}
