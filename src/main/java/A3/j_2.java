package A3;

import com.syvinor.shake.internal.RetryReportSendTask;
import com.syvinor.shake.internal.RetryUploadOrUnregisterRunnable;
import com.syvinor.shake.internal.ShakeConfigStore;

import java.io.File;

/**
 * Runnable group keyed by kind. Kind 19 starts the retry of the report file held by its
 * RetryUploadOrUnregisterRunnable, under the time of the file's first failure.
 */
public final class j_2 implements Runnable {
    public final int kind;
    public final Object owner;

    public j_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 19:
                File file = (File) ((RetryUploadOrUnregisterRunnable) owner).target;
                new RetryReportSendTask(file.getPath(), ShakeConfigStore.getPendingReports().get(file.getPath())).execute();
                break;
            default:
                break;
        }
    }
}
