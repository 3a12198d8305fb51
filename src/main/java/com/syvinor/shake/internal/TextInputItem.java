package com.syvinor.shake.internal;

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
    private W3.l_2 onChange;
    private W3.l_2 onFocus;
    private W3.l_2 onSubmit;

    // Each set bit in mask replaces the matching argument with its default value
    public TextInputItem(String key, Integer inputType, String textTag, String text, boolean enabled, Integer maxLines, Integer minLines, int maxLength, Integer hint, boolean multiline, W3.l_2 onChange, W3.l_2 onFocus, W3.l_2 onSubmit, int id, String tag, int mask, X3.e_2 marker) {
        // Most bits take the default when set, but maxLength and onSubmit are written as a
        // clear-bit test with the same effect. Example: mask 8320 (128 + 8192) gives maxLength 1
        // and id -1, and keeps every other argument as passed.
        this((mask & 1) != 0 ? "" : key, (mask & 2) != 0 ? null : inputType, (mask & 4) != 0 ? null : textTag, (mask & 8) != 0 ? "" : text, (mask & 16) != 0 ? true : enabled, (mask & 32) != 0 ? null : maxLines, (mask & 64) != 0 ? null : minLines, (mask & 128) == 0 ? maxLength : 1, (mask & 256) != 0 ? Integer.valueOf(10000) : hint, (mask & 512) != 0 ? false : multiline, (mask & 1024) != 0 ? null : onChange, (mask & 2048) != 0 ? null : onFocus, (mask & 4096) == 0 ? onSubmit : null, (mask & 8192) != 0 ? -1 : id, (mask & 16384) == 0 ? tag : "");
    }

    public final void setOnChange(W3.l_2 onChange) {
        this.onChange = onChange;
    }

    public final void setOnSubmit(W3.l_2 onSubmit) {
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

    public final W3.l_2 getOnChange() {
        return this.onChange;
    }

    public final String getTextTag() {
        return this.textTag;
    }

    public final Integer getInputType() {
        return this.inputType;
    }

    public final W3.l_2 getOnSubmit() {
        return this.onSubmit;
    }

    public final W3.l_2 getOnFocus() {
        return this.onFocus;
    }

    public TextInputItem(String key, Integer inputType, String textTag, String text, boolean enabled, Integer maxLines, Integer minLines, int maxLength, Integer hint, boolean multiline, W3.l_2 onChange, W3.l_2 onFocus, W3.l_2 onSubmit, int id, String tag) {
        // inputType, textTag, maxLines, minLines, hint and the three callbacks may be null.
        super(id, 1, tag);
        X3.h_2.f("key", key);
        X3.h_2.f("text", text);
        X3.h_2.f("tag", tag);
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
