/*
 * Keeps one process-wide weak link to the last attached activity. When back navigation is reported
 * for that same activity, it hides the soft keyboard from the focused view's window. Nothing
 * happens unless attach came first, and a later attach replaces the earlier activity.
 */
package com.syvinor.shake.internal;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import kotlin.jvm.internal.Intrinsics;

/**
 * Screens with text input attach their activity; a back step in that activity hides the soft
 * keyboard, which would otherwise stay over the screen below.
 */
public final class BackNavigationTracker {
    public static final BackNavigationTracker INSTANCE = new BackNavigationTracker();

    /**
     * Weak, so the tracker does not keep a finished activity alive; once it is collected, get
     * returns null and no activity matches.
     */
    private WeakReference<FragmentActivity> attachedActivity;

    private BackNavigationTracker() {
    }

    public final void attach(FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        attachedActivity = new WeakReference<>(activity);
    }

    public final void onNavigatedBack(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Compares by identity, so a back step in any other activity is ignored.
        if (attachedActivity == null || attachedActivity.get() != activity) {
            return;
        }
        // Without a focused view there is no window token to hide the keyboard from.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
