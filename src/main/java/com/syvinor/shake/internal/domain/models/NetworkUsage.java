/*
 * Holds one timestamped network sample, the connection type and network name as plain strings,
 * written by Gson under network_type, network_name and time_occurred.
 */
package com.syvinor.shake.internal.domain.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Network type and Wi-Fi name.
 */
public class NetworkUsage implements TimeOccurred, Serializable {

    @Expose
    @SerializedName("network_type")
    private String networkType;

    @Expose
    @SerializedName("network_name")
    private String networkName;

    @Expose
    @SerializedName("time_occurred")
    private String timeOccurred;

    /**
     * Accepts any strings, null included; this class defines no fixed set of types, and Gson by
     * default drops a null name from the JSON.
     */
    public NetworkUsage(String networkType, String networkName, String timeOccurred) {
        this.networkType = networkType;
        this.networkName = networkName;
        this.timeOccurred = timeOccurred;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getNetworkName() {
        return networkName;
    }

    @Override
    public String getTimeOccurred() {
        return timeOccurred;
    }
}
