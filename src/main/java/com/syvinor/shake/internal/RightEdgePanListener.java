/*
 * Recognises a fast, mainly horizontal fling that starts close to the right screen edge and tells
 * the owning RightEdgePanDetector's listener; as a GestureDetector callback it reports whether it
 * consumed the fling.
 */
package com.syvinor.shake.internal;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class RightEdgePanListener extends GestureDetector.SimpleOnGestureListener {
    public final RightEdgePanDetector owner;

    public RightEdgePanListener(RightEdgePanDetector owner) {
        this.owner = owner;
    }

    /**
     * Returning true claims each touch-down so the detector goes on to deliver the rest of the
     * gesture.
     */
    @Override
    public final boolean onDown(MotionEvent event) {
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent startMotion, MotionEvent endMotion, float velocityX, float velocityY) {
        RightEdgePanDetector ownerRef = this.owner;
        if (startMotion != null && endMotion != null) {
            // The edge distance uses raw screen x while the deltas use view-local x; with a width
            // of "1080" and a start at raw x 1050 the distance is 30, inside the 40 limit. The
            // width string must parse as a number, or parseDouble throws.
            double distanceToRightEdge = Double.parseDouble(RightEdgePanDetector.getDeviceInfo(ownerRef)
                    .getScreenWidth()) - startMotion.getRawX();
            float horizontalDelta = endMotion.getX() - startMotion.getX();
            float verticalDelta = endMotion.getY() - startMotion.getY();
            // A fast, mostly horizontal fling that starts close to the right screen edge
            if (Math.abs(horizontalDelta) > Math.abs(verticalDelta)
                    && Math.abs(horizontalDelta) > 500.0F
                    && Math.abs(velocityX) > 100.0F
                    && distanceToRightEdge <= 40.0) {
                if (RightEdgePanDetector.getListener(ownerRef) != null) {
                    RightEdgePanDetector.getListener(ownerRef).onGestureDetected();
                }
                // True is returned even when no listener is set, so the fling still counts as
                // consumed.
                return true;
            }
            return false;
        }

        String reason = "Right edge pan failed because one of motion events is null; " +
                "e1 is null = " + (startMotion == null) +
                ", e2 is null = " + (endMotion == null);
        ShakeLogger.debug(reason);
        return false;
    }
}
