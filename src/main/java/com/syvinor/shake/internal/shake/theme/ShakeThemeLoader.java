/*
 * Each public getter reads the theme again from the report configuration. It then picks between
 * the theme's nullable direct value and its resource id, through color() for colours or
 * dimension() for sizes. The context is used only to resolve resource ids. Nothing is cached, so
 * no call order is needed.
 */
package com.syvinor.shake.internal.shake.theme;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.syvinor.shake.internal.ActiveScreenTracker;
import com.syvinor.shake.theme.ShakeTheme;
import kotlin.jvm.internal.Intrinsics;

/**
 * Resolves the host's theme (held by the global report configuration) into colours and sizes. A
 * direct value the host set wins over the resource id; sizes come in pixels. The theme is read on
 * every call, so a change shows on the next screen drawn.
 */
public final class ShakeThemeLoader {
    private final Context context;

    public ShakeThemeLoader(Context context) {
        // Fails at construction on a null context, instead of later when a resource lookup runs.
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    private ShakeTheme getTheme() {
        return ActiveScreenTracker.getReportConfiguration().getTheme();
    }

    /**
     * A set value is unboxed and returned as it is; only when it is null is the colour resource
     * looked up through the context.
     */
    private int color(Integer value, int id) {
        return value != null ? value : ContextCompat.getColor(context, id);
    }

    /**
     * getDimension scales the resource to pixels, so 8dp at density 2 gives 16.0. A direct value
     * is returned unchanged, with no density scaling.
     */
    private float dimension(Float value, int id) {
        return value != null ? value : context.getResources().getDimension(id);
    }

    public final int getBackgroundColor() {
        ShakeTheme theme = getTheme();
        return color(theme.getBackgroundColorValue(), theme.getBackgroundColor());
    }

    public final int getSecondaryBackgroundColor() {
        ShakeTheme theme = getTheme();
        return color(theme.getSecondaryBackgroundColorValue(), theme.getSecondaryBackgroundColor());
    }

    public final int getSecondaryTextColor() {
        ShakeTheme theme = getTheme();
        return color(theme.getSecondaryTextColorValue(), theme.getSecondaryTextColor());
    }

    public final int getAccentColor() {
        ShakeTheme theme = getTheme();
        return color(theme.getAccentColorValue(), theme.getAccentColor());
    }

    public final int getAccentTextColor() {
        ShakeTheme theme = getTheme();
        return color(theme.getAccentTextColorValue(), theme.getAccentTextColor());
    }

    public final int getOutlineColor() {
        ShakeTheme theme = getTheme();
        return color(theme.getOutlineColorValue(), theme.getOutlineColor());
    }

    public final float getBorderRadius() {
        ShakeTheme theme = getTheme();
        return dimension(theme.getBorderRadiusValue(), theme.getBorderRadius());
    }

    public final float getElevation() {
        ShakeTheme theme = getTheme();
        return dimension(theme.getElevationValue(), theme.getElevation());
    }
}
