package com.syvinor.shake.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * The newest events of one tracker, at most 1000; the oldest is dropped first.
 */
final class EventBuffer<T> {

    private static final int CAPACITY = 1000;

    private final List<T> events = new ArrayList<>();

    synchronized void add(T event) {
        if (events.size() >= CAPACITY) {
            events.remove(0);
        }
        events.add(event);
    }

    /**
     * A copy, so readers never see later changes.
     */
    synchronized List<T> snapshot() {
        return new ArrayList<>(events);
    }

    synchronized void clear() {
        events.clear();
    }
}
