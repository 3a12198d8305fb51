/*
 * Holds one image and a list of rectangles. Each rectangle is a CanvasElement whose first two
 * points are opposite corners in 0..1 view coordinates. setImage also builds a shrunken copy of
 * the image. onDraw draws the image clipped to a rounded rectangle. Then, for each rectangle, it
 * stretches the shrunken copy over the whole view, clipped to that rectangle, which makes that
 * area look blurred. Touch gestures add rectangles and resize them.
 */
package com.syvinor.shake.internal.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Shows an image at its own aspect ratio, with rounded corners. Dragging a finger over it blurs
 * the rectangle between the touch-down and the current point.
 */
public class BlurImageView extends View {
    // The blurred copy is this many times smaller than the image, then drawn back up filtered.
    private static final int BLUR_SCALE = 24;

    private final ArrayList<CanvasElement> blurs = new ArrayList<>();
    /**
     * Bitmap filtering smooths the up-scaled small copy instead of drawing it as blocks, and that
     * smoothing gives the blur.
     */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    /**
     * toArea reuses this rectangle on every call, so a returned value is valid only until the next
     * toArea call.
     */
    private final RectF area = new RectF();
    private Bitmap image;
    private Bitmap blurred;
    /**
     * The rectangle being dragged; it is null between gestures.
     */
    private CanvasElement current;
    private float borderRadius;

    public BlurImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBorderRadius(float radius) {
        borderRadius = radius;
        invalidate();
    }

    /**
     * Shows the bitmap (none when null) with the given blurred rectangles.
     */
    public void setImage(Bitmap bitmap, ArrayList<CanvasElement> elements) {
        image = bitmap;
        // Integer division shrinks each side by BLUR_SCALE, with a floor of 1: a 1080x2400 image
        // gives 45x100, and a 20x20 image gives 1x1.
        blurred = bitmap == null ? null : Bitmap.createScaledBitmap(bitmap,
                Math.max(1, bitmap.getWidth() / BLUR_SCALE), Math.max(1, bitmap.getHeight() / BLUR_SCALE), true);
        blurs.clear();
        if (elements != null) {
            blurs.addAll(elements);
        }
        // A new layout pass is needed because onMeasure depends on the image's aspect ratio.
        requestLayout();
        invalidate();
    }

    /**
     * A new list on each call, so the caller's list is not changed by later blurs.
     */
    public ArrayList<CanvasElement> getBlurs() {
        return new ArrayList<>(blurs);
    }

    public void clear() {
        blurs.clear();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Without an image, or with a zero-sized one, the view takes the whole size it is offered.
        if (image != null && image.getWidth() > 0 && image.getHeight() > 0) {
            // Fits the image inside the offered size. A 1000x2000 image offered 500x800 gets scale
            // min(0.5, 0.4) = 0.4, so it measures 400x800.
            float scale = Math.min((float) width / image.getWidth(), (float) height / image.getHeight());
            width = Math.round(image.getWidth() * scale);
            height = Math.round(image.getHeight() * scale);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (image == null || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        // Clamping to 0..1 makes a drag that leaves the view stop at its edge.
        float x = Math.max(0.0f, Math.min(1.0f, event.getX() / getWidth()));
        float y = Math.max(0.0f, Math.min(1.0f, event.getY() / getHeight()));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Colour 0, because a blur is never drawn with its colour. Both points start at
                // the touch-down, so the rectangle starts empty.
                current = new CanvasElement(0);
                current.addPoint(x, y, 0.0f);
                current.addPoint(x, y, 0.0f);
                blurs.add(current);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    // Only the second corner moves; the first stays at the touch-down.
                    current.getPoints().set(1, new float[]{x, y, 0.0f});
                }
                break;
            // This branch runs on up, on cancel, and on a second finger going down or up; each of
            // these ends the current rectangle.
            default:
                // A tap without a drag leaves no blur.
                if (current != null && toArea(current).isEmpty()) {
                    // isEmpty is also true for a drag along one axis only, because then the width
                    // or the height is zero.
                    blurs.remove(current);
                }
                current = null;
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (image == null) {
            return;
        }
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, borderRadius, borderRadius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        // A null source draws the whole bitmap scaled into the view's bounds.
        canvas.drawBitmap(image, null, bounds, paint);
        for (CanvasElement element : blurs) {
            canvas.save();
            canvas.clipRect(toArea(element));
            // The small copy covers the full bounds, so its pixels line up with the image
            // underneath; only the clip limits it to the rectangle.
            canvas.drawBitmap(blurred, null, bounds, paint);
            canvas.restore();
        }
        canvas.restore();
    }

    private RectF toArea(CanvasElement element) {
        float[] from = element.getPoints().get(0);
        float[] to = element.getPoints().get(1);
        // Min and max put the corners in order, so dragging up or left works. For example, points
        // (0.8, 0.2) and (0.3, 0.6) in a 500x1000 view give 150,200 to 400,600.
        area.set(Math.min(from[0], to[0]) * getWidth(), Math.min(from[1], to[1]) * getHeight(),
                Math.max(from[0], to[0]) * getWidth(), Math.max(from[1], to[1]) * getHeight());
        return area;
    }
}
