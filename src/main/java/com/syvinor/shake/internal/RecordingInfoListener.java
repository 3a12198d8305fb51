/*
 * Passes the recorder's max-duration event to the service's controller, which either starts the
 * next file or ends the recording.
 */
package com.syvinor.shake.internal;

import android.media.MediaRecorder;

import com.syvinor.shake.internal.shake.recording.ScreenRecordingService;

/**
 * Hands the recorder's length cap to the service's recording controller.
 */
public final class RecordingInfoListener implements MediaRecorder.OnInfoListener {
    private final ScreenRecordingService service;

    public RecordingInfoListener(ScreenRecordingService service) {
        this.service = service;
    }

    @Override
    public void onInfo(MediaRecorder mediaRecorder, int what, int extra) {
        // Every other info code the recorder reports is ignored here.
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            ScreenRecordingService.getController(service).onMaxDurationReached();
        }
    }
}
