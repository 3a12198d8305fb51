/*
 * LiveData variant that marks each setValue as pending in an AtomicBoolean and registers every
 * observer through a wrapper built around this instance. A second observer is still registered,
 * with only a debug log as a warning.
 */
package com.syvinor.shake.internal;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SingleLiveEvent<T> extends MutableLiveData<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    /**
     * Static access to the pending flag for code that holds an instance.
     */
    public static final AtomicBoolean getPending(SingleLiveEvent singleLiveEvent) {
        return singleLiveEvent.pending;
    }

    /**
     * Passes a value to the listener through Function1.invoke, which PickerClickListener
     * implements.
     */
    public static void dispatch(PickerClickListener listener, Object value) {
        invoke(listener, value);
    }

    private static final void invoke(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(observer, "observer");
        if (hasActiveObservers()) {
            ShakeLogger.debug("Multiple observers registered but only one will be notified of changes.");
        }
        super.observe(owner, new ObserverDispatcher(24, new PickerClickListener(this, 2, observer)));
    }

    @Override
    public void setValue(T value) {
        // The flag is raised before the value is published, so it is already true when observers
        // are called.
        this.pending.set(true);
        super.setValue(value);
    }
}
