package com.syvinor.shake.internal;

import android.media.MediaRecorder;
import android.view.Surface;

import com.syvinor.shake.internal.shake.recording.ScreenRecordingService;

import java.io.File;


/**
 * Acts when a recording file reaches its length cap. Auto recording goes on into a new file on
 * the same projection and display (one consent gives one projection), and older files are removed;
 * an in-app recording ends with its one file.
 */
public final class RecordingController {
    private final ScreenRecordingService service;

    public RecordingController(ScreenRecordingService service) {
        this.service = service;
    }

    public void onMaxDurationReached() {
        MediaRecorder finished = ScreenRecordingService.getMediaRecorder(service);
        MediaRecorder next = null;
        if (!ActiveScreenTracker.isVideoRecordingRequested()) {
            next = startNextRecorder();
        }
        ScreenRecordingService.setMediaRecorder(service, next);

        if (finished != null) {
            try {
                finished.stop();
            } catch (RuntimeException e) {
                // Already stopped by the cap.
            }
            finished.release();
        }
        if (next != null) {
            ScreenRecordingService.getOutputFileManager(service).deleteOldFiles();
        }
    }

    private MediaRecorder startNextRecorder() {
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            ScreenSizeCalculator screenSizeCalc = new ScreenSizeCalculator(service);
            String outputPath = ScreenRecordingService.getOutputDirectory(service).getVideoPath();
            new File(outputPath).getParentFile().mkdirs();

            // The same settings as the service's first file.
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setVideoEncodingBitRate(2000000);
            mediaRecorder.setVideoSize(screenSizeCalc.getWidth(), screenSizeCalc.getHeight());
            mediaRecorder.setVideoFrameRate(30);
            mediaRecorder.setMaxDuration(15000);
            mediaRecorder.setOutputFile(outputPath);
            mediaRecorder.prepare();

            Surface surface = mediaRecorder.getSurface();
            ScreenRecordingService.getVirtualDisplay(service).setSurface(surface);
            mediaRecorder.setOnInfoListener(new RecordingInfoListener(service));
            mediaRecorder.start();
            return mediaRecorder;
        } catch (Exception e) {
            ShakeLogger.debug("Next recording failed", e);
            mediaRecorder.release();
            return null;
        }
    }
}
