/*
 * Holds one thread of a crash report as a Gson bean with its name, the exceptions recorded on it
 * and a blamed flag. With CrashException and CrashFrame it forms a thread, exceptions and frames
 * tree that is written under the SerializedName keys.
 */
package com.syvinor.shake.internal.domain.models.crash;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CrashThread implements Serializable {

    @Expose
    @SerializedName("thread_name")
    private String name;

    /**
     * Starts empty rather than null, so callers can add to the list from getExceptions without
     * calling setExceptions first.
     */
    @Expose
    @SerializedName("exceptions")
    private List<CrashException> exceptions = new ArrayList<>();

    @Expose
    @SerializedName("is_blamed")
    private boolean blamed;

    public boolean isBlamed() {
        return blamed;
    }

    public void setBlamed(boolean blamed) {
        this.blamed = blamed;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CrashException> getExceptions() {
        return exceptions;
    }

    public void setExceptions(List<CrashException> exceptions) {
        this.exceptions = exceptions;
    }
}
