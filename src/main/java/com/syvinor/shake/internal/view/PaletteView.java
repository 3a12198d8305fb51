/*
 * Splits its width into equal cells, one per colour, and draws a filled circle in each cell, with
 * a ring on the selected index. When a finger lifts, its x position picks a cell. That pick is
 * reported to the listener, and then close() hides the view and reports the toggle. The colours
 * and the highlight are set only from outside.
 */
package com.syvinor.shake.internal.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of colour swatches, one per palette colour, with a ring around the selected one. Tapping a
 * swatch reports its index and colour, then closes the palette.
 */
public class PaletteView extends View {

    /**
     * Callbacks for the palette being shown or hidden, and for a swatch being picked.
     */
    public interface PaletteListener {
        void onPaletteToggled(boolean open);

        void onColorSelected(int index, int color);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private PaletteListener listener;
    /**
     * Stays empty until setPaletteColors is called. With no colours, nothing is drawn and touches
     * are not consumed.
     */
    private int[] colors = new int[0];
    /**
     * Not checked against colors; an index outside the array simply draws no ring.
     */
    private int selectedIndex;

    public PaletteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public void setPaletteListener(PaletteListener listener) {
        this.listener = listener;
    }

    public void setPaletteColors(int[] colors) {
        this.colors = colors != null ? colors : new int[0];
        invalidate();
    }

    /**
     * Only moves the highlight; no listener is called.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        invalidate();
    }

    public void open() {
        setVisibility(VISIBLE);
        if (listener != null) {
            listener.onPaletteToggled(true);
        }
    }

    public void close() {
        setVisibility(GONE);
        if (listener != null) {
            listener.onPaletteToggled(false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (colors.length == 0 || getWidth() == 0) {
            return false;
        }
        // Only the lift picks a colour. Down and move still return true, so the gesture keeps
        // coming to this view.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // With 5 colours in a 500px view, a lift at x=230 gives 230*5/500 = 2.3, which
            // truncates to cell 2. The clamp maps a lift beyond either edge to the first or last
            // cell.
            int index = Math.max(0, Math.min(colors.length - 1, (int) (event.getX() * colors.length / getWidth())));
            if (listener != null) {
                listener.onColorSelected(index, colors[index]);
            }
            // onColorSelected runs before close, so the listener hears about the pick before the
            // toggle to closed.
            close();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (colors.length == 0) {
            return;
        }
        float cell = (float) getWidth() / colors.length;
        // The radius is 30% of the smaller of the cell width and the view height, so the ring at
        // 1.35 times the radius, about 40%, stays inside the cell.
        float radius = Math.min(cell, getHeight()) * 0.3f;
        float centerY = getHeight() / 2.0f;
        for (int i = 0; i < colors.length; i++) {
            // Each centre sits in the middle of its cell: with 100px cells, circle 0 is at 50 and
            // circle 1 at 150.
            float centerX = cell * (i + 0.5f);
            paint.setColor(colors[i]);
            // The style is reset on every pass because drawing the ring leaves the paint set to
            // STROKE.
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(centerX, centerY, radius, paint);
            if (i == selectedIndex) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(2.0f * density);
                canvas.drawCircle(centerX, centerY, radius * 1.35f, paint);
            }
        }
    }
}
