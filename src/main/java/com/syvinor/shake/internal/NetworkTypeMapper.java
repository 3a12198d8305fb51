package com.syvinor.shake.internal;

/**
 * Reads a report's network type text. A cellular network is stored as its numeric network type
 * code (e.g. "0"); Wi-Fi and offline are stored as words.
 */
public final class NetworkTypeMapper {

    /**
     * The cellular network type code, or null when the text names no cellular network.
     */
    public final Object toCellularType(String networkType) {
        if (networkType == null) {
            return null;
        }
        try {
            return Integer.valueOf(networkType.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
