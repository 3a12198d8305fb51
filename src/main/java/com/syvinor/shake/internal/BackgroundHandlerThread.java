/*
 * A named HandlerThread with a public Handler field that stays null until a caller assigns it.
 */
package com.syvinor.shake.internal;

import android.os.Handler;
import android.os.HandlerThread;

public final class BackgroundHandlerThread extends HandlerThread {
    public BackgroundHandlerThread(String threadName) {
        super(threadName);
    }

    public Handler handler;
}
