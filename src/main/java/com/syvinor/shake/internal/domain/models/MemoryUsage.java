/*
 * Holds one timestamped sample of device memory in use, written by Gson under used_memory and
 * time_occurred. Unlike AppMemoryUsage, it keeps the amount as a double.
 */
package com.syvinor.shake.internal.domain.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Device memory in use, in MB.
 */
public class MemoryUsage implements TimeOccurred, Serializable {

    @Expose
    @SerializedName("used_memory")
    private double usedMemory;

    @Expose
    @SerializedName("time_occurred")
    private String timeOccurred;

    /**
     * Stores both values unchanged; nothing here rounds the amount or checks its range.
     */
    public MemoryUsage(double usedMemory, String timeOccurred) {
        this.usedMemory = usedMemory;
        this.timeOccurred = timeOccurred;
    }

    public double getUsedMemory() {
        return usedMemory;
    }

    @Override
    public String getTimeOccurred() {
        return timeOccurred;
    }
}
