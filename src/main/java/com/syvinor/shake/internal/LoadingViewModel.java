/*
 * Gives subclasses two LiveData flags, loading and refreshing, for views to observe. Both hold no
 * value until a subclass sets one.
 */
package com.syvinor.shake.internal;

import android.app.Application;

/**
 * Base of screens with a loading and a refreshing flag.
 */
public abstract class LoadingViewModel extends androidx.lifecycle.AndroidViewModel {
    /**
     * Exposed as MutableLiveData, so callers of getLoadingState can set it as well as observe it.
     */
    private final androidx.lifecycle.MutableLiveData<Boolean> loadingState = new androidx.lifecycle.MutableLiveData<>();
    private final androidx.lifecycle.MutableLiveData<Boolean> refreshingState = new androidx.lifecycle.MutableLiveData<>();

    public LoadingViewModel(Application application) {
        super(application);
    }

    public final androidx.lifecycle.MutableLiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    public final androidx.lifecycle.MutableLiveData<Boolean> getRefreshingState() {
        return refreshingState;
    }
}
