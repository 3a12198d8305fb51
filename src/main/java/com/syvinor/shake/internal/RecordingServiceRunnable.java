package com.syvinor.shake.internal;

import java.io.File;

import com.syvinor.shake.internal.shake.recording.ScreenRecordingService;

/**
 * Background work of the recording service. Kind 0 starts recording with the consent the service
 * was given; kind 1, after recording stopped, answers the recording manager with the newest video
 * (null when there is none).
 */
public final class RecordingServiceRunnable implements Runnable {
    private final ScreenRecordingService service;
    private final int kind;

    public RecordingServiceRunnable(ScreenRecordingService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            ScreenRecordingService.startRecording(service,
                    ScreenRecordingService.getResultCode(service),
                    ScreenRecordingService.getProjectionData(service));
            return;
        }

        ScreenRecordingManager manager = ScreenRecordingService.getRecordingManager(service);
        if (manager != null) {
            File video = ScreenRecordingService.getOutputFileManager(service).getLatestFile();
            manager.notifyResult(video != null ? video.getAbsolutePath() : null);
        }
    }
}
