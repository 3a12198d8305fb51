/*
 * Keeps one user token in shared preferences under the key "user_token"; save, read and remove all
 * go through SharedPreferencesHelper.
 */
package com.syvinor.shake.internal;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

public final class UserTokenStore implements ValueStorage<String> {

    private final Context context;

    public UserTokenStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public String get() {
        String token = SharedPreferencesHelper.getString(this.context, "user_token");
        // Missing, empty and whitespace-only values all read as null, so saving "  " behaves like
        // clear for later get calls.
        if (token == null || kotlin.text.StringsKt.isBlank(token)) {
            return null;
        }
        return token;
    }

    @Override
    public void save(String token) {
        SharedPreferencesHelper.putString(this.context, "user_token", token);
    }

    @Override
    public void clear() {
        SharedPreferencesHelper.removeValue(this.context, "user_token");
    }
}
