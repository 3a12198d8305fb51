package com.syvinor.shake.form;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.syvinor.shake.annotations.PublicApi;

/**
 * Represents text input form component.
 */
@PublicApi
public final class ShakeTextInput extends ShakeFormComponent {
    public static final String TYPE = "text_input";

    public static final Companion Companion = new Companion(null);
    private String key;
    /**
     * The constructor chosen sets either label (resource id) or labelValue (text); the other stays
     * null.
     */
    private Integer label;
    private String labelValue;
    private String initialValue;
    private boolean required;

    /**
     * Creates text input field.
     *
     * @param key key of the field.
     * @param label label id.
     * @param initialValue optional initial value
     * @param required optional flag which indicates whether input is required.
     */
    public ShakeTextInput(String key,
                          int label,
                          String initialValue,
                          boolean required) {
        // Mask 2 makes ShakeFormComponent draw a new id from IdProvider, so the 0 is never used.
        super(TYPE, 0, 2, null);
        this.initialValue = "";
        this.key = key;
        // The int is boxed, and labelValue stays null on this path.
        this.label = label;
        // This replaces the "" set above, so a null argument is stored as null. Only the mask
        // constructor supplies "" as a default.
        this.initialValue = initialValue;
        this.required = required;
    }

    // Uses defaults for the arguments flagged in mask.
    public ShakeTextInput(String key, int label, String initialValue, boolean required, int mask, DefaultConstructorMarker marker) {
        // Bit 4 defaults initialValue to "" and bit 8 sets required to false; key and label are
        // never defaulted. Mask 12 applies both defaults.
        this(key, label, (mask & 4) != 0 ? "" : initialValue, (mask & 8) != 0 ? false : required);
    }

    /**
     * Creates text input field.
     *
     * @param key key of the field.
     * @param label label text.
     * @param initialValue optional initial value
     * @param required optional flag which indicates whether input is required.
     */
    public ShakeTextInput(String key,
                          String label,
                          String initialValue,
                          boolean required) {
        super(TYPE, 0, 2, null);
        this.key = key;
        // label stays null on this path, and initialValue keeps the argument as given, null
        // included.
        this.labelValue = label;
        this.initialValue = initialValue;
        this.required = required;
    }

    // Uses defaults for the arguments flagged in mask.
    public ShakeTextInput(String key, String label, String initialValue, boolean required, int mask, DefaultConstructorMarker marker) {
        this(key, label, (mask & 4) != 0 ? "" : initialValue, (mask & 8) != 0 ? false : required);
    }

    public final String getInitialValue() {
        return this.initialValue;
    }

    public final String getKey() {
        return this.key;
    }

    public final Integer getLabel() {
        return this.label;
    }

    public final String getLabelValue() {
        return this.labelValue;
    }

    public final boolean getRequired() {
        return this.required;
    }

    public final void setInitialValue(String initialValue) {
        this.initialValue = initialValue;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final void setLabel(Integer label) {
        this.label = label;
    }

    public final void setLabelValue(String labelValue) {
        this.labelValue = labelValue;
    }

    public final void setRequired(boolean required) {
        this.required = required;
    }

    public static final class Companion {
        private Companion() { }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
