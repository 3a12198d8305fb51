package com.syvinor.shake.internal;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Views held weakly, so a registered view never outlives its screen.
 */
public final class ViewCollection {

    private final List<WeakReference<View>> references = new ArrayList<>();

    public synchronized void add(View view) {
        if (view != null && !contains(view)) {
            references.add(new WeakReference<>(view));
        }
    }

    public synchronized void remove(View view) {
        Iterator<WeakReference<View>> iterator = references.iterator();
        while (iterator.hasNext()) {
            View current = iterator.next().get();
            if (current == null || current == view) {
                iterator.remove();
            }
        }
    }

    public synchronized void clear() {
        references.clear();
    }

    /**
     * The views still alive.
     */
    public synchronized List<View> getViews() {
        List<View> views = new ArrayList<>();
        for (WeakReference<View> reference : references) {
            View view = reference.get();
            if (view != null) {
                views.add(view);
            }
        }
        return views;
    }

    private boolean contains(View view) {
        for (WeakReference<View> reference : references) {
            if (reference.get() == view) {
                return true;
            }
        }
        return false;
    }
}
