package com.syvinor.shake.internal;

/**
 * The push token updater (FirebaseTokenUpdater), handed to the chat screen's view model through
 * ServiceLocator; nothing is called on it.
 */
public interface TokenUpdater {
}
