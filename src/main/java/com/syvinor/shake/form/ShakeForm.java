package com.syvinor.shake.form;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.syvinor.shake.annotations.PublicApi;

import java.util.List;

/**
 * Represents a form made of components.
 */
@PublicApi
public final class ShakeForm {
    @Expose
    @SerializedName("components")
    private List<ShakeFormComponent> components;

    /**
     * Stores the caller's list itself, so later changes to it show in the form.
     */
    public ShakeForm(List<ShakeFormComponent> components) {
        this.components = components;
    }

    public final List<ShakeFormComponent> getComponents() {
        return this.components;
    }

    public final void setComponents(List<ShakeFormComponent> components) {
        this.components = components;
    }
}
