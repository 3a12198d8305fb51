/*
 * Records a view's on-screen position at construction, together with its window layout params.
 */
package com.syvinor.shake.internal;

import android.view.View;
import android.view.WindowManager;

public final class ViewPosition {
    public final WindowManager.LayoutParams layoutParams;
    public final int screenX;
    public final int screenY;
    public final View view;

    public ViewPosition(View view, WindowManager.LayoutParams layoutParams) {
        this.view = view;
        this.layoutParams = layoutParams;
        int[] iArr = new int[2];
        // The position is read once, so the stored coordinates do not follow the view if it moves
        // later.
        view.getLocationOnScreen(iArr);
        this.screenX = iArr[0];
        this.screenY = iArr[1];
    }
}
