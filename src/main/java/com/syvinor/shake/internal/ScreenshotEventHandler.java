package com.syvinor.shake.internal;

/**
 * Told when the user takes a system screenshot of a host screen.
 */
public interface ScreenshotEventHandler {
    void onScreenshotTaken();
}
