/*
 * Samples device metrics on two repeating schedules and keeps a capped, persisted history of each
 * kind for a BlackBox report. The constructor loads six lists from ListStore under fixed keys, and
 * onStateChanged starts or cancels the sampling tasks according to the feature flag. The fast task
 * records system and app memory every 500 ms. The slow task records disk, battery, network and
 * orientation every 2000 ms. Each record call drops the oldest entry when the list is at its cap,
 * appends a new sample and saves a copy of the whole list. getBlackBox returns null while the flag
 * is off, otherwise each list's samples from the minute before its newest one.
 */
package com.syvinor.shake.internal;

import android.content.Context;

import com.syvinor.shake.internal.domain.models.AppMemoryUsage;
import com.syvinor.shake.internal.domain.models.BatteryUsage;
import com.syvinor.shake.internal.domain.models.BlackBox;
import com.syvinor.shake.internal.domain.models.DiskUsage;
import com.syvinor.shake.internal.domain.models.MemoryUsage;
import com.syvinor.shake.internal.domain.models.NetworkUsage;
import com.syvinor.shake.internal.domain.models.Orientation;
import com.syvinor.shake.internal.domain.models.TimeOccurred;
import com.syvinor.shake.internal.domain.models.deviceinfo.DeviceInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BlackBoxRecorder {

    private final Context context;
    private final FeatureFlagProvider featureGate;

    private final DeviceInfo deviceInfo;

    /**
     * Both periodic tasks run on this six-thread pool.
     */
    private final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(6);

    /**
     * Null until first scheduled; ensureTasksScheduled replaces a cancelled future with a new
     * schedule rather than reusing it.
     */
    private ScheduledFuture fastTask;
    private ScheduledFuture slowTask;

    /**
     * CopyOnWriteArrayList lets sampler threads add and remove while getBlackBox copies the lists
     * on another thread, without ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<MemoryUsage> memoryUsages;
    private final CopyOnWriteArrayList<AppMemoryUsage> appMemoryUsages;
    private final CopyOnWriteArrayList<DiskUsage> diskUsages;
    private final CopyOnWriteArrayList<BatteryUsage> batteryUsages;
    private final CopyOnWriteArrayList<NetworkUsage> networkUsages;
    private final CopyOnWriteArrayList<Orientation> orientations;

    public BlackBoxRecorder(Context context, FeatureFlagProvider featureGate) {
        this.context = context;
        this.featureGate = featureGate;

        deviceInfo = new DeviceInfo(context);

        // Each key here must match the key passed to ListStore.save in the matching record method,
        // or saved samples won't be reloaded into this list.
        memoryUsages = ListStore.load(
                context,
                "KEY_MEMORY_USAGES",
                MemoryUsage.class
        );
        appMemoryUsages = ListStore.load(
                context,
                "KEY_APP_MEMORY_USAGES",
                AppMemoryUsage.class
        );
        diskUsages = ListStore.load(
                context,
                "KEY_DISK_USAGES",
                DiskUsage.class
        );
        batteryUsages = ListStore.load(
                context,
                "KEY_BATTERY_USAGES",
                BatteryUsage.class
        );
        networkUsages = ListStore.load(
                context,
                "KEY_NETWORK_USAGES",
                NetworkUsage.class
        );
        orientations = ListStore.load(
                context,
                "KEY_ORIENTATIONS",
                Orientation.class
        );
    }

    /**
     * These static helpers forward to the private record methods; the scheduled lambdas call them.
     */
    public static void addMemoryUsage(BlackBoxRecorder recorder, String timeOccurred) {
        recorder.recordMemoryUsage(timeOccurred);
    }

    public static void addAppMemoryUsage(BlackBoxRecorder recorder, String timeOccurred) {
        recorder.recordAppMemoryUsage(timeOccurred);
    }

    public static void addDiskUsage(BlackBoxRecorder recorder, String timeOccurred) {
        recorder.recordDiskUsage(timeOccurred);
    }

    public static void addBatteryUsage(BlackBoxRecorder recorder, String timeOccurred) {
        recorder.recordBatteryUsage(timeOccurred);
    }

    public static void addNetworkUsage(BlackBoxRecorder recorder, String timeOccurred) {
        recorder.recordNetworkUsage(timeOccurred);
    }

    public static void addOrientation(BlackBoxRecorder recorder, String timeOccurred) {
        recorder.recordOrientation(timeOccurred);
    }

    private void ensureTasksScheduled() {
        // Only a missing or cancelled task is started, so repeated onStateChanged calls while
        // enabled do not stack duplicate schedules.
        Future fast = this.fastTask;
        if (fast == null || fast.isCancelled()) scheduleFastTask();
        Future slow = this.slowTask;
        if (slow == null || slow.isCancelled()) scheduleSlowTask();
    }

    private void cancelTasks() {
        Future slow = this.slowTask;
        // cancel(false) does not interrupt a sampling run already in progress; that run finishes,
        // and no further runs start.
        if (slow != null && !slow.isCancelled()) this.slowTask.cancel(false);
        Future fast = this.fastTask;
        if (fast != null && !fast.isCancelled()) this.fastTask.cancel(false);
    }

    private void scheduleFastTask() {
        // The initial delay of 0 takes the first samples at once. At 500 ms per run and a cap of
        // 120, each memory list holds about 60 seconds of samples.
        fastTask = executor.scheduleAtFixedRate(
                () -> {
                    addMemoryUsage(this, DateUtils.formatToUTC(new Date()));
                    addAppMemoryUsage(this, DateUtils.formatToUTC(new Date()));
                }, 0L, 500L, TimeUnit.MILLISECONDS
        );
    }

    private void scheduleSlowTask() {
        // At 2000 ms per run, the cap of 30 on network, orientation and battery holds about 60
        // seconds. Disk's cap of 120 holds about 4 minutes, which getBlackBox trims to one minute.
        slowTask = executor.scheduleAtFixedRate(
                () -> {
                    addDiskUsage(this, DateUtils.formatToUTC(new Date()));
                    addBatteryUsage(this, DateUtils.formatToUTC(new Date()));
                    addNetworkUsage(this, DateUtils.formatToUTC(new Date()));
                    addOrientation(this, DateUtils.formatToUTC(new Date()));
                }, 0L, 2000L, TimeUnit.MILLISECONDS
        );

    }

    public void onStateChanged() {
        // The recorder reads the flag only when this is called, so the caller must call it
        // whenever the flag may have changed.
        if (featureGate.isEnabled()) {
            ensureTasksScheduled();
        } else {
            cancelTasks();
        }
    }

    public BlackBox getBlackBox() {
        // Black Box tracking disabled
        if (!featureGate.isEnabled()) return null;

        // Keep items recorded within the last minute
        List filteredMemoryUsages = filterRecentItems(memoryUsages);
        // Each list is cut against its own newest sample, not the current time, so after sampling
        // stops the report still returns the last minute before it stopped.
        List filteredAppMemoryUsages = filterRecentItems(appMemoryUsages);
        List filteredDiskUsages = filterRecentItems(diskUsages);
        List filteredBatteryUsages = filterRecentItems(batteryUsages);
        List filteredNetworkUsages = filterRecentItems(networkUsages);
        List filteredOrientations = filterRecentItems(orientations);

        return new BlackBox(
                filteredMemoryUsages, filteredAppMemoryUsages, filteredDiskUsages,
                filteredBatteryUsages, filteredNetworkUsages, filteredOrientations
        );
    }

    private void recordNetworkUsage(String timeOccurred) {
        // Removing before adding keeps the list at no more than 30 entries; the 31st sample
        // replaces the oldest.
        if (networkUsages.size() >= 30) {
            networkUsages.remove(0);
        }

        NetworkUsage networkUsage = new NetworkUsage(
                deviceInfo.getNetworkType(),
                deviceInfo.getSSID(),
                timeOccurred
        );
        networkUsages.add(networkUsage);
        // Every sample rewrites the whole list to storage, passing a fresh ArrayList snapshot of
        // the current contents.
        ListStore.save(context, new ArrayList(networkUsages), "KEY_NETWORK_USAGES");
    }

    private void recordOrientation(String timeOccurred) {
        if (orientations.size() >= 30) {
            orientations.remove(0);
        }

        Orientation orientation = new Orientation(
                deviceInfo.getOrientation(),
                timeOccurred
        );

        orientations.add(orientation);
        ListStore.save(context, new ArrayList(orientations), "KEY_ORIENTATIONS");
    }

    private void recordAppMemoryUsage(String timeOccurred) {
        // App memory keeps up to 120 samples, matching the 500 ms rate for about one minute.
        if (appMemoryUsages.size() >= 120) {
            appMemoryUsages.remove(0);
        }

        AppMemoryUsage appMemoryUsage = new AppMemoryUsage(
                deviceInfo.getAppUsedMemory(),
                timeOccurred
        );

        appMemoryUsages.add(appMemoryUsage);
        ListStore.save(context, new ArrayList(appMemoryUsages), "KEY_APP_MEMORY_USAGES");
    }

    private void recordDiskUsage(String timeOccurred) {
        // Disk keeps up to 120 samples even though it is sampled every 2000 ms.
        if (diskUsages.size() >= 120) {
            diskUsages.remove(0);
        }

        DiskUsage diskUsage = new DiskUsage(
                deviceInfo.getUsedDiskSpace(),
                timeOccurred
        );

        diskUsages.add(diskUsage);
        ListStore.save(context, new ArrayList(diskUsages), "KEY_DISK_USAGES");
    }

    private void recordMemoryUsage(String timeOccurred) {
        // System memory keeps up to 120 samples, like app memory.
        if (memoryUsages.size() >= 120) {
            memoryUsages.remove(0);
        }

        MemoryUsage memoryUsage = new MemoryUsage(
                deviceInfo.getUsedMemory(),
                timeOccurred
        );

        memoryUsages.add(memoryUsage);
        ListStore.save(context, new ArrayList(memoryUsages), "KEY_MEMORY_USAGES");
    }

    private List filterRecentItems(List items) {
        // Copying first means the newest-item lookup and the loop read one snapshot, even if a
        // sampler appends meanwhile. Elements are read as TimeOccurred.
        ArrayList<TimeOccurred> list = new ArrayList<>(items);

        ArrayList<TimeOccurred> filteredList = new ArrayList<>();
        // A report built before a list's first sample (right after start) has none of that kind.
        if (list.isEmpty()) return filteredList;

        // Get last item time occurred
        long lastItemTimeOccurred = DateUtils.parseToMillis(list.get(list.size() - 1).getTimeOccurred());

        // Filter elements with time occurred in the last minute
        for (TimeOccurred element : list) {
            long elementTimeOccurred = DateUtils.parseToMillis(element.getTimeOccurred());
            // The cutoff is inclusive. If the newest sample is at 90000 ms, the cutoff is 30000: a
            // sample at 30000 is kept and one at 29999 is dropped.
            if (elementTimeOccurred >= (lastItemTimeOccurred - TimeUnit.MINUTES.toMillis(1L))) {
                filteredList.add(element);
            }
        }

        return filteredList;
    }

    private void recordBatteryUsage(String timeOccurred) {
        // Battery keeps up to 30 samples, like network and orientation.
        if (batteryUsages.size() >= 30) {
            batteryUsages.remove(0);
        }

        BatteryUsage batteryUsage = new BatteryUsage(
                deviceInfo.getBatteryStatus(),
                deviceInfo.getBatteryLevel(),
                timeOccurred
        );

        batteryUsages.add(batteryUsage);
        ListStore.save(context, new ArrayList(batteryUsages), "KEY_BATTERY_USAGES");
    }

}
