package com.syvinor.shake.internal;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LocalizedText extends ListItem {

    private final Integer resourceId;
    private String text;

    /**
     * Bit 1 of mask3 replaces num with null and bit 2 replaces str. For example, 3 nulls both,
     * while 0 keeps both.
     */
    public LocalizedText(Integer num, String str, int mask3, DefaultConstructorMarker marker) {
        this((mask3 & 1) != 0 ? null : num, (String) ((mask3 & 2) != 0 ? null : str));
    }

    public final String getText() {
        return this.text;
    }

    public final Integer getResourceId() {
        return this.resourceId;
    }

    public LocalizedText(Integer num, String str) {
        super(-1, 0, "");
        this.resourceId = num;
        this.text = str;
    }

}
