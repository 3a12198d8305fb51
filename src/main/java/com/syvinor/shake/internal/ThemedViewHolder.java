/*
 * Base RecyclerView holder that fetches the theme loader from ServiceLocator when it is
 * constructed and leaves bind to each subclass.
 */
package com.syvinor.shake.internal;

import android.view.View;

import com.syvinor.shake.internal.shake.theme.ShakeThemeLoader;

/**
 * ViewHolder that provides the theme loader to its subclasses
 */
public abstract class ThemedViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    /**
     * Read once per holder, after the ViewHolder constructor and before any subclass constructor
     * body runs.
     */
    private final ShakeThemeLoader themeLoader = ServiceLocator.getThemeLoader();

    public ThemedViewHolder(View itemView) {
        super(itemView);
    }



    public abstract void bind();

    public final ShakeThemeLoader getThemeLoader() {
        return themeLoader;
    }
}
