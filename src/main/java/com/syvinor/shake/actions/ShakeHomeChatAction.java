package com.syvinor.shake.actions;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.graphics.drawable.Drawable;

import com.syvinor.shake.annotations.PublicApi;

/**
 * Every constructor here passes a null handler, so only setHandler can give this action one.
 */
@PublicApi
public final class ShakeHomeChatAction extends ShakeHomeAction {
    public ShakeHomeChatAction() {}

    // Uses null for each argument flagged in mask.
    public ShakeHomeChatAction(Integer title, Integer subtitle, Integer icon, int mask, DefaultConstructorMarker marker) {
        // Bit 1 nulls title, bit 2 subtitle and bit 4 icon. Mask 7 yields an action with all three
        // null.
        this((mask & 1) != 0 ? null : title, (mask & 2) != 0 ? null : subtitle, (mask & 4) != 0 ? null : icon);
    }

    public ShakeHomeChatAction(Integer title,
                               Integer subtitle,
                               Integer icon) {
        super(title, subtitle, icon, null);
    }

    // Uses null for each argument flagged in mask.
    public ShakeHomeChatAction(String title, String subtitle, Drawable icon, int mask, DefaultConstructorMarker marker) {
        // Uses the same bits as the id variant: 1 title, 2 subtitle, 4 icon.
        this((mask & 1) != 0 ? null : title, (mask & 2) != 0 ? null : subtitle, (mask & 4) != 0 ? null : icon);
    }

    public ShakeHomeChatAction(String title,
                               String subtitle,
                               Drawable icon) {
        super(title, subtitle, icon, null);
    }

}
