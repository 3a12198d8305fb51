package com.syvinor.shake.internal;

import android.app.Application;

import com.syvinor.shake.internal.domain.models.ShakeReport;
import kotlin.jvm.internal.Intrinsics;

/**
 * Builds only InspectViewModel, handing every instance the same ShakeReport given to this
 * factory.
 */
public final class InspectViewModelFactory implements androidx.lifecycle.ViewModelProvider.Factory {
    private final Application application;
    private final InspectTicketFormatter inspectTicketFormatter;
    private final Preferences preferences;
    private final ShakeReport shakeReport;
    private final TicketRepository ticketStorage;

    public InspectViewModelFactory(
            Application application,
            ShakeReport shakeReport,
            TicketRepository ticketStorage,
            InspectTicketFormatter inspectTicketFormatter,
            Preferences preferences) {
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(shakeReport, "shakeReport");
        this.application = application;
        this.shakeReport = shakeReport;
        this.ticketStorage = ticketStorage;
        this.inspectTicketFormatter = inspectTicketFormatter;
        this.preferences = preferences;
    }

    @Override
    public androidx.lifecycle.ViewModel create(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // The same isAssignableFrom rule applies: a supertype of InspectViewModel is accepted,
        // while a subclass is rejected and reaches the exception below.
        if (modelClass.isAssignableFrom(InspectViewModel.class)) {
            return new InspectViewModel(this.application, this.shakeReport, this.ticketStorage, this.inspectTicketFormatter, this.preferences);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
