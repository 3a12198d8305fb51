package com.syvinor.shake.internal.domain.models.deviceinfo;

/**
 * Network type texts of a report. Cellular networks are reported as "0".
 */
public enum NetworkType {
    OFFLINE("offline"),
    WIFI("wifi");

    private final String value;

    NetworkType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
