package com.syvinor.shake.form;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.syvinor.shake.annotations.PublicApi;

/**
 * Represents title form component.
 */
@PublicApi
public final class ShakeTitle extends ShakeFormComponent {
    public static final String TYPE = "title";

    public static final Companion Companion = new Companion(null);
    private String key;
    /**
     * Although this is a title, it carries the same input fields. The constructor chosen sets
     * either label or labelValue, leaving the other null.
     */
    private Integer label;
    private String labelValue;
    private String initialValue;
    private boolean required;

    // Uses defaults for the arguments flagged in mask.
    public ShakeTitle(String key, int label, String initialValue, boolean required, int mask, DefaultConstructorMarker marker) {
        // Bit 4 defaults initialValue to "" and bit 8 sets required to false; key and label are
        // never defaulted. Mask 12 applies both defaults.
        this(key, label, (mask & 4) != 0 ? "" : initialValue, (mask & 8) != 0 ? false : required);
    }

    /**
     * Creates title in form.
     *
     * @param key key of the title.
     * @param label label id.
     * @param initialValue optional initial value
     * @param required optional flag which indicates whether input is required.
     */
    public ShakeTitle(String key,
                      int label,
                      String initialValue,
                      boolean required) {
        // Mask 2 makes ShakeFormComponent draw a new id from IdProvider, so the 0 is never used.
        super(TYPE, 0, 2, null);
        this.initialValue = "";
        this.key = key;
        this.label = label;
        // This replaces the "" set above, so a null argument is stored as null. Only the mask
        // constructor supplies "" as a default.
        this.initialValue = initialValue;
        this.required = required;
    }

    // Uses defaults for the arguments flagged in mask.
    public ShakeTitle(String key, String label, String initialValue, boolean required, int mask, DefaultConstructorMarker marker) {
        // Uses the same bits as the id variant: 4 initialValue, 8 required.
        this(key, label, (mask & 4) != 0 ? "" : initialValue, (mask & 8) != 0 ? false : required);
    }

    /**
     * Creates title in form.
     *
     * @param key key of the title.
     * @param label label text.
     * @param initialValue optional initial value
     * @param required optional flag which indicates whether input is required.
     */
    public ShakeTitle(String key,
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

    public final String getInitialValue() {
        return initialValue;
    }

    public final String getKey() {
        return key;
    }

    public final Integer getLabel() {
        return label;
    }

    public final String getLabelValue() {
        return labelValue;
    }

    public final boolean getRequired() {
        return required;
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
