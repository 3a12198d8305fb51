package com.syvinor.shake.internal;

/**
 * One value kept across launches, e.g. a token or the time of the last fetch.
 */
public interface ValueStorage<T> {
    T get();

    void save(T value);

    void clear();
}
