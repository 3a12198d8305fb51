package com.syvinor.shake.form;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.syvinor.shake.annotations.PublicApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents picker form component with a list of items to pick from.
 */
@PublicApi
public final class ShakePicker extends ShakeFormComponent {
    public static final String TYPE = "picker";

    public static final Companion Companion = new Companion(null);
    /**
     * Starts as "", but every constructor overwrites it with the key argument, null included.
     */
    private String key = "";
    private Integer label;
    private String labelValue;
    private List<ShakePickerItem> items;

    /**
     * Creates picker form input.
     *
     * @param key key of the picker.
     * @param label label id.
     * @param items list of items to pick from.
     */
    public ShakePicker(String key,
                       int label,
                       List<ShakePickerItem> items) {
        // Mask 2 draws a fresh id from IdProvider, so the 0 is ignored.
        super(TYPE, 0, 2, null);
        this.items = new ArrayList<>();
        this.key = key;
        // The int is boxed, and labelValue stays null on this path.
        this.label = label;
        // This replaces the empty list above with the caller's list itself. A null argument leaves
        // items null, and later changes to the caller's list show here.
        this.items = items;
    }

    /**
     * Creates picker form input.
     *
     * @param key key of the picker.
     * @param label label text.
     * @param items list of items to pick from.
     */
    public ShakePicker(String key,
                       String label,
                       List<ShakePickerItem> items) {
        super(TYPE, 0, 2, null);
        this.items = new ArrayList<>();
        this.key = key;
        // label stays null on this path, and labelValue holds the text.
        this.labelValue = label;
        this.items = items;
    }

    public final List<ShakePickerItem> getItems() {
        return this.items;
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

    public final void setItems(List<ShakePickerItem> items) {
        this.items = items;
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

    public static final class Companion {
        private Companion() { }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
