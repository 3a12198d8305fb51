/*
 * Takes one timestamped sample of device state for its recorder, and kind picks which readings to
 * take. Kind 0 records memory, app memory and disk usage. Any other kind records battery, network
 * and orientation.
 */
package com.syvinor.shake.internal;

public final class BlackBoxSampleRunnable implements Runnable {
    public final int kind;
    public final BlackBoxRecorder owner;

    public BlackBoxSampleRunnable(BlackBoxRecorder blackBoxRecorder, int kind) {
        this.kind = kind;
        this.owner = blackBoxRecorder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // The timestamp is read once, so all three entries of this sample carry the same
                // time.
                String nowFormatted = DateUtils.getNowFormatted();
                BlackBoxRecorder blackBoxRecorder = this.owner;
                BlackBoxRecorder.addMemoryUsage(blackBoxRecorder, nowFormatted);
                BlackBoxRecorder.addAppMemoryUsage(blackBoxRecorder, nowFormatted);
                BlackBoxRecorder.addDiskUsage(blackBoxRecorder, nowFormatted);
                return;
            default:
                String nowFormatted2 = DateUtils.getNowFormatted();
                BlackBoxRecorder blackBoxRecorder2 = this.owner;
                BlackBoxRecorder.addBatteryUsage(blackBoxRecorder2, nowFormatted2);
                BlackBoxRecorder.addNetworkUsage(blackBoxRecorder2, nowFormatted2);
                BlackBoxRecorder.addOrientation(blackBoxRecorder2, nowFormatted2);
                return;
        }
    }
}
