package com.syvinor.shake.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syvinor.shake.internal.shake.recording.ScreenRecordingService;

/**
 * Takes the service's start message on the main thread and hands the recording start to the
 * service's background executor.
 */
public final class RecordingServiceHandler extends Handler {
    private final ScreenRecordingService service;

    public RecordingServiceHandler(ScreenRecordingService service) {
        super(Looper.getMainLooper());
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        ScreenRecordingService.startAsync(service);
    }
}
