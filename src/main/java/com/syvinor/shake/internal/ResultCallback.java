package com.syvinor.shake.internal;

/**
 * Answer of a screen recording: the video path, or null when nothing was recording.
 */
public interface ResultCallback {
    void onResult(String path);
}
