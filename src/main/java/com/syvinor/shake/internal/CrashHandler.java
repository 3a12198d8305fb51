package com.syvinor.shake.internal;

/**
 * ServiceLocator slot handed to TicketsViewModel; nothing calls a member of it.
 */
public final class CrashHandler {
}
