package com.syvinor.shake.form;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.graphics.drawable.Drawable;

import com.syvinor.shake.annotations.PublicApi;

/**
 * Represents selectable item for picker form component.
 */
@PublicApi
public final class ShakePickerItem {
    /**
     * This is not a form component, so it carries no type or id. Depending on the constructor,
     * either text/icon (resource ids) or textValue/iconValue is filled, while both constructors
     * set key and tag.
     */
    private String key;
    private Integer text;
    private Integer icon;
    private String tag;
    private String textValue;
    private Drawable iconValue;

    // Uses null for each argument flagged in mask.
    public ShakePickerItem(String key, int text, Integer icon, String tag, int mask, DefaultConstructorMarker marker) {
        // Bit 4 nulls icon and bit 8 nulls tag; key and text are never defaulted. Mask 12 gives an
        // item with only key and text.
        this(key, text, (mask & 4) != 0 ? null : icon, (mask & 8) != 0 ? null : tag);
    }

    /**
     * Creates selectable item for picker form input.
     *
     * @param key  key of the item.
     * @param text text id.
     * @param icon optional icon id.
     * @param tag  optional tag.
     */
    public ShakePickerItem(String key,
                           int text,
                           Integer icon,
                           String tag) {
        this.key = key;
        // Boxed into an Integer; textValue and iconValue stay null on this path.
        this.text = text;
        this.icon = icon;
        this.tag = tag;
    }

    // Uses null for each argument flagged in mask.
    public ShakePickerItem(String key, String text, Drawable icon, String tag, int mask, DefaultConstructorMarker marker) {
        // Uses the same bits as the id variant: 4 icon, 8 tag.
        this(key, text, (mask & 4) != 0 ? null : icon, (mask & 8) != 0 ? null : tag);
    }

    /**
     * Creates selectable item for picker form input.
     *
     * @param key  key of the item.
     * @param text text of the item.
     * @param icon optional icon drawable.
     * @param tag  optional tag.
     */
    public ShakePickerItem(String key,
                           String text,
                           Drawable icon,
                           String tag) {
        this.key = key;
        // The text and icon ids stay null on this path.
        this.textValue = text;
        this.iconValue = icon;
        this.tag = tag;
    }


    public final Integer getIcon() {
        return this.icon;
    }

    public final Drawable getIconValue() {
        return this.iconValue;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getTag() {
        return this.tag;
    }

    public final Integer getText() {
        return this.text;
    }

    public final String getTextValue() {
        return this.textValue;
    }

    public final void setIcon(Integer icon) {
        this.icon = icon;
    }

    public final void setIconValue(Drawable iconValue) {
        this.iconValue = iconValue;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final void setText(Integer text) {
        this.text = text;
    }

    public final void setTextValue(String textValue) {
        this.textValue = textValue;
    }
}
