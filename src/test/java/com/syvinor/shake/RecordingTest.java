package com.syvinor.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.syvinor.shake.internal.ReportDraft;
import com.syvinor.shake.internal.ServiceLocator;
import com.syvinor.shake.internal.shake.recording.ScreenRecordingService;
import com.syvinor.shake.ui.ShakeActivity;
import com.syvinor.shake.ui.permissions.RequestPermissionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

/**
 * Area 10: screen recording. The test plays the system's part: it answers the consent screen with
 * a media projection, runs the service the SDK starts and writes the encoder's bytes.
 */
public class RecordingTest extends ShakeTestHost {
    /**
     * The recording service created by the latest allowRecording call. recorder(), reachLengthCap
     * and stopServiceWhenAsked all act on it, so each needs allowRecording to have run earlier in
     * the same test.
     */
    private ServiceController<ScreenRecordingService> service;
    /**
     * When set, the projection proxy throws RemoteException from its start method, so the service
     * cannot begin recording.
     */
    private boolean projectionRefused;

    /**
     * Turns off shake invocation and the floating button, so only the code under test opens
     * screens, and turns automatic recording on. It also stores is_prompt_shown as true; commit
     * writes synchronously, so the value is saved before the SDK reads it.
     */
    @Override
    protected void beforeStart() {
        // The SDK's screen state is static; earlier tests may leave one of its screens open.
        com.syvinor.shake.internal.ActiveScreenTracker.setActive(false);
        com.syvinor.shake.internal.ActiveScreenTracker.setVideoRecordingRequested(false);
        ShakeGlobalReportConfiguration configuration = Shake.getReportConfiguration();
        configuration.setInvokeShakeOnShakeDeviceEvent(false);
        configuration.setShowFloatingReportButton(false);
        // Automatic recording is on for every test here unless a test turns it off, as
        // recordingFromTheNewTicketAttachesTheVideo does.
        configuration.setAutoVideoRecording(true);
        app.getSharedPreferences("ShakeSharedPreferences", 0).edit().putBoolean("is_prompt_shown", true).commit();
    }

    @Test
    public void autoRecordingStartsOnTheFirstHostScreen() throws Exception {
        // A 1080x2400 portrait screen whose best camcorder profile is 1920x1080 records scaled to fit it.
        ShadowDisplay display = shadowOf(((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay());
        display.setRealWidth(1080);
        display.setRealHeight(2400);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        // The profile's frame is 1920 wide and 1080 high. The asserted 864x1920 output turns it to
        // portrait and fits the 1080x2400 screen's ratio: the long side stays 1920, and 1080 x
        // 1920 / 2400 = 864.
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_HIGH,
                ShadowCamcorderProfile.createProfile(30, CamcorderProfile.QUALITY_HIGH, 2, 2, 2000000, 30, 1920, 1080, 3, 96000, 44100, 1));
        hostScreen();
        // Automatic recording asks for consent with request code 0; the in-app path asks with 1.
        allowRecording(0);
        File video = recordSegment();
        // Automatic segments are written under a directory named auto, in-app recordings under
        // in_app.
        assertEquals("auto", video.getParentFile().getName());
        ShadowMediaRecorder recorder = shadow(recorder());
        assertEquals(MediaRecorder.VideoEncoder.H264, recorder.getVideoEncoder());
        // Each segment is capped at 15000 ms, which is the limit reachLengthCap reports as
        // reached.
        assertEquals(15000, recorder.getMaxDuration());
        assertEquals(864, recorder.getVideoWidth());
        assertEquals(1920, recorder.getVideoHeight());
    }

    @Test
    public void autoRecordingRollsIntoNewSegmentsAndKeepsTheNewest() throws Exception {
        hostScreen();
        allowRecording(0);
        File first = recordSegment();
        // Back-dating the files gives them a clear order by modification time: first is 30 s old,
        // second 15 s old, and third keeps the current time.
        first.setLastModified(System.currentTimeMillis() - 30000);
        MediaRecorder firstRecorder = recorder();

        reachLengthCap();
        File second = recordSegment();
        // Rolling over releases the previous recorder, and the next segment's file lands in the
        // same directory under a new name.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadow(firstRecorder).getState());
        assertEquals(first.getParentFile(), second.getParentFile());
        assertTrue(!second.equals(first) && first.exists());
        second.setLastModified(System.currentTimeMillis() - 15000);

        reachLengthCap();
        File third = recordSegment();
        // The device's encoder makes each file at its start; here a file is there once written.
        reachLengthCap();
        recordSegment();
        // Of the back-dated files, the oldest is the one removed once a fourth segment is written.
        assertTrue("the oldest segment is removed", !first.exists());
        assertTrue(third.exists());
    }

    @Test
    public void aReportTakesTheLatestAutoVideo() throws Exception {
        hostScreen();
        allowRecording(0);
        File video = recordSegment();
        // A second file in the same directory, 20 s older than the recorded one, checks that the
        // draft takes the newest file by modification time.
        File older = new File(video.getParentFile(), "video1.mp4");
        Files.write(older.toPath(), new byte[] {1});
        older.setLastModified(video.lastModified() - 20000);

        // A shake hands the current recording to the report. The test lets the SDK's stop request
        // end the service before it looks for the ticket screen.
        ServiceLocator.getInvokeManager().onShake();
        stopServiceWhenAsked();
        Intent ticket = nextScreen();
        // shakeScreen 1 is the extra the ticket screen is opened with, here and in the in-app
        // test.
        assertEquals(1, ticket.getIntExtra("shakeScreen", -1));
        assertEquals(video.getAbsolutePath(), ServiceLocator.getReportDraft().getVideo());
    }

    @Test
    public void recordingFromTheNewTicketAttachesTheVideo() throws Exception {
        // With automatic recording off, opening the host screen asks for no consent, so the only
        // request comes from the ticket.
        Shake.getReportConfiguration().setAutoVideoRecording(false);
        ActivityController<Activity> host = hostScreen();
        // The host is paused while the SDK's screen covers it, and resumed only after that screen
        // is destroyed, as on a device.
        host.pause();
        Intent intent = new Intent(app, ShakeActivity.class).putExtra("shakeScreen", 1).putExtra("ticketId", "");
        ActivityController<ShakeActivity> screen = Robolectric.buildActivity(ShakeActivity.class, intent).setup();
        idle();
        // What the ticket's "Record the screen" item calls (NewTicketTest goes through that sheet).
        screen.get().recordVideo();
        // Asking to record closes the ticket screen, so the host screen is what gets recorded.
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
        host.resume();
        idle();

        // The in-app request uses code 1, unlike automatic recording's 0.
        allowRecording(1);
        File video = recordSegment();
        assertEquals("in_app", video.getParentFile().getName());
        // An in-app recording ends with its one file at the length cap.
        reachLengthCap();
        // Unlike automatic segments, no new recorder replaces the finished one.
        assertEquals(null, recorder());
        host.pause().resume();
        idle();
        View bubble = InvocationTest.bubbleOf(host.get());
        assertNotNull("the bubble shows the recording", bubble);
        // Clicking the bubble stops the recording service, and the ticket screen then opens with
        // the in-app file attached.
        bubble.performClick();
        stopServiceWhenAsked();
        assertEquals(1, nextScreen().getIntExtra("shakeScreen", -1));
        assertEquals(video.getAbsolutePath(), ServiceLocator.getReportDraft().getVideo());
    }

    @Test
    public void goingToTheBackgroundStopsAndComingBackRestarts() throws Exception {
        ActivityController<Activity> host = hostScreen();
        allowRecording(0);
        recordSegment();
        // The consent screen closes and the host screen comes back, then the app leaves.
        host.pause().resume();
        idle();
        host.pause();
        // The process lifecycle's own events (its activity count outlives each test's app here).
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // ON_START first moves the registry to STARTED, so the ON_STOP that follows is a real
        // state change its observers receive.
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        // Going to the background makes the SDK stop the service.
        stopServiceWhenAsked();

        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        host.resume();
        idle();
        // Coming back asks for consent again with code 0, and a new recorder has to reach the
        // recording state.
        allowRecording(0);
        recordSegment();
    }

    @Test
    public void aRecordingThatCannotStartEndsItsServiceAndReleasesIt() throws Exception {
        hostScreen();
        projectionRefused = true;
        allowRecording(0);
        // The refused projection makes the service stop itself; the wait allows up to 10 s for
        // that.
        waitFor(() -> shadowOf(service.get()).isStoppedBySelf(), 10000);

        // A device's recorder that never started throws at stop; the service still releases it.
        boolean[] released = new boolean[1];
        // The service's recorder is swapped for one whose stop throws, so destroying the service
        // exercises release after a failed stop.
        ScreenRecordingService.setMediaRecorder(service.get(), new MediaRecorder() {
            @Override public void stop() { throw new IllegalStateException("stop called before start"); }
            @Override public void release() { released[0] = true; super.release(); }
        });
        service.destroy();
        assertTrue(released[0]);
    }

    /**
     * Builds a plain Activity through create, start and resume, then lets queued main-thread work
     * run. allowRecording expects the SDK's consent request to be queued by the time this returns.
     */
    private ActivityController<Activity> hostScreen() {
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        idle();
        idle();
        return activity;
    }

    /** Plays the system's part when the SDK stops the service: it ends, and its last video is told. */
    private void stopServiceWhenAsked() throws Exception {
        Intent[] stop = new Intent[1];
        // getNextStoppedService consumes the stop intent the SDK sent. Only its arrival matters;
        // the array just carries it out of the lambda.
        waitFor(() -> (stop[0] = shadowOf(app).getNextStoppedService()) != null, 20000);
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // Clearing the running list undoes what allowRecording registered, so any later running
        // check by the SDK finds the service gone.
        shadowOf(activityManager).setServices(Collections.emptyList());
        // Destroying the service runs its onDestroy, which releases the current recorder.
        service.destroy();
    }

    private Intent nextScreen() throws Exception {
        // Peeking does not consume the intent, so the wait leaves it for getNextStartedActivity to
        // take and check.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 20000);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ShakeActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Runs the consent screen the SDK opened and answers it with a projection. */
    private void allowRecording(int requestCode) throws Exception {
        // Consumes the next started activity, which must be the SDK's RequestPermissionActivity.
        Intent request = shadowOf(app).getNextStartedActivity();
        assertNotNull("consent asked", request);
        assertEquals(RequestPermissionActivity.class.getName(), request.getComponent().getClassName());
        Activity consent = Robolectric.buildActivity(RequestPermissionActivity.class, request).setup().get();
        // The consent activity asks for capture with startActivityForResult; its request code
        // shows which recording path asked.
        ShadowActivity.IntentForResult asked = shadowOf(consent).getNextStartedActivityForResult();
        assertEquals(requestCode, asked.requestCode);

        // IMediaProjection is a hidden platform interface, so it is loaded by name and implemented
        // with a dynamic proxy.
        Class<?> projectionType = Class.forName("android.media.projection.IMediaProjection");
        Object projection = Proxy.newProxyInstance(projectionType.getClassLoader(), new Class<?>[] {projectionType},
                (proxy, method, args) -> {
                    if (projectionRefused && method.getName().equals("start")) {
                        throw new android.os.RemoteException("projection refused");
                    }
                    Class<?> type = method.getReturnType();
                    // Every other call gets a default answer by return type: true, 0 or null.
                    if (type == boolean.class) return true;
                    if (type == int.class) return 0;
                    return null;
                });
        // An AIDL stub's asInterface first asks the binder for a local interface, so returning the
        // proxy here hands it over without any transaction.
        IBinder token = new Binder() {
            @Override
            public IInterface queryLocalInterface(String descriptor) {
                return (IInterface) projection;
            }
        };
        Intent data = new Intent();
        // The extra's key is a hidden constant; reading it by reflection makes the key match what
        // MediaProjectionManager looks up.
        data.putExtra(ReflectionHelpers.getStaticField(MediaProjectionManager.class, "EXTRA_MEDIA_PROJECTION"), token);
        // Delivering RESULT_OK with the token stands for the user accepting the capture dialog.
        shadowOf(consent).receiveResult(asked.intent, Activity.RESULT_OK, data);
        idle();

        Intent start = shadowOf(app).getNextStartedService();
        assertNotNull("recording service started", start);
        // Registering the service as running lets SDK code that lists running services find it,
        // until stopServiceWhenAsked clears the list.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, ScreenRecordingService.class);
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(activityManager).setServices(Collections.singletonList(running));
        // startCommand(0, 1) passes flags 0 and start id 1 to onStartCommand.
        service = Robolectric.buildService(ScreenRecordingService.class, start).create().startCommand(0, 1);
        // Activities still queued are dropped, so nextScreen sees only screens opened after
        // recording began.
        shadowOf(app).clearNextStartedActivities();
    }

    /** Waits for the recorder and writes what its encoder would. */
    private File recordSegment() throws Exception {
        // Waits until the current recorder is recording. After a rollover that is the new
        // recorder, not the released one.
        waitFor(() -> recorder() != null && shadow(recorder()).getState() == ShadowMediaRecorder.STATE_RECORDING, 10000);
        // The output path set on the recorder names the segment's file; the shadow records the
        // path but writes nothing.
        File file = new File(shadow(recorder()).getOutputPath());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Eight bytes that begin an MP4 ftyp box header give the file real content. The
            // rolling test depends on this, since here a file exists only once written.
            out.write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        return file;
    }

    /** The encoder tells the service that the file reached its length cap, as a device's does. */
    private void reachLengthCap() throws Exception {
        // The recorder is taken before the listener runs, because the service may replace or clear
        // it in response.
        MediaRecorder recorder = recorder();
        Thread.sleep(2);
        // MEDIA_RECORDER_INFO_MAX_DURATION_REACHED, sent through the registered info listener, is
        // the signal a device's recorder gives at the duration cap.
        shadow(recorder).getInfoListener().onInfo(recorder, MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED, 0);
    }

    /**
     * Returns the service's current recorder, or null when none is running, as after an in-app
     * file reaches its cap.
     */
    private MediaRecorder recorder() {
        return ScreenRecordingService.getMediaRecorder(service.get());
    }

    private static ShadowMediaRecorder shadow(MediaRecorder recorder) {
        return shadowOf(recorder);
    }
}
