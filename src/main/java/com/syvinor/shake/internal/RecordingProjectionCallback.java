package com.syvinor.shake.internal;

import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.view.Surface;

import com.syvinor.shake.internal.shake.recording.ScreenRecordingService;

/**
 * Told when the media projection ends, by the service or by the user or system. Releases the
 * display and its surface and stops the service, so it no longer counts as recording.
 */
public final class RecordingProjectionCallback extends MediaProjection.Callback {
    private final ScreenRecordingService service;
    private final Surface surface;

    public RecordingProjectionCallback(ScreenRecordingService service, Surface surface) {
        this.service = service;
        this.surface = surface;
    }

    @Override
    public void onStop() {
        VirtualDisplay virtualDisplay = ScreenRecordingService.getVirtualDisplay(service);
        if (virtualDisplay != null) {
            virtualDisplay.release();
        }
        surface.release();
        service.stopSelf();
    }
}
