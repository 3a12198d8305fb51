package com.syvinor.shake.report;

import annotation.Metadata;

@Metadata
public interface ShakeOpenListener {
    /**
     * Takes no arguments, so implementations learn only that opening happened.
     */
    void onShakeOpen();
}
