/*
 * Callback receiving submitted text plus a string-to-string map of values.
 */
package com.syvinor.shake.report;

import java.util.Map;

public interface ShakeSubmitListener {
    void onShakeSubmit(String text, Map<String, String> values);
}
