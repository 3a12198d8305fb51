package com.syvinor.shake.form;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.syvinor.shake.internal.IdProvider;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.syvinor.shake.annotations.PublicApi;

@PublicApi
public class ShakeFormComponent {
    @Expose
    @SerializedName("type")
    private final String type;

    private final int id;

    public ShakeFormComponent(String type, int id) {
        this.type = type;
        this.id = id;
    }

    public final int getId() {
        return this.id;
    }

    public final String getType() {
        return this.type;
    }

    // Takes a new id from IdProvider when mask flags the id argument.
    public ShakeFormComponent(String type, int id, int mask, DefaultConstructorMarker marker) {
        // Only bit 2 is read. It replaces the passed id with IdProvider.Companion.nextId(), and
        // type is never defaulted.
        this(type, (mask & 2) != 0 ? IdProvider.Companion.nextId() : id);
    }
}
