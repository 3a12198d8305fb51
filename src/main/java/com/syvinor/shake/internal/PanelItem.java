/*
 * Value object for one panel row: an icon given as a drawable or a resource id, a title and a
 * subtitle each given as text or a resource id, a prefix and a press callback. The mask
 * constructor fills in defaults and then delegates to the main one. equals compares all eight
 * fields with null-safe equality, and hashCode mixes the same eight fields, so items that are
 * equal also hash alike.
 */
package com.syvinor.shake.internal;

import android.graphics.drawable.Drawable;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Represents an item of a panel list.
 */
public final class PanelItem {
    private final Drawable icon;
    private final Integer iconRes;
    private final String title;
    private final Integer titleRes;
    private final String subtitle;
    private final Integer subtitleRes;
    private final String prefix;
    private final Function0 onPressed;


    public PanelItem(
            Drawable icon,
            Integer iconRes,
            String title,
            Integer titleRes,
            String subtitle,
            Integer subtitleRes,
            String prefix,
            Function0 onPressed
    ) {
        this.icon = icon;
        this.iconRes = iconRes;
        this.title = title;
        this.titleRes = titleRes;
        this.subtitle = subtitle;
        this.subtitleRes = subtitleRes;
        this.prefix = prefix;
        this.onPressed = onPressed;

    }

    public PanelItem(
            Drawable icon,
            Integer iconRes,
            String title,
            Integer titleRes,
            String subtitle,
            Integer subtitleRes,
            String prefix,
            Function0 onPressed,
            int mask,
            DefaultConstructorMarker marker
    ) {
        // Each mask bit resets one argument in declaration order, from 0x1 for icon to 0x80 for
        // onPressed. Every reset value becomes null except prefix, which becomes the empty string
        // for 0x40. Example: mask 0x44 gives a null title and a prefix of "".
        this((mask & 1) != 0 ? null : icon, (mask & 2) != 0 ? null : iconRes, (mask & 4) != 0 ? null : title,
                (mask & 8) != 0 ? null : titleRes, (mask & 0x10) != 0 ? null : subtitle,
                (mask & 0x20) != 0 ? null : subtitleRes, (mask & 0x40) != 0 ? "" : prefix,
                (mask & 0x80) == 0 ? onPressed : null);
    }



    public final Drawable getIcon() {
        return this.icon;
    }

    public final Integer getIconRes() {
        return this.iconRes;
    }

    public final Function0 getOnPressed() {
        return this.onPressed;
    }

    public final String getPrefix() {
        return this.prefix;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final Integer getSubtitleRes() {
        return this.subtitleRes;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Integer getTitleRes() {
        return this.titleRes;
    }

    @Override
    public int hashCode() {
        // Each field's hash, or 0 for null, is added and then multiplied by 31 in declaration
        // order.
        int result = (this.icon == null ? 0 : this.icon.hashCode()) * 31;
        // Example: with only iconRes = 1 set and all else null, the sum becomes 1 here and is then
        // multiplied by 31 six times, which gives 31^6 = 887503681.
        result = (result + (this.iconRes == null ? 0 : this.iconRes.hashCode())) * 31;
        result = (result + (this.title == null ? 0 : this.title.hashCode())) * 31;
        result = (result + (this.titleRes == null ? 0 : this.titleRes.hashCode())) * 31;
        result = (result + (this.subtitle == null ? 0 : this.subtitle.hashCode())) * 31;
        result = ((result + (this.subtitleRes == null ? 0 : this.subtitleRes.hashCode())) * 31
                + (this.prefix == null ? 0 : this.prefix.hashCode())) * 31;

        return result + (this.onPressed != null ? this.onPressed.hashCode() : 0);
    }


    @Override
    public boolean equals(Object o) {
        // The same reference returns true at once, before any field is compared.
        if (this != o) {
            if (o instanceof PanelItem) {
                PanelItem other = (PanelItem)o;
                // onPressed takes part through its own equals, so two items that differ only in
                // callback objects that are not equal compare as unequal.
                if (Intrinsics.areEqual(this.icon, other.icon) && Intrinsics.areEqual(this.iconRes, other.iconRes) && Intrinsics.areEqual(this.title, other.title) && Intrinsics.areEqual(this.titleRes, other.titleRes) && Intrinsics.areEqual(this.subtitle, other.subtitle) && Intrinsics.areEqual(this.subtitleRes, other.subtitleRes) && Intrinsics.areEqual(this.prefix, other.prefix) && Intrinsics.areEqual(this.onPressed, other.onPressed)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }


    @Override
    public String toString() {
        return "PanelItem(icon=" + this.icon + ", iconRes=" + this.iconRes + ", title=" + this.title + ", titleRes=" + this.titleRes + ", subtitle=" + this.subtitle + ", subtitleRes=" + this.subtitleRes + ", prefix=" + this.prefix + ", onPressed=" + this.onPressed + ')';
    }
}
