/*
 * Static helpers for views and the display: a visibility test, a view's on-screen coordinates, dp
 * to pixel conversion, and a child's rectangle mapped into an ancestor's coordinates. Each method
 * only reads the view or context it is given and keeps no state.
 */
package com.syvinor.shake.internal;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

public final class DisplayUtils {

    private DisplayUtils() {
    }

    /**
     * True when the view is attached, shown and has some part on screen.
     */
    public static boolean isVisible(View view) {
        // Detached or hidden views are rejected before any rectangle is built, and a zero-area
        // global rectangle also counts as not visible.
        if (view == null || !view.isAttachedToWindow() || !view.isShown()) {
            return false;
        }
        Rect visibleRect = new Rect();
        return view.getGlobalVisibleRect(visibleRect) && !visibleRect.isEmpty();
    }

    public static int getScreenX(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[0];
    }

    public static int getScreenY(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    /**
     * Scales by the display density, e.g. 16 dp at a density of 2.0 gives 32 px.
     */
    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * The child's bounds in the ancestor's coordinates.
     */
    public static Rect getRelativeBounds(View child, ViewGroup ancestor) {
        Rect bounds = new Rect();
        // The drawing rect is in the child's own coordinates, scroll included; the offset call
        // then shifts it through each parent up to ancestor, which must contain child.
        child.getDrawingRect(bounds);
        ancestor.offsetDescendantRectToMyCoords(child, bounds);
        return bounds;
    }
}
