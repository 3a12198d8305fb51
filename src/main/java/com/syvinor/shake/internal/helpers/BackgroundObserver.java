/*
 * Passes process-wide foreground and background changes to a single listener. register adds this
 * observer to the ProcessLifecycleOwner lifecycle. After that, each process ON_START calls
 * onForeground and each ON_STOP calls onBackground, and events are dropped while no listener is
 * set.
 */
package com.syvinor.shake.internal.helpers;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.Lifecycle;

import com.syvinor.shake.internal.BackgroundListener;

public class BackgroundObserver implements LifecycleObserver {

    private BackgroundListener listener;

    private final LifecycleOwner lifecycleOwner = ProcessLifecycleOwner.get();

    public void register() {
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppStart() {
        if (listener != null) {
            listener.onForeground();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppStop() {
        if (listener != null) {
            listener.onBackground();
        }
    }

    public void setListener(BackgroundListener listener) {
        this.listener = listener;
    }
}
