/*
 * Holds the constructor arguments and passes them unchanged to each new
 * ActivityHistoryDetailViewModel that create makes, so every instance from one factory shows the
 * same title and rows.
 */
package com.syvinor.shake.internal;

import android.app.Application;

import java.util.ArrayList;

/**
 * Builds only ActivityHistoryDetailViewModel, for one detail title and its rows.
 */
public final class ActivityHistoryDetailViewModelFactory implements androidx.lifecycle.ViewModelProvider.Factory {
    private final Application application;
    private final int titleRes;
    /**
     * A raw list passed straight on; the view model takes it as rows of IndexedText, so it must
     * hold only those.
     */
    private final ArrayList items;
    private final ActivityHistoryWriter writer;
    private final Preferences preferences;

    public ActivityHistoryDetailViewModelFactory(Application application, int titleRes, ArrayList items, ActivityHistoryWriter writer, Preferences preferences) {
        this.application = application;
        this.titleRes = titleRes;
        this.items = items;
        this.writer = writer;
        this.preferences = preferences;
    }

    @Override
    public androidx.lifecycle.ViewModel create(Class modelClass) {
        if (modelClass.isAssignableFrom(ActivityHistoryDetailViewModel.class)) {
            return new ActivityHistoryDetailViewModel(this.application, this.titleRes, this.items, this.writer, this.preferences);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
