/*
 * attach swaps an activity window's callback for a dynamic proxy. The proxy's handler forwards
 * every call to the original callback, after first feeding touches to a GestureDetector whose
 * listener holds this tracker. recordGesture takes a touch type, hit-tests the decor view the
 * handler last saw, describes the view it finds and passes the event to record, which redacts and
 * buffers it. clear puts the original callbacks back. Windows and the touched root are held
 * weakly, so tracking does not keep an activity's window alive.
 */
package com.syvinor.shake.internal;

import android.app.Activity;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.syvinor.shake.internal.domain.models.TouchEvent;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Records taps, long presses and pans on the host's activity windows for the activity history.
 * Each window's callback is wrapped so every touch also goes to a gesture detector; the touch
 * itself is always passed on unchanged.
 */
public final class TouchTracker {

    private final FeatureFlagProvider settings;
    private final SensitiveDataRedactor redactor;
    private final EventBuffer<TouchEvent> touchEvents = new EventBuffer<>();
    private final List<WeakReference<Window>> attachedWindows = new ArrayList<>();
    /**
     * The proxy sets this to the touched window's decor view on each touch. While it is empty,
     * gestures are recorded with an empty class name and property type NONE.
     */
    private WeakReference<View> touchedRoot = new WeakReference<>(null);

    public TouchTracker(FeatureFlagProvider settings, SensitiveDataRedactor redactor) {
        this.settings = settings;
        this.redactor = redactor;
    }

    public static FeatureFlagProvider getSettings(TouchTracker tracker) {
        return tracker.settings;
    }

    /**
     * The redactor sees each event before it enters the buffer, and its return value is not used.
     */
    public static void record(TouchTracker tracker, TouchEvent touchEvent) {
        tracker.redactor.redactTouchEvent(touchEvent);
        tracker.touchEvents.add(touchEvent);
    }

    /**
     * Records a gesture on the deepest view under the touch, with its class and one readable
     * property: text, else content description, else id name.
     */
    public static void recordGesture(TouchTracker tracker, MotionEvent motionEvent, String touchType) {
        View root = tracker.touchedRoot.get();
        // Raw coordinates are screen coordinates, matching getLocationOnScreen in findTarget. The
        // int cast drops the fraction, so 120.7 becomes 120.
        View target = root != null ? findTarget(root, (int) motionEvent.getRawX(), (int) motionEvent.getRawY()) : null;

        TouchEvent touchEvent = new TouchEvent();
        touchEvent.setTouchType(touchType);
        touchEvent.setClassName(target != null ? target.getClass().getName() : "");
        // These defaults stay in place when no view is hit or describe finds nothing readable.
        touchEvent.setProperty("");
        touchEvent.setPropertyType(TouchEvent.PropertyType.NONE);
        if (target != null) {
            describe(target, touchEvent);
        }
        // The timestamp is taken at recording time, not from the MotionEvent.
        touchEvent.setTimestamp(DateUtils.getNowFormatted());
        record(tracker, touchEvent);
    }

    public List getTouchEvents() {
        return touchEvents.snapshot();
    }

    /**
     * Starts tracking the activity's window. Calling it again for the same window does nothing.
     */
    public synchronized void attach(Activity activity) {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        Window.Callback callback = window.getCallback();
        // The check looks only at the window's current callback. If another callback has replaced
        // the proxy since attach, the window is wrapped again and gets a second entry in
        // attachedWindows.
        if (callback == null || isTracking(callback)) {
            return;
        }
        GestureDetector detector = new GestureDetector(activity, new TouchGestureListener(this));
        TouchCallbackHandler handler = new TouchCallbackHandler(this, callback, detector, window);
        // The proxy implements only Window.Callback, so the window keeps the interface it expects
        // while every method call goes to the handler's invoke.
        window.setCallback((Window.Callback) Proxy.newProxyInstance(
                Window.Callback.class.getClassLoader(), new Class[]{Window.Callback.class}, handler));
        // A weak reference, so this list does not keep a destroyed activity's window reachable.
        attachedWindows.add(new WeakReference<>(window));
    }

    /**
     * Stops tracking every window (the original callbacks come back); recorded touches stay.
     */
    public synchronized void clear() {
        Iterator<WeakReference<Window>> iterator = attachedWindows.iterator();
        while (iterator.hasNext()) {
            // Each entry is removed before its window is checked, so dead references are dropped
            // too and the list ends empty.
            Window window = iterator.next().get();
            iterator.remove();
            if (window == null) {
                continue;
            }
            Window.Callback callback = window.getCallback();
            // The callback is only restored while the window's callback is still a tracking proxy.
            // A callback installed over it later is left in place.
            if (isTracking(callback)) {
                window.setCallback(((TouchCallbackHandler) Proxy.getInvocationHandler(callback)).original);
            }
        }
        // This drops the last touched root, so a later gesture finds no target until the next
        // touch is seen.
        touchedRoot = new WeakReference<>(null);
    }

    public void reset() {
        clear();
    }

    private static boolean isTracking(Window.Callback callback) {
        // Both the proxy class and its handler type are checked, so another library's proxy is not
        // mistaken for this one.
        return callback != null && Proxy.isProxyClass(callback.getClass())
                && Proxy.getInvocationHandler(callback) instanceof TouchCallbackHandler;
    }

    private static View findTarget(View view, int x, int y) {
        // Views that are not VISIBLE, and everything inside them, are never chosen.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Bounds are in screen coordinates. A 200x100 view at (50, 300) covers x 50 to 249 and y
        // 300 to 399, since Rect.contains excludes the right and bottom edges.
        Rect bounds = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        if (!bounds.contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Later children are drawn on top, so they are asked first.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = findTarget(group.getChildAt(i), x, y);
                if (child != null) {
                    return child;
                }
            }
        }
        // Either no child holds the point or the view has no children, so this view is the deepest
        // hit.
        return view;
    }

    private static void describe(View view, TouchEvent touchEvent) {
        // For a field whose input type ScreenCaptureHelper.isPassword reports, the text is skipped
        // and the description or id name is tried instead.
        if (view instanceof TextView && !ScreenCaptureHelper.isPassword(((TextView) view).getInputType())) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                touchEvent.setProperty(text.toString());
                touchEvent.setPropertyType(TouchEvent.PropertyType.TEXT);
                return;
            }
        }
        CharSequence description = view.getContentDescription();
        if (description != null && description.length() > 0) {
            touchEvent.setProperty(description.toString());
            touchEvent.setPropertyType(TouchEvent.PropertyType.CONTENT_DESCRIPTION);
            return;
        }
        // A name lookup is only tried for views that have an id. A failed lookup leaves property
        // type NONE.
        if (view.getId() != View.NO_ID) {
            try {
                touchEvent.setProperty(view.getResources().getResourceEntryName(view.getId()));
                touchEvent.setPropertyType(TouchEvent.PropertyType.ID);
            } catch (Exception ignored) {
                // An id made in code has no name.
            }
        }
    }

    /**
     * Hands every call to the window's original callback; touches are shown to the gesture
     * detector first.
     */
    private static final class TouchCallbackHandler implements InvocationHandler {
        private final TouchTracker tracker;
        private final Window.Callback original;
        private final GestureDetector detector;
        private final WeakReference<Window> window;

        TouchCallbackHandler(TouchTracker tracker, Window.Callback original, GestureDetector detector, Window window) {
            this.tracker = tracker;
            this.original = original;
            this.detector = detector;
            this.window = new WeakReference<>(window);
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Only dispatchTouchEvent with one MotionEvent is watched. Key, focus and every other
            // callback pass straight through.
            if ("dispatchTouchEvent".equals(method.getName()) && args != null && args.length == 1
                    && args[0] instanceof MotionEvent) {
                // Tracking errors are logged and swallowed, so the touch is still delivered below.
                try {
                    Window current = window.get();
                    if (current != null) {
                        // Each touch stores its own window's root. With several windows,
                        // recordGesture hit-tests the one touched last.
                        tracker.touchedRoot = new WeakReference<>(current.getDecorView());
                    }
                    // The detector sees the event before the original callback, and its result
                    // does not affect delivery.
                    detector.onTouchEvent((MotionEvent) args[0]);
                } catch (Exception e) {
                    ShakeLogger.debug("Failed to track touch", e);
                }
            }
            // equals and hashCode use the proxy's identity, since forwarding them would compare
            // against or hash the original callback. Other Object methods, such as toString, are
            // forwarded.
            if (method.getDeclaringClass() == Object.class) {
                if ("equals".equals(method.getName())) {
                    return proxy == args[0];
                }
                if ("hashCode".equals(method.getName())) {
                    return System.identityHashCode(proxy);
                }
            }
            try {
                // The original's return value goes back unchanged, including whether
                // dispatchTouchEvent consumed the touch.
                return method.invoke(original, args);
            } catch (InvocationTargetException e) {
                // The reflection wrapper is unwrapped, so callers see the exception the original
                // callback itself threw.
                throw e.getCause();
            }
        }
    }
}
