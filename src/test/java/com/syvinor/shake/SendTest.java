/*
 * Tests sending reports to the local ShakeServer: silent reports with attached files, a failed
 * upload retried on the main looper's clock, a report kept while offline and sent at the next
 * start, fatal and non-fatal crashes saved to a file and sent after a restart, and the app config
 * filling the feature flags. The base class's @Before calls beforeStart, then Shake.start, so the
 * recording crash handler is in place before the SDK installs its own. @After puts the previous
 * handler back. Tests poll the server through awaitReport, whose waitFor also idles the main
 * looper so work handed back to it can finish.
 */
package com.syvinor.shake;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.syvinor.shake.internal.ServiceLocator;
import com.syvinor.shake.internal.ShakeConfigStore;
import com.syvinor.shake.report.ShakeFile;

import org.junit.After;
import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import server.ShakeServer;

/** Area 04: sending reports to the server, retry, crashes and the app config. */
public class SendTest extends ShakeTestHost {

    /**
     * The default handler found before this test replaced it, kept so restoreHandler can put it
     * back and later tests do not inherit the recording lambda.
     */
    private Thread.UncaughtExceptionHandler jvmHandler;
    /**
     * Written by the handler on the crashing thread and read by the test thread after join, so it
     * is held in an AtomicReference.
     */
    private final AtomicReference<Throwable> hostHandlerGot = new AtomicReference<>();

    @Override
    protected void beforeStart() {
        // The host app's own crash handler, in place before the SDK starts.
        jvmHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Records the throwable instead of ending the process; the fatal-crash test expects the
        // SDK's handler to pass the same throwable on to this one.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> hostHandlerGot.set(throwable));
    }

    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler);
    }

    /**
     * Waits up to 30 s for a report of the given type, then returns the first match; waitFor
     * throws on timeout, so get() runs only after a match was seen.
     */
    private ShakeServer.Report awaitReport(String type) throws InterruptedException {
        waitFor(() -> server.getReports().stream().anyMatch(r -> type.equals(r.report.getReportType())), 30000);
        return server.getReports().stream().filter(r -> type.equals(r.report.getReportType())).findFirst().get();
    }

    /**
     * The crash tests treat this file's existence as proof the crash was saved, and its absence
     * after a restart as proof it was sent.
     */
    private File crashFile() {
        return new File(app.getDir("crash", Context.MODE_PRIVATE), "report.object");
    }

    /** The app starts again in the same process, as at the next launch. */
    private void restart() {
        // Starting again is what sends reports saved by an earlier run; idle then runs the startup
        // work posted to the main looper.
        Shake.start(app, API_KEY, server.getBaseUrl());
        idle();
    }

    @Test
    public void silentReportReachesServerWithItsFiles() throws Exception {
        File log = new File(app.getFilesDir(), "host-log.txt");
        Files.write(log.toPath(), "host data".getBytes(StandardCharsets.UTF_8));

        Shake.silentReport(() -> Collections.singletonList(new ShakeFile("session.txt", log)), new ShakeReportConfiguration());

        ShakeServer.Report received = awaitReport("automatic");
        // The single attached file comes back under index 0 plus its given name, with the exact
        // bytes written above.
        assertArrayEquals("host data".getBytes(StandardCharsets.UTF_8), received.files.get("files/0-session.txt"));
        assertNotNull(received.report.getOsVersion());
    }

    @Test
    public void failedUploadIsKeptAndSentByTheRetry() throws Exception {
        // Only the first upload fails, so the report is kept and exactly one retry is expected.
        server.failNextUploads(1);
        Shake.silentReport(null, new ShakeReportConfiguration());
        waitFor(() -> server.getRequests().contains("POST /reports"), 30000);

        // The retry waits on the main thread's clock; let it run until the report arrives.
        long end = System.currentTimeMillis() + 30000;
        // Each pass moves the looper's clock on by 1 s, so a delayed retry becomes due, then
        // sleeps so upload threads can progress; the loop stops after 30 s of wall time.
        while (server.getReports().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
        assertEquals(1, server.getReports().size());
        // Two POSTs: the failed first attempt and the retry that succeeded.
        assertEquals(2, Collections.frequency(server.getRequests(), "POST /reports"));
        // The kept copy is removed once the retry has delivered it.
        waitFor(() -> reportsDir().list().length == 0, 5000);
    }

    private File reportsDir() {
        return new File(app.getFilesDir(), "reports");
    }

    @Test
    public void reportWrittenOfflineIsSentAtNextStart() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network and the server refusing, the upload cannot succeed, so the report
        // has to stay on disk.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        server.setRefusing(true);
        // The tracker is static and may keep counts from earlier tests, so the test waits for
        // growth past this snapshot rather than for a fixed value.
        int finished = ShakeConfigStore.uploadTracker.getFinishedCount();
        Shake.silentReport(null, new ShakeReportConfiguration());
        waitFor(() -> ShakeConfigStore.uploadTracker.getFinishedCount() > finished, 30000);
        assertEquals(1, reportsDir().list().length);

        server.setRefusing(false);
        restart();
        awaitReport("automatic");
        waitFor(() -> reportsDir().list().length == 0, 5000);
    }

    @Test
    public void fatalCrashIsSavedHostHandlerRunsAndNextStartSendsIt() throws Exception {
        IllegalStateException crash = new IllegalStateException("boom");
        Thread crashing = new Thread(() -> {
            throw crash;
        }, "worker");
        crashing.start();
        // join returns only after the uncaught-exception handlers have run on that thread, so both
        // checks below see their result.
        crashing.join();

        assertSame(crash, hostHandlerGot.get());
        assertTrue(crashFile().exists());

        restart();
        ShakeServer.Report received = awaitReport("fatal");
        assertTrue(received.report.getStackTrace().contains("boom"));
        assertFalse(received.report.getThreads().isEmpty());
        assertTrue(received.json.contains("\"thread_name\""));
        // The file is deleted once the fatal report has been sent.
        assertFalse(crashFile().exists());
    }

    @Test
    public void nonFatalErrorReachesServer() throws Exception {
        Shake.reportNonFatal(new IllegalArgumentException("handled"), "checkout");
        // A non-fatal error is saved to the same crash file and sent only at the next start.
        waitFor(() -> crashFile().exists(), 30000);

        restart();
        ShakeServer.Report received = awaitReport("non_fatal");
        // The second argument of reportNonFatal comes back as the cluster id.
        assertEquals("checkout", received.report.getClusterId());
        assertTrue(received.json.contains("handled"));
    }

    @Test
    public void appDataSyncFillsTheFeatureFlags() throws Exception {
        server.appConfig.addProperty("crash_reporting_enabled", false);
        server.appConfig.addProperty("locked", true);
        // Showing Shake makes the SDK request the app config; the test waits until locked turns
        // true, then checks the other flag and the request.
        Shake.show();
        waitFor(() -> ServiceLocator.getFeatureFlagProvider().isLocked(), 30000);
        assertFalse(ServiceLocator.getFeatureFlagProvider().isCrashReportingEnabled());
        assertTrue(server.getRequests().contains("GET /app_config"));
    }
}
