/*
 * Detects a shake from accelerometer samples. Each sample is marked as accelerating when its
 * magnitude exceeds a threshold, and about the last half second of marks is kept in a linked
 * window. onSensorChanged feeds every sample into the window, and when enough of a long enough
 * span is accelerating it clears the window and notifies the listener. Window entries are recycled
 * through a free list, so steady sampling does not allocate one object per event. Until
 * setSensitivity is called the threshold is zero, so any nonzero acceleration counts.
 */
package com.syvinor.shake.internal;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener {

    public interface ShakeListener {
        void onShake();
    }

    /**
     * Singly linked free list threaded through ShakeEvent.next. Recycled events keep their old
     * field values, so addEvent overwrites all three fields after obtain.
     */
    public static class EventPool {
        private ShakeEvent free;

        public ShakeEvent obtain() {
            ShakeEvent e = free;
            if (e == null) {
                e = new ShakeEvent();
            } else {
                free = e.next;
            }
            return e;
        }

        public void recycle(ShakeEvent e) {
            e.next = free;
            free = e;
        }
    }

    public static class ShakeEvent {
        long timestamp;
        boolean shaking;
        ShakeEvent next;
    }

    // Keeps a sliding window of the recent sensor samples.
    public static class ShakeEventWindow {
        private final EventPool pool = new EventPool();
        private ShakeEvent head;
        private ShakeEvent tail;
        private int eventCount;
        private int shakeCount;

        public void addEvent(long timestamp, boolean shaking) {
            // Sensor timestamps are in nanoseconds, so samples older than 0.5 s are dropped before
            // the new one is appended.
            long dropBefore = timestamp - 500000000L;
            removeExpired(dropBefore);

            ShakeEvent newTail = pool.obtain();
            newTail.timestamp = timestamp;
            newTail.shaking = shaking;
            newTail.next = null;

            if (tail != null) tail.next = newTail;
            tail = newTail;

            if (head == null) head = newTail;
            eventCount++;
            if (shaking) shakeCount++;
        }

        /**
         * Requires the window to span at least 0.25 s and at least three quarters of its samples
         * to be accelerating, computed with shifts: 8 samples need 4 + 2 = 6, and 5 samples need 2
         * + 1 = 3.
         */
        public boolean isShake() {
            return tail != null
                    && head != null
                    && eventCount != shakeCount
                    && (tail.timestamp - head.timestamp) >= 250000000L
                    && shakeCount >= (eventCount >> 1) + (eventCount >> 2);
        }

        public void clear() {
            while (head != null) {
                ShakeEvent e = head;
                head = e.next;
                pool.recycle(e);
            }
            tail = null;
            eventCount = 0;
            shakeCount = 0;
        }

        private void removeExpired(long dropBefore) {
            // At least four samples are kept even if they are older than the cutoff. The
            // difference test, rather than a direct comparison, stays correct if timestamps wrap.
            while (eventCount >= 4) {
                ShakeEvent e = head;
                if (e != null && (dropBefore - e.timestamp) > 0) {
                    if (e.shaking) shakeCount--;
                    eventCount--;

                    head = e.next;
                    if (head == null) tail = null;

                    pool.recycle(e);
                } else {
                    return;
                }
            }
        }
    }

    private static final double MIN_SENSITIVITY = 12.5;
    private static final double MAX_SENSITIVITY = 25.0;
    private static final int MIN_SENSITIVITY_VAL = 1;
    private static final int MAX_SENSITIVITY_VAL = 1000;
    private final ShakeListener listener;
    private final ShakeEventWindow shakeWindow = new ShakeEventWindow();
    private SensorManager sensorManager;
    private Sensor sensor;
    private double threshold = 0D;

    /**
     * Creates a new instance that can notify the given listener when a shake is detected.
     */
    public ShakeDetector(ShakeListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the sensitivity of the shake detector. The threshold grows linearly with the value.
     *
     * @param sensitivity - Sensitivity between 1-1000. 1 is the highest sensitivity.
     */
    public void setSensitivity(double sensitivity) {
        if (sensitivity > MAX_SENSITIVITY_VAL) {
            sensitivity = MAX_SENSITIVITY_VAL;
        }
        if (sensitivity < MIN_SENSITIVITY_VAL) {
            sensitivity = MIN_SENSITIVITY_VAL;
        }

        threshold = toThreshold(sensitivity);
    }

    // Custom function to get the threshold based on the sensitivity.
    private double toThreshold(double sensitivity) {
        // Maps 1 to 12.5 and 1000 to 25.0 linearly: 500.5 gives 12.5 + 499.5 × 12.5 / 999 = 18.75.
        return MIN_SENSITIVITY + ((sensitivity - 1) * (MAX_SENSITIVITY - MIN_SENSITIVITY) / (MAX_SENSITIVITY_VAL - MIN_SENSITIVITY_VAL));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // do nothing
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        boolean accelerating = isBeyondThreshold(event);
        long timestamp = event.timestamp;

        shakeWindow.addEvent(timestamp, accelerating);

        if (shakeWindow.isShake()) {
            // The counts are logged before clear() resets them. Clearing before notifying means
            // the next shake needs a fresh set of samples.
            ShakeLogger.debug("Shake detected (" + shakeWindow.shakeCount + "/" + shakeWindow.eventCount + ")");

            shakeWindow.clear();
            listener.onShake();
        }
    }

    /**
     * Starts listening for shakes on devices with appropriate hardware.
     *
     * @return True if the device supports shake detection
     */
    public boolean start(SensorManager sensorManager) {
        // Already started: the earlier registration is kept and the new manager is ignored.
        if (sensor != null) {
            return true;
        }

        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            this.sensorManager = sensorManager;
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_FASTEST);
        }

        // False when the device has no accelerometer; the fields stay null, so stop() does
        // nothing.
        return sensor != null;
    }

    /**
     * Stops listening for shakes. Safe to call more often than start(), and will be ignored
     * if start() hasn't been called.
     */
    public void stop() {
        if (sensor != null) {
            sensorManager.unregisterListener(this, sensor);

            sensorManager = null;
            sensor = null;

            // Dropping stale samples keeps old marks from counting toward a shake after a later
            // start.
            shakeWindow.clear();
        }
    }

    // Check if the event is beyond the threshold.
    private boolean isBeyondThreshold(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        // Compares the squared magnitude with the squared threshold, which skips a square root.
        double norm = x * x + y * y + z * z;

        return norm > threshold * threshold;
    }
}
