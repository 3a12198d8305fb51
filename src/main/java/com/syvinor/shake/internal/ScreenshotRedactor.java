/*
 * Covers private views and then sensitive views in a screenshot bitmap with a pattern drawable,
 * changing the bitmap in place; views that DisplayUtils reports as not visible are skipped.
 */
package com.syvinor.shake.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.syvinor.shake.R;

import java.util.List;

public class ScreenshotRedactor {
    private final Context context;
    private final ScreenCaptureHelper redactionConfig;

    public ScreenshotRedactor(Context context, ScreenCaptureHelper redactionConfig) {
        this.context = context;
        this.redactionConfig = redactionConfig;
    }

    public void redact(Bitmap bitmap) {
        redactViews(bitmap, redactionConfig.getPrivateViews());
        redactViews(bitmap, redactionConfig.getSensitiveViews());
    }

    private void redactViews(Bitmap bitmap, ViewCollection viewSource) {
        for (View view : (List<View>) viewSource.getViews()) {
            if (!DisplayUtils.isVisible(view)) continue;
            redactView(bitmap, view);
        }
    }

    private void redactView(Bitmap bitmap, View view) {
        // Screen coordinates are used as bitmap offsets, so a view at screen (40, 120) gets its
        // pattern drawn at pixel (40, 120).
        int viewY = DisplayUtils.getScreenY(view);
        int viewX = DisplayUtils.getScreenX(view);

        int width = view.getWidth();
        int height = view.getHeight();

        Bitmap drawableBitmap = BitmapUtils.fromDrawable(context, R.drawable.shake_sdk_private_view_pattern, width, height);

        // Canvas(Bitmap) throws if the bitmap is immutable, so the caller must pass a mutable one.
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(drawableBitmap, viewX, viewY, new Paint());

        // The pattern bitmap is made for each view and recycled right after drawing.
        drawableBitmap.recycle();
    }
}
