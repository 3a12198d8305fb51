/*
 * A ViewModelProvider factory for the new chat. The constructor null-checks the application and
 * the report and holds all five values. create hands them to a new NewChatViewModel, which starts
 * its user observers and its first refresh as soon as it is built.
 */
package com.syvinor.shake.internal;

import android.app.Application;

import com.syvinor.shake.internal.domain.models.ShakeReport;
import kotlin.jvm.internal.Intrinsics;

/**
 * Builds the new chat's NewChatViewModel from the report and the services held here.
 */
public final class NewChatViewModelFactory implements androidx.lifecycle.ViewModelProvider.Factory {
    private final Application application;
    private final ShakeReport shakeReport;
    private final ReportDataSource reportDataSource;
    private final Preferences preferences;
    private final UserUseCase userUseCase;

    public NewChatViewModelFactory(Application application, ShakeReport shakeReport, ReportDataSource reportDataSource, Preferences preferences, UserUseCase userUseCase) {
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(shakeReport, "shakeReport");
        this.application = application;
        this.shakeReport = shakeReport;
        this.reportDataSource = reportDataSource;
        this.preferences = preferences;
        this.userUseCase = userUseCase;
    }

    @Override
    public androidx.lifecycle.ViewModel create(Class cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // isAssignableFrom accepts NewChatViewModel and its supertypes, such as ViewModel. Any
        // other class, for example NewTicketViewModel, throws.
        if (cls.isAssignableFrom(NewChatViewModel.class)) {
            // A new instance on every call. NewChatFragment's provider keeps the instance it gets,
            // so this runs once per fragment's ViewModelStore.
            return new NewChatViewModel(this.application, this.shakeReport, this.reportDataSource, this.preferences, this.userUseCase);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
