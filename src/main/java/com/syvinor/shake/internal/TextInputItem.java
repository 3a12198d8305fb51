package com.syvinor.shake.internal;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Text input row. Only onChange and onValidation can be replaced after construction. Every other
 * setting is fixed.
 */
public final class TextInputItem extends ListItem {

    private String key;
    private Integer labelRes;
    private String label;
    private String text;
    private boolean enabled;
    private Integer maxLines;
    private Integer minLines;
    private int inputType;
    private Integer maxLength;
    private boolean required;
    private Function1 onChange;
    private Function1 validator;
    private Function1 onValidation;

    // Each set bit in mask replaces the matching argument with its default value
    public TextInputItem(String key, Integer labelRes, String label, String text, boolean enabled, Integer maxLines, Integer minLines, int inputType, Integer maxLength, boolean required, Function1 onChange, Function1 validator, Function1 onValidation, int id, String tag, int mask, DefaultConstructorMarker marker) {
        // Most bits take the default when set, but inputType and onValidation are written as a
        // clear-bit test with the same effect. Example: mask 8320 (128 + 8192) gives inputType 1
        // and id -1, and keeps every other argument as passed.
        this((mask & 1) != 0 ? "" : key, (mask & 2) != 0 ? null : labelRes, (mask & 4) != 0 ? null : label, (mask & 8) != 0 ? "" : text, (mask & 16) != 0 ? true : enabled, (mask & 32) != 0 ? null : maxLines, (mask & 64) != 0 ? null : minLines, (mask & 128) == 0 ? inputType : 1, (mask & 256) != 0 ? Integer.valueOf(10000) : maxLength, (mask & 512) != 0 ? false : required, (mask & 1024) != 0 ? null : onChange, (mask & 2048) != 0 ? null : validator, (mask & 4096) == 0 ? onValidation : null, (mask & 8192) != 0 ? -1 : id, (mask & 16384) == 0 ? tag : "");
    }

    public final void setOnChange(Function1 onChange) {
        this.onChange = onChange;
    }

    public final void setOnValidation(Function1 onValidation) {
        this.onValidation = onValidation;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final int getInputType() {
        return this.inputType;
    }

    public final String getKey() {
        return this.key;
    }

    public final Integer getMaxLength() {
        return this.maxLength;
    }

    public final Integer getMinLines() {
        return this.minLines;
    }

    public final Integer getMaxLines() {
        return this.maxLines;
    }

    public final boolean isRequired() {
        return this.required;
    }

    public final String getText() {
        return this.text;
    }

    public final Function1 getOnChange() {
        return this.onChange;
    }

    public final String getLabel() {
        return this.label;
    }

    public final Integer getLabelRes() {
        return this.labelRes;
    }

    public final Function1 getOnValidation() {
        return this.onValidation;
    }

    public final Function1 getValidator() {
        return this.validator;
    }

    public TextInputItem(String key, Integer labelRes, String label, String text, boolean enabled, Integer maxLines, Integer minLines, int inputType, Integer maxLength, boolean required, Function1 onChange, Function1 validator, Function1 onValidation, int id, String tag) {
        // labelRes, label, maxLines, minLines, maxLength and the three callbacks may be null.
        super(id, 1, tag);
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(tag, "tag");
        this.key = key;
        this.labelRes = labelRes;
        this.label = label;
        this.text = text;
        this.enabled = enabled;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.inputType = inputType;
        this.maxLength = maxLength;
        this.required = required;
        this.onChange = onChange;
        this.validator = validator;
        this.onValidation = onValidation;
    }

}
