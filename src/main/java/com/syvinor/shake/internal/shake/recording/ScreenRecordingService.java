/*
 * Runs screen capture as a started Android service. It enters the foreground in onCreate, reads
 * the projection grant and an output store from the start intent, and passes the startId to
 * RecordingServiceHandler. Frames flow from a MediaProjection through a virtual display into
 * MediaRecorder's input surface. The static accessors let the handler, callbacks and
 * RecordingServiceRunnable reach private state. foregroundStarted gates both startRecording and
 * the teardown in onDestroy.
 */
package com.syvinor.shake.internal.shake.recording;

import com.syvinor.shake.internal.ForegroundServiceHelper;

import com.syvinor.shake.internal.RecordingInfoListener;
import com.syvinor.shake.internal.RecordingProjectionCallback;
import com.syvinor.shake.internal.RecordingServiceHandler;
import com.syvinor.shake.internal.RecordingServiceRunnable;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.view.Surface;

import com.syvinor.shake.internal.OutputFileManager;
import com.syvinor.shake.internal.RecordingController;
import com.syvinor.shake.internal.RecordingFileStore;
import com.syvinor.shake.internal.RecordingNotificationFactory;
import com.syvinor.shake.internal.ScreenRecordingManager;
import com.syvinor.shake.internal.ScreenSizeCalculator;
import com.syvinor.shake.internal.ServiceLocator;
import com.syvinor.shake.internal.ShakeLogger;

public class ScreenRecordingService extends Service {

    /**
     * The recorder, projection and display are created in startRecording, and the recorder can
     * also be set through setMediaRecorder. They stay null until then, which stopRecording checks.
     */
    private MediaRecorder mediaRecorder;
    private MediaProjection mediaProjection;
    private VirtualDisplay virtualDisplay;
    private ScreenRecordingManager recordingManager;

    private Intent projectionData;
    private int resultCode;
    private RecordingFileStore outputDirectory;
    private OutputFileManager outputFileManager;
    /**
     * Becomes true only after startForeground returns. A SecurityException on Android 14 or later
     * leaves it false.
     */
    private boolean foregroundStarted = false;

    private RecordingController controller;
    private RecordingServiceHandler handler;

    // Accessors used by the recording handler, callbacks and runnables
    public static VirtualDisplay getVirtualDisplay(ScreenRecordingService service) {
        return service.virtualDisplay;
    }

    public static RecordingController getController(ScreenRecordingService service) {
        return service.controller;
    }

    public static ScreenRecordingManager getRecordingManager(ScreenRecordingService service) {
        return service.recordingManager;
    }

    public static MediaRecorder getMediaRecorder(ScreenRecordingService service) {
        return service.mediaRecorder;
    }

    public static void setMediaRecorder(ScreenRecordingService service, MediaRecorder mediaRecorder) {
        service.mediaRecorder = mediaRecorder;
    }

    public static void stopRecording(ScreenRecordingService service) {
        service.stopRecording();
    }

    public static void startAsync(ScreenRecordingService service) {
        service.startAsync();
    }

    public static RecordingFileStore getOutputDirectory(ScreenRecordingService service) {
        return service.outputDirectory;
    }

    public static OutputFileManager getOutputFileManager(ScreenRecordingService service) {
        return service.outputFileManager;
    }

    public static int getResultCode(ScreenRecordingService service) {
        return service.resultCode;
    }

    public static Intent getProjectionData(ScreenRecordingService service) {
        return service.projectionData;
    }

    public static void startRecording(ScreenRecordingService service, int resultCode, Intent data) {
        service.startRecording(resultCode, data);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        startForegroundSafely();
    }

    @Override
    public void onDestroy() {
        ShakeLogger.debug("Recording service onDestroy()");

        // A service that never reached the foreground never recorded, so there is nothing to stop
        // or release.
        if (!foregroundStarted) {
            return;
        }

        stopRecording();
        releaseAsync();
        stopSelf();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        resultCode = intent.getIntExtra("EXTRA_RESULT_CODE", 0);
        projectionData = intent.getParcelableExtra("EXTRA_DATA");
        // The output store arrives as a Serializable extra and is cast back. If the extra is
        // missing it is null, and getVideoPath in startRecording then throws into the catch, which
        // stops the service.
        outputDirectory = (RecordingFileStore)
                intent.getSerializableExtra("EXTRA_DIRECTORY");

        // Each start command builds a fresh handler, controller and file manager, replacing those
        // of any earlier start.
        handler = new RecordingServiceHandler(this);
        controller = new RecordingController(this);
        outputFileManager = new OutputFileManager(outputDirectory);
        recordingManager = ServiceLocator.getScreenRecordingManager();

        // The startId travels in arg1 to RecordingServiceHandler.
        Message msg = handler.obtainMessage();
        msg.arg1 = startId;
        handler.sendMessage(msg);

        // With redelivery, a service restarted by the system gets the original intent again, so
        // these extras are read again.
        return START_REDELIVER_INTENT;
    }

    private void startAsync() {
        // AsyncTask.execute uses the shared serial executor, so a release queued later by
        // releaseAsync runs after this start runnable.
        AsyncTask.execute(new RecordingServiceRunnable(this, 0));
    }

    private void startForegroundSafely() {
        RecordingNotificationFactory notificationFactory = new RecordingNotificationFactory(this);

        // On Android 14 and later, starting this foreground service without its media-projection
        // permission throws. The service then logs, stops itself and leaves foregroundStarted
        // false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            try {
                ForegroundServiceHelper.startForeground(this, notificationFactory.createNotification());
            } catch (SecurityException e) {
                ShakeLogger.warn(
                        "Screen recording feature requires android.permission.FOREGROUND_SERVICE_MEDIA_PROJECTION " +
                                "permission for Android version 14 or later"
                );
                stopSelf();
                return;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundServiceHelper.startForeground(this, notificationFactory.createNotification());
        } else {
            startForeground(
                    23,
                    notificationFactory.createNotification());
        }

        foregroundStarted = true;
    }

    private void startRecording(int resultCode, Intent data) {
        if (!foregroundStarted) {
            return;
        }
        
        ShakeLogger.debug("Started recording");
        try {
            Context appContext = getApplicationContext();
            MediaProjectionManager projectionManager = (MediaProjectionManager)
                    appContext.getSystemService(Context.MEDIA_PROJECTION_SERVICE);

            // Screen size values
            mediaRecorder = new MediaRecorder();
            // The same density, width and height size both the recorder and the virtual display.
            int screenDensity = Resources.getSystem().getDisplayMetrics().densityDpi;
            ScreenSizeCalculator screenSizeCalc = new ScreenSizeCalculator(this);
            int displayWidth = screenSizeCalc.getWidth();
            int displayHeight = screenSizeCalc.getHeight();

            // Configuration of output and file name
            String outputPath = outputDirectory.getVideoPath();
            // If the path has no parent, getParentFile returns null and the resulting exception is
            // caught below, ending the service.
            new java.io.File(outputPath).getParentFile().mkdirs();

            // Configuration of media recorder
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            // At 2,000,000 bits per second, a full 15000 ms clip is about 2 Mbit × 15 = 30 Mbit,
            // roughly 3.75 MB. When that limit is reached, the recorder reports to the info
            // listener set below.
            mediaRecorder.setVideoEncodingBitRate(2000000);
            mediaRecorder.setVideoSize(displayWidth, displayHeight);
            mediaRecorder.setVideoFrameRate(30);
            mediaRecorder.setMaxDuration(15000);
            mediaRecorder.setOutputFile(outputPath);
            mediaRecorder.prepare();
            Surface videoRecordingSurface = mediaRecorder.getSurface();

            // The projection is made from the granted result code and data. Its callback runs on
            // the main looper and is given the recorder's surface.
            mediaProjection = projectionManager.getMediaProjection(resultCode, data);
            mediaProjection.registerCallback(
                    new RecordingProjectionCallback(this, videoRecordingSurface), new android.os.Handler(android.os.Looper.getMainLooper()));

            virtualDisplay = mediaProjection.createVirtualDisplay("SCREEN_RECORDING_DISPLAY",
                    displayWidth,
                    displayHeight,
                    screenDensity,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION,
                    videoRecordingSurface,
                    null,
                    null);

            // The listener is set before start so it is already attached when the duration limit
            // is reached.
            mediaRecorder.setOnInfoListener(new RecordingInfoListener(this));

            mediaRecorder.start();
        } catch (Exception e) {
            ShakeLogger.debug("Start failed", e);
            // Nothing records: the service ends, so the manager reads that no recording runs.
            stopSelf();
        }
    }

    private void stopRecording() {
        // Steps run in order: stop the recorder, stop the projection, release the recorder,
        // release the display. Each step is skipped when its object is null, for example after a
        // start that failed early.
        try {
            if (mediaRecorder != null) {
                try {
                    mediaRecorder.stop();
                } catch (RuntimeException e) {
                    // A recorder stopped before it wrote a frame throws; the rest is still released.
                    ShakeLogger.debug("Failed to stop recorder", e);
                }
            }

            if (mediaProjection != null) {
                mediaProjection.stop();
            }

            if (mediaRecorder != null) {
                mediaRecorder.release();
            }

            if (virtualDisplay != null) {
                virtualDisplay.release();
            }
        } catch (Exception e) {
            ShakeLogger.debug("Failed to stop recording", e);
        }
    }

    private void releaseAsync() {
        AsyncTask.execute(new RecordingServiceRunnable(this, 1));
    }
}
