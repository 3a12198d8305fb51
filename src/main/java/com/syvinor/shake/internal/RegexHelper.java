/*
 * Static pattern checks for form input. A null text counts as not an email rather than causing an
 * error.
 */
package com.syvinor.shake.internal;

import android.util.Patterns;

/**
 * Pattern checks of form input.
 */
public final class RegexHelper {
    private RegexHelper() {
    }

    public static boolean isEmail(String text) {
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }
}
