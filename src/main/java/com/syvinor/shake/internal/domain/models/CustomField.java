/*
 * Immutable label/value pair of one ticket form field, written by Gson under label and value. Both
 * are set only in the constructor; there are no setters.
 */
package com.syvinor.shake.internal.domain.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One filled-in field of the new ticket form.
 */
public class CustomField implements Serializable {

    @Expose
    @SerializedName("label")
    private String label;

    @Expose
    @SerializedName("value")
    private String value;

    /**
     * Accepts null for either value, and Gson by default omits a null one from the JSON.
     */
    public CustomField(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
