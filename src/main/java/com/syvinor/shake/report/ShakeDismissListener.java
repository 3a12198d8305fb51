/*
 * Callback with no arguments and no result, invoked on dismissal.
 */
package com.syvinor.shake.report;

public interface ShakeDismissListener {
    void onShakeDismiss();
}
