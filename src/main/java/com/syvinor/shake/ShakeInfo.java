package com.syvinor.shake;

/**
 * Version of this SDK, as reports and crash files carry it.
 */
public final class ShakeInfo {
    public final String getVersionName() {
        return "17.0.2";
    }
}
