/*
 * Attaches one shared screen-capture callback to each resumed activity that
 * ScreenStateUtils.isShakeActivity does not flag, and detaches it on pause. Each capture is
 * forwarded to ScreenshotEventHandler. The weak-reference list records which activities carry the
 * callback, so pause and resume stay paired and an activity is not registered twice. Nothing
 * happens until register is called.
 */
package com.syvinor.shake.internal;

import android.app.Activity;
import android.app.Application;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

/**
 * ScreenCaptureObserver registers/unregisters screen capture callback
 * for all resumed activities in the app.
 */
public final class ScreenCaptureObserver extends ActivityLifecycleTracker {
    /**
     * Weak references keep this list from holding activities alive.
     */
    private final ArrayList trackedActivities;
    private final Application application;
    private final Activity.ScreenCaptureCallback screenCaptureCallback;
    private final ScreenshotEventHandler screenshotEventHandler;

    public ScreenCaptureObserver(Application application, ScreenshotEventHandler screenshotEventHandler) {
        this.application = application;
        this.screenshotEventHandler = screenshotEventHandler;
        this.trackedActivities = new ArrayList<WeakReference<Activity>>();
        // One callback instance is shared, so the object unregistered on pause is the same one
        // registered on resume.
        this.screenCaptureCallback = () -> screenshotEventHandler.onScreenshotTaken();
    }

    public void register() {
        this.application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);

        boolean isShakeActivity = ScreenStateUtils.isShakeActivity(activity);
        if (isShakeActivity) return;

        // The callback is unregistered first, then every reference whose current referent is this
        // activity is removed.
        if (this.isTracked(activity)) {
            activity.unregisterScreenCaptureCallback(this.screenCaptureCallback);
            kotlin.collections.CollectionsKt.removeAll(this.trackedActivities, (wr) -> {
                Activity contextActivity = (Activity) ((WeakReference) wr).get();
                return contextActivity == activity;
            });
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);

        boolean isShakeActivity = ScreenStateUtils.isShakeActivity(activity);
        if (isShakeActivity) return;

        if (!this.isTracked(activity)) {
            // The callback runs on the activity's main executor, so onScreenshotTaken is called on
            // the main thread.
            activity.registerScreenCaptureCallback(activity.getMainExecutor(), this.screenCaptureCallback);
            this.trackedActivities.add(new WeakReference<>(activity));
        }
    }

    private boolean isTracked(Activity activity) {
        ArrayList activities = trackedActivities;
        if (activities == null || activities.isEmpty()) return false;

        Iterator iterator = activities.iterator();
        while (iterator.hasNext()) {
            WeakReference ref = (WeakReference) iterator.next();
            // Intrinsics.areEqual is a null-aware equals, so a cleared reference, whose get
            // returns null, never matches a live activity.
            if (Intrinsics.areEqual(ref.get(), activity)) return true;
        }

        return false;
    }
}
