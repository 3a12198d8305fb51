/*
 * Single suspending operation in compiled form, which takes the caller's continuation.
 */
package com.syvinor.shake.internal;

public interface SuspendAction {
    Object execute(kotlin.coroutines.Continuation continuation);
}
