package com.syvinor.shake.internal;

import android.content.Context;
import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * View helpers shared by the screens.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /**
     * Each click hands the clicked view to the action.
     */
    public static void setClickListener(View view, Function1<? super View, ?> action) {
        view.setOnClickListener(v -> action.invoke(v));
    }

    /**
     * The text of a string resource, e.g. the label of a detail row.
     */
    public static String getLabel(Context context, int resId) {
        return context.getString(resId);
    }
}
