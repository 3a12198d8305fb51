/*
 * Holds one timestamped battery sample: the status as an int code and the charge level as a float,
 * written by Gson under battery_status, battery_level and time_occurred.
 */
package com.syvinor.shake.internal.domain.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Battery status (a BatteryManager status constant) and charge level (0 to 1).
 */
public class BatteryUsage implements TimeOccurred, Serializable {

    @Expose
    @SerializedName("battery_status")
    private int batteryStatus;

    @Expose
    @SerializedName("battery_level")
    private float batteryLevel;

    @Expose
    @SerializedName("time_occurred")
    private String timeOccurred;

    /**
     * Stores all three values unchanged; nothing here checks the level's range or that the status
     * is a known code.
     */
    public BatteryUsage(int batteryStatus, float batteryLevel, String timeOccurred) {
        this.batteryStatus = batteryStatus;
        this.batteryLevel = batteryLevel;
        this.timeOccurred = timeOccurred;
    }

    public int getBatteryStatus() {
        return batteryStatus;
    }

    public float getBatteryLevel() {
        return batteryLevel;
    }

    @Override
    public String getTimeOccurred() {
        return timeOccurred;
    }
}
