/*
 * Turns a throwable into a CrashData snapshot of every thread. buildCrashData must run on the
 * thread that crashed, because it takes Thread.currentThread() as the blamed thread. That thread
 * goes first, with one CrashException for each link of the cause chain. It is followed by one
 * unblamed entry for each thread from Thread.getAllStackTraces(), each holding a single exception
 * with empty type and message and that thread's live stack. buildFrames turns stack elements into
 * frames on both paths, and isApplicationClass marks frames that come from the host app.
 */
package com.syvinor.shake.internal;

import android.content.Context;

import com.syvinor.shake.internal.domain.models.crash.CrashData;
import com.syvinor.shake.internal.domain.models.crash.CrashException;
import com.syvinor.shake.internal.domain.models.crash.CrashFrame;
import com.syvinor.shake.internal.domain.models.crash.CrashThread;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Collects data from current and all others threads then returns a CrashData object.
 */
public class CrashDataCollector {

    private final Context context;

    public CrashDataCollector(Context context) {
        this.context = context;
    }

    public CrashData buildCrashData(Throwable crash) {
        List<CrashThread> crashThreads = new ArrayList<>();

        Thread crashedThread = Thread.currentThread();
        CrashThread crashedCrashThread = buildCrashThread(crashedThread, crash);
        crashThreads.add(crashedCrashThread);

        // The map normally includes the calling thread as well, so that thread is listed once more
        // here, unblamed and with its current stack.
        Map<Thread, StackTraceElement[]> otherThreads = Thread.getAllStackTraces();
        List<CrashThread> collectedOtherThreads = collectThreads(otherThreads);
        crashThreads.addAll(collectedOtherThreads);

        return new CrashData(crashThreads);
    }

    private List<CrashThread> collectThreads(Map<Thread,
            StackTraceElement[]> threads) {
        List<CrashThread> crashedThreads = new ArrayList<>();

        for (Map.Entry<Thread, StackTraceElement[]> entry : threads.entrySet()) {
            List<CrashFrame> crashFrames = buildFrames(entry.getValue());

            CrashException crashException = new CrashException();
            crashException.setIndex(0);
            crashException.setBlamed(false);
            crashException.setMessage("");
            crashException.setType("");
            crashException.setFrames(crashFrames);

            List<CrashException> crashExceptions = new ArrayList<>();
            crashExceptions.add(crashException);

            CrashThread crashThread = new CrashThread();
            crashThread.setName(entry.getKey().getName());
            crashThread.setBlamed(false);
            crashThread.setExceptions(crashExceptions);

            crashedThreads.add(crashThread);
        }
        return crashedThreads;
    }

    private CrashThread buildCrashThread(Thread thread, Throwable throwable) {
        List<CrashException> crashExceptions = new ArrayList<>();

        int index = 0;

        // A do-while records the top throwable unconditionally, and each cause then gets the next
        // index. For example, a RuntimeException caused by an IOException yields index 0 for the
        // RuntimeException and index 1 for the IOException.
        do {
            List<CrashFrame> crashFrames = buildFrames(throwable.getStackTrace());
            CrashException crashException = new CrashException();
            crashException.setIndex(index);
            crashException.setBlamed(false);
            crashException.setMessage(throwable.getMessage());
            crashException.setType(throwable.getClass().getName());
            crashException.setFrames(crashFrames);
            crashExceptions.add(crashException);

            index++;
        } while ((throwable = throwable.getCause()) != null);

        CrashThread crashThread = new CrashThread();
        crashThread.setName(thread.getName());
        crashThread.setBlamed(true);
        crashThread.setExceptions(crashExceptions);

        return crashThread;
    }

    private List<CrashFrame> buildFrames(StackTraceElement[] stackTraceElements) {
        List<CrashFrame> crashFrames = new ArrayList<>();

        for (int i = 0; i < stackTraceElements.length; i++) {
            StackTraceElement stackTraceElement = stackTraceElements[i];

            CrashFrame crashFrame = new CrashFrame();
            // Index 0 is the top of the stack. The line number is stored as text, so an unknown
            // line keeps its negative value, such as -1, and a native method keeps -2.
            crashFrame.setIndex(i);
            crashFrame.setApplication(isApplicationClass(stackTraceElement.getClassName()));
            crashFrame.setBlamed(false);
            crashFrame.setFile(stackTraceElement.getFileName());
            crashFrame.setMethod(stackTraceElement.getClassName() + "." + stackTraceElement.getMethodName());
            crashFrame.setLine(String.valueOf(stackTraceElement.getLineNumber()));
            crashFrames.add(crashFrame);
        }

        return crashFrames;
    }

    private boolean isApplicationClass(String className) {
        String packageName = context.getPackageName();
        Package aPackage = context.getClass().getPackage();

        // A frame counts as application code when its class name starts with either the package of
        // the Context's runtime class or the app's package name. When that class has no Package
        // object, the result is false even if the package name would match.
        return aPackage != null && (className.startsWith(aPackage.getName()) ||
                className.startsWith(packageName));
    }

}
