package com.syvinor.shake.internal;

import java.io.File;

/**
 * Runnable group keyed by kind. Kind 19 starts the retry of the report file held by its
 * RetryUploadRunnable, under the time of the file's first failure.
 */
public final class RetryStartRunnable implements Runnable {
    public final int kind;
    public final Object owner;

    public RetryStartRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 19:
                File file = (File) ((RetryUploadRunnable) owner).target;
                new RetryReportSendTask(file.getPath(), ShakeConfigStore.getPendingReports().get(file.getPath())).execute();
                break;
            default:
                break;
        }
    }
}
