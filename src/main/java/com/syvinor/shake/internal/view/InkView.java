package com.syvinor.shake.internal.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syvinor.shake.R;

import java.util.ArrayList;

/**
 * Freehand drawing layer laid over the BlurImageView. Strokes are drawn in the current colour; a
 * stroke gets thinner the faster the finger moves, between the minimum and maximum width (dp).
 * While drawing is disabled, touches are left to the views below.
 */
public class InkView extends View {
    // Finger speed (dp per ms) at which a stroke reaches its minimum width.
    private static final float FAST_SPEED = 3.0f;

    private final ArrayList<CanvasElement> drawings = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private final float density;
    private CanvasElement current;
    private float minStrokeWidth = 1.5f;
    private float maxStrokeWidth = 6.0f;
    private float borderRadius;
    private int color;
    private boolean drawingEnabled = true;
    private float lastX;
    private float lastY;
    private float lastWidth;
    private long lastTime;

    public InkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The first palette colour until one is picked.
        color = getResources().getIntArray(R.array.shake_sdk_palette)[0];
    }

    public void setMinStrokeWidth(float width) {
        minStrokeWidth = width;
    }

    public void setMaxStrokeWidth(float width) {
        maxStrokeWidth = width;
    }

    public void setBorderRadius(float radius) {
        borderRadius = radius;
        invalidate();
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setDrawingEnabled(boolean enabled) {
        drawingEnabled = enabled;
    }

    public void clear() {
        drawings.clear();
        invalidate();
    }

    /**
     * A new list on each call, so the caller's list is not changed by later strokes.
     */
    public ArrayList<CanvasElement> getDrawings() {
        return new ArrayList<>(drawings);
    }

    public void setDrawings(ArrayList<CanvasElement> elements) {
        drawings.clear();
        if (elements != null) {
            drawings.addAll(elements);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawingEnabled || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new CanvasElement(color);
                drawings.add(current);
                lastWidth = maxStrokeWidth * density;
                break;
            case MotionEvent.ACTION_MOVE:
                if (current == null) {
                    return false;
                }
                long elapsed = Math.max(1L, event.getEventTime() - lastTime);
                float speed = (float) Math.hypot(x - lastX, y - lastY) / density / elapsed;
                float target = maxStrokeWidth - (maxStrokeWidth - minStrokeWidth) * Math.min(speed / FAST_SPEED, 1.0f);
                // Eases towards the target so the width does not jump between samples.
                lastWidth = lastWidth * 0.7f + target * density * 0.3f;
                break;
            default:
                current = null;
                return true;
        }
        current.addPoint(x / getWidth(), y / getHeight(), lastWidth);
        lastX = x;
        lastY = y;
        lastTime = event.getEventTime();
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        clip.reset();
        clip.addRoundRect(0, 0, width, height, borderRadius, borderRadius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        for (CanvasElement element : drawings) {
            paint.setColor(element.getColor());
            ArrayList<float[]> points = element.getPoints();
            for (int i = 0; i < points.size(); i++) {
                float[] from = points.get(Math.max(i - 1, 0));
                float[] to = points.get(i);
                paint.setStrokeWidth(to[2]);
                canvas.drawLine(from[0] * width, from[1] * height, to[0] * width, to[1] * height, paint);
            }
        }
        canvas.restore();
    }
}
