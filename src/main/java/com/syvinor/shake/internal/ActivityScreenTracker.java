/*
 * Keeps ScreenProvider pointed at the foreground activity. After registerCallbacks, each resume
 * hands the provider a WeakReference to that activity, and each pause clears it to null.
 */
package com.syvinor.shake.internal;

import android.app.Activity;
import android.app.Application;

import java.lang.ref.WeakReference;

public final class ActivityScreenTracker extends ActivityLifecycleTracker {

    private final Application application;
    private final ScreenProvider screenProvider;

    public ActivityScreenTracker(Application application, ScreenProvider screenProvider) {
        super();
        this.application = application;
        this.screenProvider = screenProvider;
    }

    public final void registerCallbacks() {
        // Nothing is tracked until this runs; constructing the tracker alone registers no
        // callbacks.
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
        screenProvider.setActivity(new WeakReference(activity));
    }

    @Override
    public void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);
        screenProvider.setActivity(null);
    }
}
