package com.syvinor.shake.internal;

public final class StringTruncator {

    private StringTruncator() {
    }

    /**
     * The first max characters of str, or str itself when it is not longer.
     */
    public static String truncate(String str, int max) {
        if (str == null || str.length() <= max) {
            return str;
        }
        return str.substring(0, max);
    }
}
