package com.syvinor.shake.internal;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Text input row. Only onChange and onSubmit can be replaced after construction. Every other
 * setting is fixed.
 */
public final class TextInputItem extends ListItem {

    private String key;
    private Integer inputType;
    private String textTag;
    private String text;
    private boolean enabled;
    private Integer maxLines;
    private Integer minLines;
    private int maxLength;
    private Integer hint;
    private boolean multiline;
    private Function1 onChange;
    private Function1 onFocus;
    private Function1 onSubmit;

    // Each set bit in mask replaces the matching argument with its default value
    public TextInputItem(String key, Integer inputType, String textTag, String text, boolean enabled, Integer maxLines, Integer minLines, int maxLength, Integer hint, boolean multiline, Function1 onChange, Function1 onFocus, Function1 onSubmit, int id, String tag, int mask, DefaultConstructorMarker marker) {
        // Most bits take the default when set, but maxLength and onSubmit are written as a
        // clear-bit test with the same effect. Example: mask 8320 (128 + 8192) gives maxLength 1
        // and id -1, and keeps every other argument as passed.
        this((mask & 1) != 0 ? "" : key, (mask & 2) != 0 ? null : inputType, (mask & 4) != 0 ? null : textTag, (mask & 8) != 0 ? "" : text, (mask & 16) != 0 ? true : enabled, (mask & 32) != 0 ? null : maxLines, (mask & 64) != 0 ? null : minLines, (mask & 128) == 0 ? maxLength : 1, (mask & 256) != 0 ? Integer.valueOf(10000) : hint, (mask & 512) != 0 ? false : multiline, (mask & 1024) != 0 ? null : onChange, (mask & 2048) != 0 ? null : onFocus, (mask & 4096) == 0 ? onSubmit : null, (mask & 8192) != 0 ? -1 : id, (mask & 16384) == 0 ? tag : "");
    }

    public final void setOnChange(Function1 onChange) {
        this.onChange = onChange;
    }

    public final void setOnSubmit(Function1 onSubmit) {
        this.onSubmit = onSubmit;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final int getMaxLength() {
        return this.maxLength;
    }

    public final String getKey() {
        return this.key;
    }

    public final Integer getHint() {
        return this.hint;
    }

    public final Integer getMinLines() {
        return this.minLines;
    }

    public final Integer getMaxLines() {
        return this.maxLines;
    }

    public final boolean isMultiline() {
        return this.multiline;
    }

    public final String getText() {
        return this.text;
    }

    public final Function1 getOnChange() {
        return this.onChange;
    }

    public final String getTextTag() {
        return this.textTag;
    }

    public final Integer getInputType() {
        return this.inputType;
    }

    public final Function1 getOnSubmit() {
        return this.onSubmit;
    }

    public final Function1 getOnFocus() {
        return this.onFocus;
    }

    public TextInputItem(String key, Integer inputType, String textTag, String text, boolean enabled, Integer maxLines, Integer minLines, int maxLength, Integer hint, boolean multiline, Function1 onChange, Function1 onFocus, Function1 onSubmit, int id, String tag) {
        // inputType, textTag, maxLines, minLines, hint and the three callbacks may be null.
        super(id, 1, tag);
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(tag, "tag");
        this.key = key;
        this.inputType = inputType;
        this.textTag = textTag;
        this.text = text;
        this.enabled = enabled;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.maxLength = maxLength;
        this.hint = hint;
        this.multiline = multiline;
        this.onChange = onChange;
        this.onFocus = onFocus;
        this.onSubmit = onSubmit;
    }

}
