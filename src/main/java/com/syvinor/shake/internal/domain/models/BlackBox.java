/*
 * Groups six lists of samples into the report's black_box object, one list per kind. The element
 * types all implement TimeOccurred, so each sample carries its own time_occurred string rather
 * than relying on list position. The lists are set only in the constructor, but the getters return
 * the same list objects with no copy, so a caller that changes a returned list changes the box
 * itself.
 */
package com.syvinor.shake.internal.domain.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The last minute of device samples taken before the report.
 */
public class BlackBox implements Serializable {

    @Expose
    @SerializedName("memory")
    private List<MemoryUsage> memoryUsages;

    @Expose
    @SerializedName("app_memory")
    private List<AppMemoryUsage> appMemoryUsages;

    @Expose
    @SerializedName("disk")
    private List<DiskUsage> diskUsages;

    @Expose
    @SerializedName("battery")
    private List<BatteryUsage> batteryUsages;

    @Expose
    @SerializedName("network")
    private List<NetworkUsage> networkUsages;

    @Expose
    @SerializedName("orientation")
    private List<Orientation> orientations;

    /**
     * Keeps each list reference as passed. A null list stays null, and Gson by default leaves that
     * key out of the JSON. For Java serialization, each list implementation must also be
     * Serializable.
     */
    public BlackBox(List<MemoryUsage> memoryUsages, List<AppMemoryUsage> appMemoryUsages,
                    List<DiskUsage> diskUsages, List<BatteryUsage> batteryUsages,
                    List<NetworkUsage> networkUsages, List<Orientation> orientations) {
        this.memoryUsages = memoryUsages;
        this.appMemoryUsages = appMemoryUsages;
        this.diskUsages = diskUsages;
        this.batteryUsages = batteryUsages;
        this.networkUsages = networkUsages;
        this.orientations = orientations;
    }

    public List<MemoryUsage> getMemoryUsages() {
        return memoryUsages;
    }

    public List<AppMemoryUsage> getAppMemoryUsages() {
        return appMemoryUsages;
    }

    public List<DiskUsage> getDiskUsages() {
        return diskUsages;
    }

    public List<BatteryUsage> getBatteryUsages() {
        return batteryUsages;
    }

    public List<NetworkUsage> getNetworkUsages() {
        return networkUsages;
    }

    public List<Orientation> getOrientations() {
        return orientations;
    }
}
