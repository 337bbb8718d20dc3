/*
 * Handles touches on the camera preview: a single tap focuses and meters at the touch point, and a
 * two-finger pinch changes the zoom. A mode flag is set when a second finger goes down and reset
 * when the first goes down, so lifting a finger after a pinch does not also focus. The zoom step
 * comes from how far the finger spacing has changed since the last step that was applied. Touches
 * change nothing while the activity has no camera.
 */
package com.solretix.carjob.activity;

import android.graphics.Rect;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class FocusZoomTouchListener implements android.view.View.OnTouchListener {
    final VideoOperationActivity activity;
    /**
     * Finger spacing at the start of the pinch or at the last applied zoom step. Each move is
     * measured against it.
     */
    private float lastSpacing;
    // 1 while a second finger is down (pinch zoom)
    private int mode;

    FocusZoomTouchListener(VideoOperationActivity activity) {
        this.activity = activity;
        mode = 0;
    }

    /**
     * Straight-line distance between the first two pointers. It is called only when at least two
     * pointers are down.
     */
    private float getFingerSpacing(MotionEvent event) {
        float dx = event.getX(1) - event.getX(0);
        float dy = event.getY(1) - event.getY(0);
        return (float)Math.sqrt(dx * dx + dy * dy);
    }

    public void focusOnTouch(MotionEvent event) {
        // The focus area uses scale 1.0 and the metering area 1.5 around the same raw screen
        // point. The rectangle arithmetic is done in calculateFocusArea.
        Rect focusRect = activity.calculateFocusArea(event.getRawX(), event.getRawY(), 1.0F);
        Rect meteringRect = activity.calculateFocusArea(event.getRawX(), event.getRawY(), 1.5F);
        Camera.Parameters parameters = activity.camera.getParameters();
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        // Areas are set only when the camera reports support for at least one, and each gets
        // weight 1000.
        if (parameters.getMaxNumFocusAreas() > 0) {
            List<Camera.Area> focusAreas = new ArrayList<>();
            focusAreas.add(new android.hardware.Camera.Area(focusRect, 1000));
            parameters.setFocusAreas(focusAreas);
        }
        if (parameters.getMaxNumMeteringAreas() > 0) {
            List<Camera.Area> meteringAreas = new ArrayList<>();
            meteringAreas.add(new android.hardware.Camera.Area(meteringRect, 1000));
            parameters.setMeteringAreas(meteringAreas);
        }
        activity.camera.setParameters(parameters);
        // The parameters are applied before autoFocus, and the activity receives the focus
        // callback.
        activity.camera.autoFocus(activity);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (activity.camera != null) {
            // Masking drops the pointer index bits, so second-finger down events match
            // ACTION_POINTER_DOWN.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                // A finger lift after a pinch (mode 1) is ignored, so only plain taps focus.
                if (mode != 1) {
                    focusOnTouch(event);
                }
                break;

            case MotionEvent.ACTION_DOWN:
                mode = 0;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                mode = 1;
                lastSpacing = getFingerSpacing(event);
                break;

            case MotionEvent.ACTION_MOVE:
                if (mode == 1 && event.getPointerCount() >= 2) {
                    float spacing = getFingerSpacing(event);
                    // Every 10 pixels of spacing change is one zoom step, truncated toward zero.
                    // Spreading from 200 to 235 gives 3 steps, while 200 to 208 gives 0 and
                    // changes nothing.
                    int steps = (int)((spacing - lastSpacing) / 10F);
                    if (steps >= 1 || steps <= -1) {
                        // Example: zoomValue 5 with -8 steps gives -3, which the check below
                        // raises to 0.
                        int zoom = steps + activity.zoomValue;
                        // The new zoom is kept between 0 and the value returned by getMaxZoom().
                        if (zoom > activity.getMaxZoom()) {
                            zoom = activity.getMaxZoom();
                        }
                        if (zoom < 0) {
                            zoom = 0;
                        }
                        activity.setZoom(zoom);
                        // The baseline moves only when a step is applied, so small moves add up
                        // until they reach 10 pixels.
                        lastSpacing = spacing;
                    }
                }
                break;

            default:
                break;
            }
        }
        // The event is always consumed, even when there is no camera, so the view keeps receiving
        // the rest of the gesture.
        return true;
    }
}
