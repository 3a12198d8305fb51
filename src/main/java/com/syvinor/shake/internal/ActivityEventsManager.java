/*
 * Records each activity's lifecycle changes, other than saving instance state, as events in one
 * buffer, and reads them back through getActivityEvents. Callbacks fire only once an instance is
 * registered on the Application.
 */
package com.syvinor.shake.internal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.syvinor.shake.internal.domain.models.ActivityEvent;

import java.util.List;

/**
 * Records the screens the app shows: each activity's lifecycle changes, as a callback registered
 * on the application.
 */
public final class ActivityEventsManager implements Application.ActivityLifecycleCallbacks {

    /**
     * The one store that all six recording callbacks append to.
     */
    private final EventBuffer<ActivityEvent> activityEvents = new EventBuffer<>();

    /**
     * Each event keeps the fully qualified class name, a state word and the current time formatted
     * by DateUtils.
     */
    private void record(Activity activity, String state) {
        activityEvents.add(new ActivityEvent(activity.getClass().getName(), state, DateUtils.getNowFormatted()));
    }

    /**
     * Returns the buffer's snapshot as a raw List.
     */
    public List getActivityEvents() {
        return activityEvents.snapshot();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        record(activity, "created");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        record(activity, "started");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        record(activity, "resumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        record(activity, "paused");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        record(activity, "stopped");
    }

    /**
     * Saving instance state is left out of the record.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        record(activity, "destroyed");
    }
}
