package com.syvinor.shake.internal;

/**
 * Told when the app as a whole comes to the foreground or goes to the background.
 */
public interface BackgroundListener {
    void onForeground();

    void onBackground();
}
