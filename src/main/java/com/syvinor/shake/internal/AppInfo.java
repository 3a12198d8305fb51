package com.syvinor.shake.internal;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * View helpers shared by the screens.
 */
public final class AppInfo {
    private AppInfo() {
    }

    /**
     * Each click hands the clicked view to the action.
     */
    public static void setClickListener(View view, Function1<? super View, ?> action) {
        view.setOnClickListener(v -> action.invoke(v));
    }
}
