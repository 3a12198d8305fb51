/*
 * Zero-argument callback that replays one lifecycle step on an ActivityLifecycleObserver, then
 * attaches the observer's touch tracker to the held activity and returns Unit.
 */
package com.syvinor.shake.internal;

import android.app.Activity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityRunnable extends Lambda implements Function0 {

    /**
     * Chooses the step in invoke: 0 calls onStart, and every other value calls onResume.
     */
    public final int kind;
    public final ActivityLifecycleObserver observer;
    public final Activity activity;
    
    public ActivityRunnable(final ActivityLifecycleObserver observer, final Activity activity, final int kind) {
        super(0);
        this.kind = kind;
        this.observer = observer;
        this.activity = activity;
    }
    
    @Override
    public final Object invoke() {
        final int i = this.kind;
        final kotlin.Unit instance = kotlin.Unit.INSTANCE;
        final ActivityLifecycleObserver observer = this.observer;
        switch (i) {
            default: {
                ActivityLifecycleObserver.onResume(observer);
                // In both branches the attach comes after the observer call and uses the same
                // activity, so each invoke attaches exactly once.
                ActivityLifecycleObserver.getTouchTracker(observer).attach(this.activity);
                return instance;
            }
            case 0: {
                ActivityLifecycleObserver.onStart(observer);
                ActivityLifecycleObserver.getTouchTracker(observer).attach(this.activity);
                return instance;
            }
        }
    }
}
