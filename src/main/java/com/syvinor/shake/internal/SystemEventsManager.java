/*
 * Each callback adds a description with the current formatted time to an EventBuffer, and
 * getSystemEvents returns that buffer's snapshot. Orientation starts from the context's
 * configuration, so a configuration change records an entry only when the orientation really
 * differs.
 */
package com.syvinor.shake.internal;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;

import com.syvinor.shake.internal.domain.models.SystemEvent;

import java.util.List;

/**
 * Records app and system events: the app going to the foreground or background (as a
 * BackgroundListener), orientation changes and low memory (as ComponentCallbacks of the
 * application).
 */
public final class SystemEventsManager implements BackgroundListener, ComponentCallbacks {

    private final EventBuffer<SystemEvent> systemEvents = new EventBuffer<>();
    /**
     * The last orientation seen; only onConfigurationChanged updates it.
     */
    private int orientation;

    public SystemEventsManager(Context context) {
        this.orientation = context.getResources().getConfiguration().orientation;
    }

    private void record(String description) {
        systemEvents.add(new SystemEvent(description, DateUtils.getNowFormatted()));
    }

    public List getSystemEvents() {
        return systemEvents.snapshot();
    }

    @Override
    public void onForeground() {
        record("App entered foreground");
    }

    @Override
    public void onBackground() {
        record("App entered background");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Changes that leave the orientation alone, such as a locale switch, record nothing.
        if (newConfig.orientation != orientation) {
            orientation = newConfig.orientation;
            // Any other orientation value is stored, but no event is recorded for it.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                record("Orientation changed to landscape");
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                record("Orientation changed to portrait");
            }
        }
    }

    @Override
    public void onLowMemory() {
        record("Low memory");
    }
}
