/*
 * Implements the view state controller by forwarding calls to the floating bubble and activity
 * reference kept in a holder. Every method except setStyle and setFlags first checks the holder's
 * activity reference and does nothing without one. hasFlags builds and shows a new bubble and
 * overwrites the stored one. setStyle, isActive, reset and setFlags then act on that stored
 * bubble. setPosition only writes the two percentages to shared preferences and does not move the
 * bubble.
 */
package com.syvinor.shake.internal;

import android.app.Activity;
import android.content.Context;

public final class BubbleControllerProxy implements ViewStateController {
    public final ViewReferenceHolder holder;

    public BubbleControllerProxy(ViewReferenceHolder viewReferenceHolder) {
        this.holder = viewReferenceHolder;
    }

    @Override
    public final void reset() {
        ViewReferenceHolder viewReferenceHolder = this.holder;
        if (ViewReferenceHolder.getViewRef(viewReferenceHolder) != null && ViewReferenceHolder.getBubble(viewReferenceHolder) != null) {
            // The bubble reference stays in the holder after it is dismissed.
            ViewReferenceHolder.getBubble(viewReferenceHolder).dismiss((Activity) ViewReferenceHolder.getViewRef(viewReferenceHolder).get());
        }
    }

    @Override
    public final boolean hasFlags(boolean firstFlag, boolean secondFlag, boolean thirdFlag) {
        ViewReferenceHolder viewReferenceHolder = this.holder;
        // Returns false without creating anything when there is no activity reference, the
        // activity was collected, or it is finishing.
        if (ViewReferenceHolder.getViewRef(viewReferenceHolder) != null && ViewReferenceHolder.getViewRef(viewReferenceHolder).get() != null && !((Activity) ViewReferenceHolder.getViewRef(viewReferenceHolder).get()).isFinishing()) {
            // The three flags go to the new bubble's constructor. The bubble is stored before
            // show, so the other methods find it afterwards.
            ViewReferenceHolder.setBubble(viewReferenceHolder, new FloatingBubble((Context) ViewReferenceHolder.getViewRef(viewReferenceHolder).get(), firstFlag, secondFlag, thirdFlag));
            ViewReferenceHolder.getBubble(viewReferenceHolder).show((Activity) ViewReferenceHolder.getViewRef(viewReferenceHolder).get());
            // The result is whether the bubble reports showing right after show, not merely
            // whether it was created.
            return ViewReferenceHolder.getBubble(viewReferenceHolder).isShowing();
        }
        return false;
    }

    @Override
    public final void setStyle(FloatingBubble.Style style) {
        ViewReferenceHolder viewReferenceHolder = this.holder;
        // If no bubble has been created yet, the style is dropped and not kept for a later bubble.
        if (ViewReferenceHolder.getBubble(viewReferenceHolder) != null) {
            ViewReferenceHolder.getBubble(viewReferenceHolder).setStyle(style);
        }
    }

    @Override
    public final void setPosition(float xPercent, float yPercent) {
        ViewReferenceHolder viewReferenceHolder = this.holder;
        if (ViewReferenceHolder.getViewRef(viewReferenceHolder) != null && ViewReferenceHolder.getViewRef(viewReferenceHolder).get() != null) {
            // The keys bubble_x_percent and bubble_y_percent hold the position for later reads;
            // with no live activity, nothing is saved.
            SharedPreferencesHelper.putFloat((Context) ViewReferenceHolder.getViewRef(viewReferenceHolder).get(), "bubble_x_percent", xPercent);
            SharedPreferencesHelper.putFloat((Context) ViewReferenceHolder.getViewRef(viewReferenceHolder).get(), "bubble_y_percent", yPercent);
        }
    }

    @Override
    public final boolean isActive() {
        ViewReferenceHolder viewReferenceHolder = this.holder;
        if (ViewReferenceHolder.getViewRef(viewReferenceHolder) != null && ViewReferenceHolder.getBubble(viewReferenceHolder) != null) {
            return ViewReferenceHolder.getBubble(viewReferenceHolder).isShowing();
        }
        return false;
    }

    @Override
    public final void setFlags(boolean firstFlag, boolean secondFlag, boolean thirdFlag) {
        // Needs a bubble from an earlier successful hasFlags, because nothing here checks for
        // null.
        ViewReferenceHolder.getBubble(this.holder).setFlags(firstFlag, secondFlag, thirdFlag);
    }
}
