package com.syvinor.shake.actions;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.graphics.drawable.Drawable;

import com.syvinor.shake.annotations.PublicApi;

/**
 * Represents action that can be added to Home screen.
 */
@PublicApi
public class ShakeHomeAction {
    /**
     * Resource ids. The id constructor fills only these and leaves the three *Value fields null.
     */
    private Integer title;
    private Integer subtitle;
    private Integer icon;
    private Function0<Unit> handler;

    /**
     * Direct values. Only the String/Drawable constructor fills these, so the id fields stay null,
     * and readers must expect one of the two sets to be null.
     */
    private String titleValue;
    private String subtitleValue;
    private Drawable iconValue;

    /**
     * Every field, handler included, stays null until the setters run.
     */
    public ShakeHomeAction() {}

    /**
     * Creates home screen action.
     *
     * @param title title id.
     * @param subtitle subtitle id.
     * @param icon icon id.
     * @param handler handler of the action.
     */
    public ShakeHomeAction(Integer title, Integer subtitle, Integer icon, Function0<Unit> handler) {
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.handler = handler;
    }

    // Uses null for each argument flagged in mask.
    public ShakeHomeAction(Integer title, Integer subtitle, Integer icon, Function0<Unit> handler, int mask, DefaultConstructorMarker marker) {
        // Bit 1 nulls title, bit 2 subtitle and bit 4 icon, and handler is never replaced. For
        // example, mask 5 keeps only subtitle and handler.
        this((mask & 1) != 0 ? null : title, (mask & 2) != 0 ? null : subtitle, (mask & 4) != 0 ? null : icon, handler);
    }

    /**
     * Creates home screen action.
     *
     * @param title title text.
     * @param subtitle subtitle text.
     * @param icon icon drawable.
     * @param handler handler of the action.
     */
    public ShakeHomeAction(String title,
                           String subtitle,
                           Drawable icon,
                           Function0<Unit> handler) {
        // The title, subtitle and icon ids stay null on this path.
        this.titleValue = title;
        this.subtitleValue = subtitle;
        this.iconValue = icon;
        this.handler = handler;
    }

    public final Function0<Unit> getHandler() {
        return handler;
    }

    public final Integer getIcon() {
        return icon;
    }

    public final Drawable getIconValue() {
        return iconValue;
    }

    public final Integer getSubtitle() {
        return subtitle;
    }

    public final String getSubtitleValue() {
        return subtitleValue;
    }

    public final Integer getTitle() {
        return title;
    }

    public final String getTitleValue() {
        return titleValue;
    }

    public final void setHandler(Function0<Unit> handler) {
        this.handler = handler;
    }

    public final void setIcon(Integer icon) {
        this.icon = icon;
    }

    public final void setIconValue(Drawable iconValue) {
        this.iconValue = iconValue;
    }

    public final void setSubtitle(Integer subtitle) {
        this.subtitle = subtitle;
    }

    public final void setSubtitleValue(String subtitleValue) {
        this.subtitleValue = subtitleValue;
    }

    public final void setTitle(Integer title) {
        this.title = title;
    }

    public final void setTitleValue(String titleValue) {
        this.titleValue = titleValue;
    }
}
