/*
 * Holds one timestamped sample of the app process's memory use, written by Gson under
 * used_app_memory and time_occurred whenever Gson is set to keep only @Expose fields or to keep
 * all fields.
 */
package com.syvinor.shake.internal.domain.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Memory used by the app's process, in MB.
 */
public class AppMemoryUsage implements TimeOccurred, Serializable {

    @Expose
    @SerializedName("used_app_memory")
    private long usedAppMemory;

    @Expose
    @SerializedName("time_occurred")
    private String timeOccurred;

    public AppMemoryUsage(long usedAppMemory, String timeOccurred) {
        this.usedAppMemory = usedAppMemory;
        this.timeOccurred = timeOccurred;
    }

    public long getUsedAppMemory() {
        return usedAppMemory;
    }

    @Override
    public String getTimeOccurred() {
        // Returns the string as given to the constructor; this class never parses it or checks its
        // format.
        return timeOccurred;
    }
}
