package com.syvinor.shake.internal;

import android.content.Context;

/**
 * The SDK's saved settings, handed to the screens' view models; load reads a saved value by its key.
 */
public final class Preferences {
    private final Context context;

    public Preferences(Context context) {
        this.context = context;
    }

    public Object load(String key, kotlin.coroutines.Continuation continuation) {
        return SharedPreferencesHelper.getString(context, key);
    }
}
