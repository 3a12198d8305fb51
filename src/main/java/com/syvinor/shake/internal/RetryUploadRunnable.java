/*
 * Runnable whose kind selects an action; only kind 0 does anything, and every other kind is a
 * no-op.
 */
package com.syvinor.shake.internal;

/**
 * Kind 0 schedules an upload retry of the report file target after value seconds.
 */
public final class RetryUploadRunnable implements Runnable {
    public final int kind;

    public final long value;

    public final Object target;

    public RetryUploadRunnable(int kind, long value, Object target) {
        this.kind = kind;
        this.value = value;
        this.target = target;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0:
                long retryIn = this.value;
                ShakeLogger.debug("Upload failed, retrying in " + retryIn);
                // value is in seconds, so 30 gives a 30000 ms delay. The RetryStartRunnable is
                // built with kind 19 and this runnable as its argument.
                ShakeConfigStore.getHandler().postDelayed(new RetryStartRunnable(19, this), retryIn * 1000L);
                System.out.println();
                break;
        }
    }
}
