/*
 * Delays smoothScrollToPosition on a RecyclerView and runs it with SpeedyScroller's timing. The
 * scroller is created and given its target when the call is made, then a task that starts it is
 * posted to the RecyclerView. startSmoothScrollDeferred runs that task later on the view's thread.
 */
package com.syvinor.shake.internal.helpers;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public final class SpeedyLinearLayoutManager extends LinearLayoutManager {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    public SpeedyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        Context context = recyclerView.getContext();
        LinearSmoothScroller lineSmoothScroller = new SpeedyScroller(context);
        lineSmoothScroller.setTargetPosition(position);

        // The scroll begins 500 ms after the call. Each call posts its own delayed start, so two
        // calls within that time both run.
        recyclerView.postDelayed(() -> startSmoothScrollDeferred(this, lineSmoothScroller), 500L);
    }

    private static final void startSmoothScrollDeferred(SpeedyLinearLayoutManager speedyLinearLayoutManager, LinearSmoothScroller lineSmoothScroller) {
        speedyLinearLayoutManager.startSmoothScroll(lineSmoothScroller);
    }
}
