package com.syvinor.shake.internal;

import io.flutter.embedding.engine.FlutterJNI;

/**
 * Kind 0 schedules an upload retry after value seconds. Any other kind unregisters texture value
 * from target.
 */
public final class RetryUploadOrUnregisterRunnable implements Runnable {
    public final int kind;

    public final long value;

    public final Object target;

    public RetryUploadOrUnregisterRunnable(int kind, long value, Object target) {
        this.kind = kind;
        this.value = value;
        this.target = target;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0:
                long retryIn = this.value;
                Logger.debug("Upload failed, retrying in " + retryIn);
                // The delay is in milliseconds, so a value of 5 waits 5000 ms.
                ShakeConfigStore.getHandler().postDelayed(new A3.j_2(19, this), retryIn * 1000L);
                System.out.println();
                break;
            default:
                FlutterJNI flutterJni = (FlutterJNI) this.target;
                // Skipped once the FlutterJNI is detached.
                if (flutterJni.isAttached()) {
                    flutterJni.unregisterTexture(this.value);
                }
                break;
        }
    }
}
