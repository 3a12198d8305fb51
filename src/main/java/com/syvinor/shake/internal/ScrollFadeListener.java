package com.syvinor.shake.internal;

import android.animation.ValueAnimator;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the toolbar title hidden while the list is at its top, where the list's own heading row
 * shows the same text, and fades it in once the list is scrolled more than offset pixels. It fades
 * out again when the list returns to the top. A null title is left alone.
 */
public final class ScrollFadeListener extends RecyclerView.OnScrollListener {
    private static final long FADE_DURATION = 200L;

    private final TextView title;
    private final int offset;
    private boolean titleShown;
    private ValueAnimator animator;

    public ScrollFadeListener(TextView title) {
        this(title, 0);
    }

    public ScrollFadeListener(TextView title, int offset) {
        this.title = title;
        this.offset = offset;
        if (title != null) {
            title.setAlpha(0f);
        }
    }

    // Bit 2 of mask gives offset its default 0; marker is ignored.
    public ScrollFadeListener(TextView title, int offset, int mask, DefaultConstructorMarker marker) {
        this(title, (mask & 2) != 0 ? 0 : offset);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onScrolled(recyclerView, dx, dy);
        boolean show = recyclerView.computeVerticalScrollOffset() > this.offset;
        if (this.title == null || show == this.titleShown) {
            return;
        }
        this.titleShown = show;
        if (this.animator != null) {
            this.animator.cancel();
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(this.title.getAlpha(), show ? 1f : 0f);
        valueAnimator.setDuration(FADE_DURATION);
        valueAnimator.addUpdateListener(new AnimatorUpdateRouter(this, show ? 1 : 0));
        this.animator = valueAnimator;
        valueAnimator.start();
    }

    public static final void onFadeOutUpdate(ScrollFadeListener listener, ValueAnimator valueAnimator) {
        Intrinsics.checkNotNullParameter(listener, "this$0");
        Intrinsics.checkNotNullParameter(valueAnimator, "it");
        listener.setTitleAlpha(valueAnimator);
    }

    public static final void onFadeInUpdate(ScrollFadeListener listener, ValueAnimator valueAnimator) {
        Intrinsics.checkNotNullParameter(listener, "this$0");
        Intrinsics.checkNotNullParameter(valueAnimator, "it");
        listener.setTitleAlpha(valueAnimator);
    }

    private final void setTitleAlpha(ValueAnimator valueAnimator) {
        if (this.title != null) {
            this.title.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
        }
    }
}
