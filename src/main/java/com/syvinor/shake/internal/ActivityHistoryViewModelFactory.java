package com.syvinor.shake.internal;

import android.app.Application;

import com.syvinor.shake.internal.domain.models.ShakeReport;

/**
 * Builds only ActivityHistoryViewModel; any other requested class throws IllegalArgumentException.
 */
public final class ActivityHistoryViewModelFactory implements androidx.lifecycle.ViewModelProvider.Factory {
    private final Application application;
    private final ActivityHistoryLogWriter userRepositoryRef;
    private final ShakeReport shakeReport;
    private final Preferences viewModelDependency;

    public ActivityHistoryViewModelFactory(
            Application application,
            ShakeReport shakeReport,
            ActivityHistoryLogWriter repositoryRef,
            Preferences viewModelDependency
    ) {
        this.application = application;
        this.shakeReport = shakeReport;
        this.userRepositoryRef = repositoryRef;
        this.viewModelDependency = viewModelDependency;
    }

    @Override
    public androidx.lifecycle.ViewModel create(Class modelClass) {
        // A request for any supertype of ActivityHistoryViewModel also passes this check and gets
        // an ActivityHistoryViewModel.
        if (modelClass.isAssignableFrom(ActivityHistoryViewModel.class)) {
            ActivityHistoryViewModel viewModel = new ActivityHistoryViewModel(
                    this.application,
                    this.shakeReport,
                    this.userRepositoryRef,
                    this.viewModelDependency
            );
            return viewModel;
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
