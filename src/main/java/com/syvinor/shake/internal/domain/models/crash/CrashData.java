/*
 * Serializable holder of one crash's thread list; the list is stored and returned as given,
 * without a copy.
 */
package com.syvinor.shake.internal.domain.models.crash;

import java.io.Serializable;
import java.util.List;

/**
 * The threads collected for one crash.
 */
public class CrashData implements Serializable {

    private final List<CrashThread> threads;

    public CrashData(List<CrashThread> threads) {
        this.threads = threads;
    }

    public List<CrashThread> getThreads() {
        return threads;
    }
}
