/*
 * Touch listener that passes every MotionEvent to a GestureDetector driven by a
 * RightEdgePanListener. That listener receives this detector and can reach its device info and
 * callback through the static getters.
 */
package com.syvinor.shake.internal;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.syvinor.shake.internal.domain.models.deviceinfo.DeviceInfo;

public class RightEdgePanDetector implements View.OnTouchListener {

    private final GestureDetector gestureDetector;

    private final DeviceInfo deviceInfo;

    private GestureListener listener;

    public interface GestureListener {
        void onGestureDetected();
    }

    public RightEdgePanDetector(Context context) {
        this.gestureDetector = new GestureDetector(context, new RightEdgePanListener(this));
        this.deviceInfo = new DeviceInfo(context);
    }

    /**
     * Static accessors give code that holds a detector its device info and callback; getListener
     * returns null until setListener runs.
     */
    public static DeviceInfo getDeviceInfo(RightEdgePanDetector touchListener) {
        return touchListener.deviceInfo;
    }

    public static GestureListener getListener(RightEdgePanDetector touchListener) {
        return touchListener.listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returns the gesture detector's own result, so the event counts as consumed only when the
        // detector handled it.
        return this.gestureDetector.onTouchEvent(motionEvent);
    }

    public void setListener(GestureListener gestureListener) {
        this.listener = gestureListener;
    }
}
