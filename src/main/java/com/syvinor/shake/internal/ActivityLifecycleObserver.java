package com.syvinor.shake.internal;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import kotlin.jvm.internal.Intrinsics;

/**
 * Follows every activity of the app. Start and resume are handled on the next main-loop turn,
 * once the activity has finished its own callback: touch tracking is attached, and a resumed
 * activity goes to the ShakeActivityHandler. Pause and stop go to the handler at once.
 */
public final class ActivityLifecycleObserver extends ActivityLifecycleTracker {
    private final Application application;
    private final TouchTracker touchTracker;
    private final ShakeActivityHandler shakeActivityHandler;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WeakReference<Activity> resumedActivity;
    /**
     * Start and resume runnables posted and not yet run.
     */
    private int pendingCount;

    public ActivityLifecycleObserver(Application application, TouchTracker touchTracker, ShakeActivityHandler shakeActivityHandler) {
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(touchTracker, "touchTracker");
        Intrinsics.checkNotNullParameter(shakeActivityHandler, "shakeActivityHandler");
        this.application = application;
        this.touchTracker = touchTracker;
        this.shakeActivityHandler = shakeActivityHandler;
    }

    public static final void onStart(ActivityLifecycleObserver observer) {
        observer.onStart();
    }

    public static final void onResume(ActivityLifecycleObserver observer) {
        observer.onResume();
    }

    public static final TouchTracker getTouchTracker(ActivityLifecycleObserver observer) {
        return observer.touchTracker;
    }

    public final void register() {
        shakeActivityHandler.setPendingState(this);
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * True while a start or resume is posted and not yet handled.
     */
    public final boolean isPending() {
        return pendingCount > 0;
    }

    private void post(Activity activity, int kind) {
        pendingCount++;
        final ActivityRunnable runnable = new ActivityRunnable(this, activity, kind);
        handler.post(new Runnable() {
            @Override
            public void run() {
                runnable.invoke();
            }
        });
    }

    private void onStart() {
        pendingCount--;
    }

    private void onResume() {
        pendingCount--;
        Activity activity = resumedActivity != null ? resumedActivity.get() : null;
        if (activity != null) {
            shakeActivityHandler.observeActivity(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        super.onActivityStarted(activity);
        post(activity, 0);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
        resumedActivity = new WeakReference<>(activity);
        post(activity, 1);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);
        if (resumedActivity != null && resumedActivity.get() == activity) {
            resumedActivity = null;
        }
        shakeActivityHandler.clearActivityState(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        super.onActivityStopped(activity);
        shakeActivityHandler.dismissDialogs(activity);
    }
}
