package com.syvinor.shake.internal;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out ids unique within the process, one per form component.
 */
public final class IdProvider {
    public static final Companion Companion = new Companion();

    private static final AtomicInteger lastId = new AtomicInteger();

    public static final class Companion {
        private Companion() {
        }

        public final int nextId() {
            return lastId.incrementAndGet();
        }
    }
}
