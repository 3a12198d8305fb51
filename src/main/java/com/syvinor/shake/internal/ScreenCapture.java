/*
 * Sizes one bitmap to reach from the screen's top left corner to the window's far corner, then
 * fills the window's part of it. On Android O and later it first asks PixelCopyHelper for a copy
 * of the window and draws that copy at the window's screen offset. If that copy does not succeed,
 * or on older versions, the decor view is drawn into the same canvas on the main thread.
 */
package com.syvinor.shake.internal;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.View;
import android.view.Window;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Captures the activity's window into a bitmap in screen pixels with its origin at the screen's
 * top left corner, so views can be masked at their screen coordinates.
 */
public final class ScreenCapture {

    private ScreenCapture() {
    }

    public static Bitmap capture(Activity activity) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        int[] location = new int[2];
        decorView.getLocationOnScreen(location);
        int width = decorView.getWidth();
        int height = decorView.getHeight();

        // Example: a 1080x2000 window at screen position (0, 63) gives a 1080x2063 bitmap, and the
        // 63 rows above the window stay transparent.
        Bitmap screen = Bitmap.createBitmap(location[0] + width, location[1] + height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);

        // PixelCopy also takes hardware-rendered content; drawing the views is the fallback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Bitmap windowBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Any result other than SUCCESS falls through to drawing the views.
            if (new PixelCopyHelper().copyWindow(window, windowBitmap) == PixelCopy.SUCCESS) {
                canvas.drawBitmap(windowBitmap, location[0], location[1], null);
                windowBitmap.recycle();
                return screen;
            }
            windowBitmap.recycle();
        }

        // Reached on older versions and after a failed copy, with the same canvas and offset.
        drawOnMainThread(decorView, canvas, location[0], location[1]);
        return screen;
    }

    private static void drawOnMainThread(final View view, final Canvas canvas, final int x, final int y) {
        Runnable draw = () -> {
            canvas.save();
            // Moves the view's origin to its screen position, so its pixels line up with the
            // PixelCopy path.
            canvas.translate(x, y);
            view.draw(canvas);
            canvas.restore();
        };
        // On the main thread the draw runs at once, because waiting on the latch there would block
        // the very thread the posted draw needs.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            draw.run();
            return;
        }
        final CountDownLatch latch = new CountDownLatch(1);
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                draw.run();
            } finally {
                latch.countDown();
            }
        });
        try {
            // After two seconds it returns anyway, and the bitmap is then returned with whatever
            // had been drawn by that time.
            latch.await(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            ShakeLogger.debug("Drawing the screen was interrupted", e);
        }
    }
}
