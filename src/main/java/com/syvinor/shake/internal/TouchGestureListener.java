/*
 * Records pans, long presses and single taps on a TouchTracker, each only while the tracker's
 * settings report enabled.
 */
package com.syvinor.shake.internal;

import android.view.MotionEvent;

import com.syvinor.shake.internal.domain.models.TouchEvent;

public final class TouchGestureListener extends TouchGestureBase
{
    public final TouchTracker tracker;
    
    public TouchGestureListener(final TouchTracker tracker) {
        this.tracker = tracker;
    }
    
    @Override
    public final void onPan() {
        final TouchTracker tracker = this.tracker;
        if (!TouchTracker.getSettings(tracker).isEnabled()) {
            return;
        }
        // A pan is built here with empty class name and property and property type NONE, while
        // long presses and taps go through recordGesture with their MotionEvent.
        final TouchEvent touchEvent = new TouchEvent();
        touchEvent.setTouchType("Pan");
        touchEvent.setClassName("");
        touchEvent.setProperty("");
        touchEvent.setPropertyType(TouchEvent.PropertyType.NONE);
        // Timestamp is the formatted current time at the moment of recording.
        touchEvent.setTimestamp(DateUtils.getNowFormatted());
        TouchTracker.record(tracker, touchEvent);
    }
    
    @Override
    public final void onLongPress(final MotionEvent motionEvent) {
        final TouchTracker tracker = this.tracker;
        if (!TouchTracker.getSettings(tracker).isEnabled()) {
            return;
        }
        TouchTracker.recordGesture(tracker, motionEvent, "LongPress");
    }
    
    @Override
    public final boolean onSingleTapUp(final MotionEvent motionEvent) {
        final TouchTracker tracker = this.tracker;
        if (!TouchTracker.getSettings(tracker).isEnabled()) {
            // Returning false while disabled leaves the tap unconsumed; true after recording marks
            // it consumed.
            return false;
        }
        TouchTracker.recordGesture(tracker, motionEvent, "Tap");
        return true;
    }
}
