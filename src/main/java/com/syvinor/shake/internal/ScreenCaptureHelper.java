/*
 * Keeps two sets of views to paint over. Private views live in one long-lived collection that the
 * host changes through add, remove and clear. Sensitive views are gathered again on each call by
 * walking the resumed activity's view tree from its decor view, depth first.
 */
package com.syvinor.shake.internal;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.ref.Reference;

/**
 * The views painted over in screenshots: private views the host registers, and sensitive views
 * (password fields) found on the current screen.
 */
public final class ScreenCaptureHelper {

    private final ScreenProvider screenProvider;
    private final ViewCollection privateViews = new ViewCollection();

    public ScreenCaptureHelper(ScreenProvider screenProvider) {
        this.screenProvider = screenProvider;
    }

    public void addPrivateView(View view) {
        privateViews.add(view);
    }

    public void removePrivateView(View view) {
        privateViews.remove(view);
    }

    public void clearPrivateViews() {
        privateViews.clear();
    }

    public ViewCollection getPrivateViews() {
        return privateViews;
    }

    /**
     * The password fields of the current activity, collected at the time of the call.
     */
    public ViewCollection getSensitiveViews() {
        ViewCollection sensitiveViews = new ViewCollection();
        Reference reference = screenProvider.getActivityReference();
        // A missing or cleared reference gives an empty collection rather than an error.
        Activity activity = reference != null ? (Activity) reference.get() : null;
        if (activity != null && activity.getWindow() != null) {
            collectPasswordFields(activity.getWindow().getDecorView(), sensitiveViews);
        }
        return sensitiveViews;
    }

    private void collectPasswordFields(View view, ViewCollection into) {
        // Every view is tested, and groups are then searched child by child, so password fields
        // nested at any depth are found.
        if (view instanceof TextView && isPassword(((TextView) view).getInputType())) {
            into.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectPasswordFields(group.getChildAt(i), into);
            }
        }
    }

    static boolean isPassword(int inputType) {
        // Only the class and variation bits are kept, so flags do not matter. Example:
        // TYPE_CLASS_TEXT with TYPE_TEXT_VARIATION_PASSWORD and TYPE_TEXT_FLAG_NO_SUGGESTIONS
        // reduces to the text-password pair and matches.
        int variation = inputType & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);
        // Visible passwords count as sensitive too, and a number password only matches with the
        // number class.
        return variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                || variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)
                || variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                || variation == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }
}
