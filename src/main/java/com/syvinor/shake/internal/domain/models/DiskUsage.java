/*
 * Holds one timestamped sample of used disk space as a long, written by Gson under used_disk_space
 * and time_occurred.
 */
package com.syvinor.shake.internal.domain.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Disk space in use, in MB.
 */
public class DiskUsage implements TimeOccurred, Serializable {

    @Expose
    @SerializedName("used_disk_space")
    private long usedDiskSpace;

    @Expose
    @SerializedName("time_occurred")
    private String timeOccurred;

    /**
     * Stores both values unchanged, with no unit conversion or range check.
     */
    public DiskUsage(long usedDiskSpace, String timeOccurred) {
        this.usedDiskSpace = usedDiskSpace;
        this.timeOccurred = timeOccurred;
    }

    public long getUsedDiskSpace() {
        return usedDiskSpace;
    }

    @Override
    public String getTimeOccurred() {
        return timeOccurred;
    }
}
