/*
 * Callback with no arguments and no result, invoked on opening.
 */
package com.syvinor.shake.report;

public interface ShakeOpenListener {
    void onShakeOpen();
}
