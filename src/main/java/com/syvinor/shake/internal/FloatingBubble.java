/*
 * Inflates the bubble layout, wires drag, click, close and reset listeners that are each given
 * this bubble, and runs a linear 15-second progress animation. The static accessors expose the
 * private state to that helper code: it sets the measured bubble size, the drag offsets and the
 * position, and calls moveTo to move the window. show must come before moveTo or getWindowManager,
 * because windowManager is assigned only there. Repeated show or dismiss calls are ignored through
 * the showing flag.
 */
package com.syvinor.shake.internal;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

import com.syvinor.shake.R;

/**
 * The floating report button, added through the activity's own window manager. It is dragged by
 * DragTouchListener; its place is counted from the bottom-left corner of the screen. The three
 * flags show its close button, its reset button and its recording progress.
 */
public final class FloatingBubble {

    /**
     * Recording progress in 10 ms units. Shared by every bubble, so the bubble of the next screen
     * resumes where the last one stopped.
     */
    public static int progress;

    // The longest recording, 15 s.
    private static final int MAX_PROGRESS = 1500;

    /**
     * Tint applied to the icon's background by setStyle.
     */
    public enum Style {
        LIGHT(Color.WHITE),
        DARK(Color.BLACK);

        private final int color;

        Style(int color) {
            this.color = color;
        }
    }

    /**
     * The instance used is always the invoke manager from ServiceLocator, fixed at construction.
     */
    public interface Callback {
        void onBubbleClick();

        void onClose();

        void onReset();

        void onPositionChanged(float xPercent, float yPercent);
    }

    private final Callback callback;
    private final View bubbleView;
    private final View iconView;
    private final View closeButton;
    private final View resetButton;
    private final ProgressBar progressBar;
    private final ValueAnimator progressAnimator;
    private final WindowManager.LayoutParams layoutParams;
    /**
     * Screen size read once in the constructor; a later change of display size does not update it,
     * so default places and stored shares keep using the old size.
     */
    private final int width;
    private final int height;
    private WindowManager windowManager;
    /**
     * Offset of the bubble from its gravity corner in pixels; setPosition may store null here,
     * which leaves the layout params as they were.
     */
    private Point position = new Point();
    /**
     * Drag state, set and read only through the static accessors.
     */
    private float offsetX;
    private float offsetY;
    /**
     * Zero until set through setBubbleWidth and setBubbleHeight, so getDefaultPosition is meant
     * for after the view is measured.
     */
    private int bubbleWidth;
    private int bubbleHeight;
    /**
     * Remembered so that show can start the animation when progress was requested before the
     * bubble was added.
     */
    private boolean showProgress;
    private boolean showing;

    public FloatingBubble(Context context, boolean showClose, boolean showReset, boolean showProgress) {
        this.callback = ServiceLocator.getInvokeManager();
        this.bubbleView = LayoutInflater.from(context).inflate(R.layout.shake_sdk_floating_bubble, null);
        this.iconView = bubbleView.findViewById(R.id.shake_sdk_bubble_icon);
        this.closeButton = bubbleView.findViewById(R.id.shake_sdk_bubble_close);
        this.resetButton = bubbleView.findViewById(R.id.shake_sdk_bubble_reset);
        this.progressBar = bubbleView.findViewById(R.id.shake_sdk_bubble_progress);
        // The bar starts at the shared static value, so a new bubble shows the progress the
        // previous one reached.
        progressBar.setMax(MAX_PROGRESS);
        progressBar.setProgress(progress);

        bubbleView.setOnTouchListener(new DragTouchListener(this));
        bubbleView.setOnClickListener(new OverlayClickListener(this));
        closeButton.setOnClickListener(new CloseClickListener(this));
        resetButton.setOnClickListener(new ResetClickListener(this));

        // Values run from 0 to 1500 over 15000 ms, one unit every 10 ms.
        this.progressAnimator = ValueAnimator.ofInt(0, MAX_PROGRESS);
        progressAnimator.setDuration(MAX_PROGRESS * 10L);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addListener(new AnimationStartSeek(this));
        // Runs on each frame; writing the static field is what lets the next bubble pick up the
        // value.
        progressAnimator.addUpdateListener(animator -> {
            progress = (Integer) animator.getAnimatedValue();
            progressBar.setProgress(progress);
        });

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        this.width = metrics.widthPixels;
        this.height = metrics.heightPixels;
        // Not focusable and not touch modal, so touches outside the bubble reach the activity.
        this.layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT);
        // Under this gravity y grows upward from the bottom edge.
        layoutParams.gravity = Gravity.BOTTOM | Gravity.START;

        // The animator does not start here, because showing is still false; show starts it if
        // showProgress is set.
        setFlags(showClose, showReset, showProgress);
    }

    public static Callback getCallback(FloatingBubble bubble) {
        return bubble.callback;
    }

    public static ProgressBar getProgressBar(FloatingBubble bubble) {
        return bubble.progressBar;
    }

    public static ValueAnimator getProgressAnimator(FloatingBubble bubble) {
        return bubble.progressAnimator;
    }

    public static View getBubbleView(FloatingBubble bubble) {
        return bubble.bubbleView;
    }

    public static void setBubbleWidth(FloatingBubble bubble, int bubbleWidth) {
        bubble.bubbleWidth = bubbleWidth;
    }

    public static void setBubbleHeight(FloatingBubble bubble, int bubbleHeight) {
        bubble.bubbleHeight = bubbleHeight;
    }

    /**
     * Also writes the place into the window's layout params; the window moves on its next
     * updateViewLayout.
     */
    public static void setPosition(FloatingBubble bubble, Point position) {
        // A null position is stored but the layout params keep their last x and y.
        bubble.position = position;
        if (position != null) {
            bubble.layoutParams.x = position.x;
            bubble.layoutParams.y = position.y;
        }
    }

    /**
     * At the right edge, halfway up the screen.
     */
    public static Point getDefaultPosition(FloatingBubble bubble) {
        // E.g. a 1080x1920 screen and a 120x120 bubble give (960, 900): flush with the right edge
        // and vertically centred.
        return new Point(bubble.width - bubble.bubbleWidth, (bubble.height - bubble.bubbleHeight) / 2);
    }

    public static WindowManager getWindowManager(FloatingBubble bubble) {
        return bubble.windowManager;
    }

    public static WindowManager.LayoutParams getLayoutParams(FloatingBubble bubble) {
        return bubble.layoutParams;
    }

    public static Point getPosition(FloatingBubble bubble) {
        return bubble.position;
    }

    public static void setOffsetX(FloatingBubble bubble, float offsetX) {
        bubble.offsetX = offsetX;
    }

    public static void setOffsetY(FloatingBubble bubble, float offsetY) {
        bubble.offsetY = offsetY;
    }

    public static float getOffsetX(FloatingBubble bubble) {
        return bubble.offsetX;
    }

    public static float getOffsetY(FloatingBubble bubble) {
        return bubble.offsetY;
    }

    public static void moveTo(FloatingBubble bubble, int x, int y) {
        setPosition(bubble, new Point(x, y));
        // Needs a prior show: windowManager is assigned only there, and the view must already be
        // added to it.
        bubble.windowManager.updateViewLayout(bubble.bubbleView, bubble.layoutParams);
    }

    /**
     * A dragged bubble is drawn faded.
     */
    public static void setDragging(FloatingBubble bubble, boolean dragging) {
        // Alpha 0.6 while dragging, 1.0 otherwise.
        bubble.bubbleView.setAlpha(dragging ? 0.6F : 1.0F);
    }

    /**
     * Width of the screen, the range the bubble moves in.
     */
    public static int getWidth(FloatingBubble bubble) {
        return bubble.width;
    }

    public static int getHeight(FloatingBubble bubble) {
        return bubble.height;
    }

    /**
     * Placed where the user last dropped a bubble (stored as shares of the screen size), or at the
     * default place once its size is known when none was stored.
     */
    public void show(Activity activity) {
        // Guards against adding the same view to the window manager twice.
        if (showing) {
            return;
        }
        windowManager = activity.getWindowManager();
        float xPercent = SharedPreferencesHelper.getFloat(activity, "bubble_x_percent");
        float yPercent = SharedPreferencesHelper.getFloat(activity, "bubble_y_percent");
        // Stored shares are multiplied by the screen size, e.g. 0.5 of 1080 gives x = 540; a
        // negative product is clamped to 0.
        setPosition(this, new Point(Math.max(0, (int) (xPercent * width)), Math.max(0, (int) (yPercent * height))));
        // Registered before addView so the first layout pass after attaching is seen, together
        // with the raw shares.
        bubbleView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutPositionListener(this, xPercent, yPercent));
        windowManager.addView(bubbleView, layoutParams);
        showing = true;
        // Progress runs only once the view is in the window.
        if (showProgress) {
            progressAnimator.start();
        }
    }

    /**
     * The recording progress is kept for the next bubble.
     */
    public void dismiss(Activity activity) {
        if (!showing) {
            return;
        }
        // Cancelling stops further updates, so the static progress keeps the last value written by
        // a frame.
        progressAnimator.cancel();
        windowManager.removeView(bubbleView);
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setStyle(Style style) {
        iconView.setBackgroundTintList(ColorStateList.valueOf(style.color));
    }

    /**
     * May be called while the bubble is shown; each flag toggles its view between VISIBLE and
     * GONE.
     */
    public void setFlags(boolean showClose, boolean showReset, boolean showProgress) {
        closeButton.setVisibility(showClose ? View.VISIBLE : View.GONE);
        resetButton.setVisibility(showReset ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        this.showProgress = showProgress;
        // The isStarted check keeps a running animation from being restarted; turning progress off
        // cancels it whether or not the bubble is shown.
        if (showing && showProgress && !progressAnimator.isStarted()) {
            progressAnimator.start();
        } else if (!showProgress) {
            progressAnimator.cancel();
        }
    }
}
