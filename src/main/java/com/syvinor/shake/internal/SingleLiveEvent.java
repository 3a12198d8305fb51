package com.syvinor.shake.internal;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

import listeners.PickerClickListener;

/**
 * pending is raised on every setValue. The observer wrapper built in observe is given this
 * instance.
 */
public final class SingleLiveEvent<T> extends MutableLiveData<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    public static final AtomicBoolean getPending(SingleLiveEvent singleLiveEvent) {
        return singleLiveEvent.pending;
    }

    public static void dispatch(PickerClickListener listener, Object obj) {
        invoke(listener, obj);
    }

    private static final void invoke(W3.l_2 function, Object obj) {
        X3.h_2.f("$tmp0", function);
        function.h(obj);
    }

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        X3.h_2.f("owner", owner);
        X3.h_2.f("observer", observer);
        // A second observer is still registered; this only logs a message.
        if (hasActiveObservers()) {
            ShakeLogger.debug("Multiple observers registered but only one will be notified of changes.");
        }
        super.observe(owner, new ObserverDispatcher(24, new PickerClickListener(this, 2, observer)));
    }

    @Override
    public void setValue(T value) {
        // Set before super.setValue, because that call notifies active observers synchronously and
        // they must already see the flag.
        this.pending.set(true);
        super.setValue(value);
    }
}
