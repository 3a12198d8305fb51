/*
 * Holds one timestamped screen rotation as an int, written by Gson under orientation and
 * time_occurred.
 */
package com.syvinor.shake.internal.domain.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Screen rotation (a Surface rotation constant).
 */
public class Orientation implements TimeOccurred, Serializable {

    @Expose
    @SerializedName("orientation")
    private int orientation;

    @Expose
    @SerializedName("time_occurred")
    private String timeOccurred;

    /**
     * Stores the int unchanged; nothing here checks that it is one of the rotation constants.
     */
    public Orientation(int orientation, String timeOccurred) {
        this.orientation = orientation;
        this.timeOccurred = timeOccurred;
    }

    public int getOrientation() {
        return orientation;
    }

    @Override
    public String getTimeOccurred() {
        return timeOccurred;
    }
}
