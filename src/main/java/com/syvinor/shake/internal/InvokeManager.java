package com.syvinor.shake.internal;

import android.app.Application;
import android.content.Context;
import android.hardware.SensorManager;

import com.syvinor.shake.Shake;
import com.syvinor.shake.ShakeGlobalReportConfiguration;

import java.lang.ref.WeakReference;

/**
 * Runs the ways of opening Shake on the current host screen, each as the report configuration
 * turns it on: shaking the device, the floating button, a system screenshot and a fling in from
 * the right edge. Any of them opens the new ticket screen with a fresh report.
 *
 * When the user left the ticket screen to grab a screenshot or record the screen, the bubble is
 * shown in capture mode instead, and its tap takes the capture back to the ticket.
 */
public final class InvokeManager implements ShakeDetector.ShakeListener, RightEdgePanDetector.GestureListener,
        ScreenshotEventHandler, FloatingBubble.Callback {
    private final Application application;
    private final ShakeController shakeController;
    private final ScreenRecordingManager screenRecordingManager;
    private final ShakeDetector shakeDetector;
    private final ViewReferenceHolder viewReferenceHolder;
    private final ViewStateController bubbleController;
    private final ContextRef contextRef;
    private final TouchInterceptor touchInterceptor;
    /**
     * True between update() and clear(): only then do the invocation methods open Shake.
     */
    private boolean invocationOn;
    private boolean recordingPermissionAsked;

    public InvokeManager(Application application, ShakeController shakeController, ScreenRecordingManager screenRecordingManager) {
        this.application = application;
        this.shakeController = shakeController;
        this.screenRecordingManager = screenRecordingManager;
        this.shakeDetector = new ShakeDetector(this);
        this.viewReferenceHolder = new ViewReferenceHolder();
        this.bubbleController = viewReferenceHolder.createController();
        this.contextRef = new ContextRef(application);
        this.touchInterceptor = contextRef.createPresenter();
        touchInterceptor.setGestureListener(this);
    }

    public final void setActivity(WeakReference activityRef) {
        viewReferenceHolder.setViewRef(activityRef);
        contextRef.setWeakContext(activityRef);
    }

    /**
     * Turns on, on the current activity, the invocation methods the configuration enables.
     */
    public final void update() {
        clear();
        ShakeGlobalReportConfiguration configuration = Shake.getReportConfiguration();
        if (configuration.isInvokeShakeOnShakeDeviceEvent()) {
            // The threshold is set before starting: at 0 every sample counts as shaking, and no
            // shake is ever reported.
            shakeDetector.setSensitivity(configuration.getShakeThreshold());
            shakeDetector.start((SensorManager) application.getSystemService(Context.SENSOR_SERVICE));
        }
        if (configuration.isShowFloatingReportButton()) {
            bubbleController.hasFlags(false, false, false);
        }
        if (configuration.isInvokeShakeOnRightEdgePan()) {
            touchInterceptor.enable();
        }
        invocationOn = true;
    }

    public final void clear() {
        invocationOn = false;
        shakeDetector.stop();
        bubbleController.reset();
        touchInterceptor.disable();
    }

    public final void stop() {
        clear();
    }

    /**
     * Applies a changed configuration, if invocation is on now.
     */
    public final void refresh() {
        if (invocationOn) {
            update();
        }
    }

    public final void setThreshold(int threshold) {
        shakeDetector.setSensitivity(threshold);
    }

    /**
     * Capture mode, asked from the ticket screen: a screenshot is grabbed by tapping the bubble; a
     * video is recorded once the user allows it, and the bubble shows its progress.
     */
    public final void handleInvocation() {
        clear();
        if (ActiveScreenTracker.isScreenshotRequested()) {
            bubbleController.hasFlags(true, false, false);
        } else if (screenRecordingManager.isRecording()) {
            bubbleController.hasFlags(true, true, true);
        } else if (!recordingPermissionAsked) {
            recordingPermissionAsked = true;
            FloatingBubble.progress = 0;
            screenRecordingManager.requestPermissionIfEnabled();
        } else {
            // Recording was not allowed: back to the ticket without a video.
            onClose();
        }
    }

    private void invoke() {
        stop();
        shakeController.trackEvent(true, true, true);
    }

    @Override
    public void onShake() {
        invoke();
    }

    @Override
    public void onGestureDetected() {
        if (invocationOn) {
            invoke();
        }
    }

    @Override
    public void onScreenshotTaken() {
        if (invocationOn && Shake.getReportConfiguration().isInvokeShakeOnScreenshot()) {
            invoke();
        }
    }

    @Override
    public void onBubbleClick() {
        if (ActiveScreenTracker.isScreenshotRequested()) {
            ActiveScreenTracker.setScreenshotRequested(false);
            stop();
            shakeController.trackEvent(false, true, false);
        } else if (ActiveScreenTracker.isVideoRecordingRequested()) {
            ActiveScreenTracker.setVideoRecordingRequested(false);
            recordingPermissionAsked = false;
            stop();
            shakeController.trackEvent(true, false, true);
        } else {
            invoke();
        }
    }

    /**
     * Ends capture mode without a capture and returns to the ticket.
     */
    @Override
    public void onClose() {
        ActiveScreenTracker.setScreenshotRequested(false);
        ActiveScreenTracker.setVideoRecordingRequested(false);
        recordingPermissionAsked = false;
        stop();
        shakeController.trackEvent(false, false, false);
    }

    /**
     * Starts the recording again from the beginning.
     */
    @Override
    public void onReset() {
        screenRecordingManager.stopRecording((ResultCallback) null);
        screenRecordingManager.clearInAppStorage();
        recordingPermissionAsked = false;
        handleInvocation();
    }

    @Override
    public void onPositionChanged(float xPercent, float yPercent) {
        bubbleController.setPosition(xPercent, yPercent);
    }
}
