package com.syvinor.shake.internal;

import android.app.Activity;
import android.content.Context;

/**
 * Drives the floating bubble through the holder's activity reference and its stored bubble.
 */
public final class BubbleControllerProxy implements ViewStateController {
    public final ViewReferenceHolder controller;

    public BubbleControllerProxy(ViewReferenceHolder viewReferenceHolder) {
        this.controller = viewReferenceHolder;
    }

    @Override // com.syvinor.shake.internal.BubbleController
    public final void reset() {
        ViewReferenceHolder viewReferenceHolder = this.controller;
        // Dismisses only when both an activity reference and a bubble exist.
        if (ViewReferenceHolder.getViewRef(viewReferenceHolder) != null && ViewReferenceHolder.getViewState(viewReferenceHolder) != null) {
            ViewReferenceHolder.getViewState(viewReferenceHolder).dismiss((Activity) ViewReferenceHolder.getViewRef(viewReferenceHolder).get());
        }
    }

    @Override // com.syvinor.shake.internal.BubbleController
    public final boolean hasFlags(boolean firstFlag, boolean secondFlag, boolean thirdFlag) {
        ViewReferenceHolder viewReferenceHolder = this.controller;
        // Returns false without creating anything when there is no activity reference, the
        // activity was collected, or it is finishing.
        if (ViewReferenceHolder.getViewRef(viewReferenceHolder) != null && ViewReferenceHolder.getViewRef(viewReferenceHolder).get() != null && !((Activity) ViewReferenceHolder.getViewRef(viewReferenceHolder).get()).isFinishing()) {
            ViewReferenceHolder.setViewState(viewReferenceHolder, new FloatingBubble((Context) ViewReferenceHolder.getViewRef(viewReferenceHolder).get(), firstFlag, secondFlag, thirdFlag));
            ViewReferenceHolder.getViewState(viewReferenceHolder).show((Activity) ViewReferenceHolder.getViewRef(viewReferenceHolder).get());
            return ViewReferenceHolder.getViewState(viewReferenceHolder).isShowing();
        }
        return false;
    }

    @Override // com.syvinor.shake.internal.BubbleController
    public final void setStyle(FloatingBubble.Style style) {
        ViewReferenceHolder viewReferenceHolder = this.controller;
        // A style set before any bubble exists is dropped, not kept for later.
        if (ViewReferenceHolder.getViewState(viewReferenceHolder) != null) {
            ViewReferenceHolder.getViewState(viewReferenceHolder).setStyle(style);
        }
    }

    @Override // com.syvinor.shake.internal.BubbleController
    public final void setPosition(float xPercent, float yPercent) {
        ViewReferenceHolder viewReferenceHolder = this.controller;
        // This only stores the percentages in preferences and needs the activity as a Context. It
        // does not move a bubble already on screen.
        if (ViewReferenceHolder.getViewRef(viewReferenceHolder) != null && ViewReferenceHolder.getViewRef(viewReferenceHolder).get() != null) {
            SharedPreferencesHelper.putFloat((Context) ViewReferenceHolder.getViewRef(viewReferenceHolder).get(), "bubble_x_percent", xPercent);
            SharedPreferencesHelper.putFloat((Context) ViewReferenceHolder.getViewRef(viewReferenceHolder).get(), "bubble_y_percent", yPercent);
        }
    }

    @Override // com.syvinor.shake.internal.BubbleController
    public final boolean isActive() {
        ViewReferenceHolder viewReferenceHolder = this.controller;
        if (ViewReferenceHolder.getViewRef(viewReferenceHolder) != null && ViewReferenceHolder.getViewState(viewReferenceHolder) != null) {
            return ViewReferenceHolder.getViewState(viewReferenceHolder).isShowing();
        }
        return false;
    }

    @Override // com.syvinor.shake.internal.BubbleController
    public final void setFlags(boolean firstFlag, boolean secondFlag, boolean thirdFlag) {
        ViewReferenceHolder.getViewState(this.controller).setFlags(firstFlag, secondFlag, thirdFlag);
    }
}
