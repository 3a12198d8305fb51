package com.syvinor.shake.internal;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.Window;

/**
 * Blocking wrapper around PixelCopy. The copy completes on a shared background thread while the
 * caller waits at most 250 ms.
 */
public class PixelCopyHelper implements PixelCopy.OnPixelCopyFinishedListener {

    /**
     * One handler thread for all instances, started at class load and never quit here.
     */
    private static final Handler handler;

    private int result = -1;

    static {
        HandlerThread thread = new HandlerThread("PixelCopyHelper");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public int copySurface(SurfaceView view, Bitmap bitmap) {
        synchronized (this) {
            // The request is sent while holding the monitor. wait() releases it so
            // onPixelCopyFinished can enter and notify.
            PixelCopy.request(view, bitmap, this, handler);
            return awaitResult();
        }
    }

    public int copyWindow(Window window, Bitmap bitmap) {
        synchronized (this) {
            PixelCopy.request(window, bitmap, this, handler);
            return awaitResult();
        }
    }

    @Override
    public void onPixelCopyFinished(int result) {
        synchronized (this) {
            this.result = result;
            notify();
        }
    }

    private int awaitResult() {
        // Cleared before each wait, so a copy that has not finished in time reads as failed.
        result = -1;
        try {
            // Never block for more than 250 ms.
            wait(250);
        } catch (InterruptedException e) {
            ShakeLogger.debug("PixelCopy request didn't complete within 250ms");
        }
        // After a timeout this is still -1.
        return result;
    }
}
