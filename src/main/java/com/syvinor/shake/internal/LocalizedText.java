package com.syvinor.shake.internal;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LocalizedText extends ListItem {

    private final Integer resourceId;
    private String text;

    /**
     * Bit 1 of mask replaces resourceId with null and bit 2 replaces text. For example, 3 nulls
     * both, while 0 keeps both.
     */
    public LocalizedText(Integer resourceId, String text, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : resourceId, (String) ((mask & 2) != 0 ? null : text));
    }

    public final String getText() {
        return this.text;
    }

    public final Integer getResourceId() {
        return this.resourceId;
    }

    public LocalizedText(Integer resourceId, String text) {
        super(-1, 0, "");
        this.resourceId = resourceId;
        this.text = text;
    }

}
