package com.syvinor.shake.internal;

/**
 * Handed to the chat screen's view model through ServiceLocator; nothing is called on it.
 */
public final class TokenUpdater {
}
