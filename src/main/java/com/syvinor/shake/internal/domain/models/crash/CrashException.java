/*
 * Holds one exception of a crash report as a Gson bean with its type, message, position, stack
 * frames and blamed flag. Each field is marked Expose, so it is still written when Gson is built
 * to keep only exposed fields, and it appears under its SerializedName key, for example
 * exception_type for type.
 */
package com.syvinor.shake.internal.domain.models.crash;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CrashException implements Serializable {

    @Expose
    @SerializedName("exception_type")
    private String type;

    @Expose
    @SerializedName("exception_message")
    private String message;

    @Expose
    @SerializedName("index")
    private int index;

    /**
     * Starts as an empty list, so getFrames gives a usable list unless setFrames is passed null.
     * The getter hands out this same list, so adding to it changes the bean.
     */
    @Expose
    @SerializedName("frames")
    private List<CrashFrame> frames = new ArrayList<>();

    @Expose
    @SerializedName("is_blamed")
    private boolean blamed;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<CrashFrame> getFrames() {
        return frames;
    }

    public void setFrames(List<CrashFrame> frames) {
        this.frames = frames;
    }

    public boolean isBlamed() {
        return blamed;
    }

    public void setBlamed(boolean blamed) {
        this.blamed = blamed;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
