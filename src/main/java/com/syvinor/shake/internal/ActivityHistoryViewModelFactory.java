/*
 * Keeps one report, log writer and preferences and hands them to a new ActivityHistoryViewModel on
 * each create call; ViewModelProvider calls create only when it holds no instance for the key.
 */
package com.syvinor.shake.internal;

import android.app.Application;

import com.syvinor.shake.internal.domain.models.ShakeReport;

/**
 * Builds only ActivityHistoryViewModel; any other requested class throws IllegalArgumentException.
 */
public final class ActivityHistoryViewModelFactory implements androidx.lifecycle.ViewModelProvider.Factory {
    private final Application application;
    private final ActivityHistoryLogWriter logWriter;
    /**
     * Only the reference is kept; the view model reads the report's activity history once, when it
     * is built.
     */
    private final ShakeReport shakeReport;
    private final Preferences preferences;

    public ActivityHistoryViewModelFactory(
            Application application,
            ShakeReport shakeReport,
            ActivityHistoryLogWriter logWriter,
            Preferences preferences
    ) {
        this.application = application;
        this.shakeReport = shakeReport;
        this.logWriter = logWriter;
        this.preferences = preferences;
    }

    @Override
    public androidx.lifecycle.ViewModel create(Class modelClass) {
        // A request for any supertype of ActivityHistoryViewModel also passes this check and gets
        // an ActivityHistoryViewModel.
        if (modelClass.isAssignableFrom(ActivityHistoryViewModel.class)) {
            // Each call builds a separate view model, so two calls give two instances over the
            // same report.
            ActivityHistoryViewModel viewModel = new ActivityHistoryViewModel(
                    this.application,
                    this.shakeReport,
                    this.logWriter,
                    this.preferences
            );
            return viewModel;
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
