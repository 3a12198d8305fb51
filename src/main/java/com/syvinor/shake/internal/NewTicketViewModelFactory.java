/*
 * A ViewModelProvider factory for a new ticket form. The constructor null-checks the application,
 * the report and the form. create passes these and the submitter, attachment creator and
 * preferences to a new NewTicketViewModel. The factory holds its six values for its whole life and
 * keeps no other state between calls.
 */
package com.syvinor.shake.internal;

import android.app.Application;

import com.syvinor.shake.form.ShakeForm;
import com.syvinor.shake.internal.domain.models.ShakeReport;
import kotlin.jvm.internal.Intrinsics;

/**
 * Factory that builds only NewTicketViewModel from the report, form and collaborators it is given.
 */
public final class NewTicketViewModelFactory implements androidx.lifecycle.ViewModelProvider.Factory {
    private final Application application;
    private final ShakeReport shakeReport;
    private final ShakeForm shakeForm;
    private final FormReportSubmitter formReportSubmitter;
    private final AttachmentCreator attachmentCreator;
    private final Preferences preferences;

    public NewTicketViewModelFactory(Application application, ShakeReport shakeReport, ShakeForm shakeForm, FormReportSubmitter formReportSubmitter, AttachmentCreator attachmentCreator, Preferences preferences) {
        // Only these three are checked. The submitter, attachment creator and preferences can be
        // null, and they are passed on unchanged.
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(shakeReport, "shakeReport");
        Intrinsics.checkNotNullParameter(shakeForm, "shakeForm");
        this.application = application;
        this.shakeReport = shakeReport;
        this.shakeForm = shakeForm;
        this.formReportSubmitter = formReportSubmitter;
        this.attachmentCreator = attachmentCreator;
        this.preferences = preferences;
    }

    @Override
    public androidx.lifecycle.ViewModel create(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // Accepts NewTicketViewModel or any of its supertypes; subclasses and unrelated classes
        // throw.
        if(!modelClass.isAssignableFrom(NewTicketViewModel.class)){
            throw new IllegalArgumentException("Unknown ViewModel class");
        }

        // A new view model on every call. Any reuse of an instance is left to the
        // ViewModelProvider that calls create.
        return new NewTicketViewModel(application, this.shakeReport, this.shakeForm, this.formReportSubmitter, this.attachmentCreator, this.preferences);
    }
}
