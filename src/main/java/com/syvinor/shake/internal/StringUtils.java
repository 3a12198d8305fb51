/*
 * True for null or zero-length strings; a string of spaces counts as non-empty.
 */
package com.syvinor.shake.internal;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }
}
