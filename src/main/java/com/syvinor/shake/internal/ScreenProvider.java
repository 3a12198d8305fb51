package com.syvinor.shake.internal;

import android.app.Activity;

import java.lang.ref.Reference;

/**
 * Holds the resumed activity, set by ActivityScreenTracker; null while none is resumed.
 */
public final class ScreenProvider {
    private Reference activityReference;

    public final Reference getActivityReference() {
        return activityReference;
    }

    public final void setActivity(Reference reference) {
        this.activityReference = reference;
    }

    /**
     * Class name of the resumed activity, or null when none is resumed.
     */
    public final String getCurrentView() {
        Reference reference = this.activityReference;
        Activity activity = reference != null ? (Activity) reference.get() : null;
        if (activity == null) {
            return null;
        }
        return activity.getClass().getName();
    }
}
