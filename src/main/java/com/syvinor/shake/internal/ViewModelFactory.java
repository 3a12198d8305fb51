/*
 * Builds the factory object for each SDK screen's view model. Each method takes the Application
 * from ActiveScreenTracker, checks that it is not null, and pairs it with the caller's arguments
 * and with services read from ServiceLocator at that moment. Nothing is cached: every call returns
 * a new factory. A service slot that was never set is passed on as null, because only the
 * Application, the arguments and the form are checked here.
 */
package com.syvinor.shake.internal;

import android.app.Application;

import com.syvinor.shake.form.ShakeForm;
import com.syvinor.shake.internal.domain.models.ShakeReport;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactory {
    public static final ViewModelFactory INSTANCE = new ViewModelFactory();

    private ViewModelFactory() {
    }

    /**
     * Needs only the Application and reads no ServiceLocator slot.
     */
    public final TicketMarkViewModelFactory createTicketMarkViewModel() {
        Application application = ActiveScreenTracker.getApplication();
        // Throws NullPointerException when ActiveScreenTracker has no Application yet. The same
        // check opens every method in this class.
        Intrinsics.checkNotNullExpressionValue(application, "getApplication()");
        return new TicketMarkViewModelFactory(application);
    }

    /**
     * The report must be non-null. The log writer and preferences are whatever ServiceLocator
     * holds now.
     */
    public final ActivityHistoryViewModelFactory createActivityHistoryViewModel(ShakeReport shakeReport) {
        Intrinsics.checkNotNullParameter(shakeReport, "shakeReport");
        Application application = ActiveScreenTracker.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "getApplication()");
        return new ActivityHistoryViewModelFactory(application, shakeReport, ServiceLocator.getActivityHistoryLogWriter(), ServiceLocator.getPreferences());
    }

    public final NewTicketViewModelFactory createFormViewModel(ShakeReport shakeReport) {
        Intrinsics.checkNotNullParameter(shakeReport, "shakeReport");
        Application application = ActiveScreenTracker.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "getApplication()");
        // The form comes from the current report configuration, so a configuration without a form
        // fails here with NullPointerException rather than inside the screen.
        ShakeForm shakeForm = ActiveScreenTracker.getReportConfiguration().getShakeForm();
        Intrinsics.checkNotNullExpressionValue(shakeForm, "getReportConfiguration().shakeForm");
        return new NewTicketViewModelFactory(application, shakeReport, shakeForm, ServiceLocator.getFormReportSubmitter(), ServiceLocator.getAttachmentCreator(), ServiceLocator.getPreferences());
    }

    /**
     * Only the ticket id comes from the caller. Every service comes from ServiceLocator, including
     * the tokenUpdater slot rather than firebaseTokenUpdater.
     */
    public final ChatViewModelFactory createChatViewModel(String ticketId) {
        Intrinsics.checkNotNullParameter(ticketId, "ticketId");
        Application application = ActiveScreenTracker.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "getApplication()");
        // Thirteen collaborators go by position: keep the order aligned with the constructor by type.
        return new ChatViewModelFactory(application, ticketId, ServiceLocator.getChatStore(), ServiceLocator.getSettingsStore(), ServiceLocator.getTriggerManager(), ServiceLocator.getGetTicketUseCase(), ServiceLocator.getTicketsForUserUseCase(), ServiceLocator.getPreferences(), ServiceLocator.getDeviceRepo(), ServiceLocator.getErrorReporter(), ServiceLocator.getFileStore(), ServiceLocator.getTokenUpdater(), ServiceLocator.getFetchTicketsUseCase());
    }

    public final NewChatViewModelFactory createNewChatViewModel(ShakeReport shakeReport) {
        Intrinsics.checkNotNullParameter(shakeReport, "shakeReport");
        Application application = ActiveScreenTracker.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "getApplication()");
        // The three services follow shakeReport in the same order as NewChatViewModel's
        // constructor takes them: data source, preferences, user use case.
        return new NewChatViewModelFactory(application, shakeReport, ServiceLocator.getReportDataSource(), ServiceLocator.getPreferences(), ServiceLocator.getUserUseCase());
    }

    public final InspectViewModelFactory createInspectViewModel(ShakeReport shakeReport) {
        Intrinsics.checkNotNullParameter(shakeReport, "shakeReport");
        Application application = ActiveScreenTracker.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "getApplication()");
        // Reads the ticketStorage slot, which is separate from ticketRepository and sessionStore
        // even though all three hold a TicketRepository.
        return new InspectViewModelFactory(application, shakeReport, ServiceLocator.getTicketStorage(), ServiceLocator.getInspectTicketFormatter(), ServiceLocator.getPreferences());
    }

    public final TicketsViewModelFactory createHomeViewModel() {
        Application application = ActiveScreenTracker.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "getApplication()");
        // The fetch-tickets use case comes from the same slot createChatViewModel reads, and the
        // user use case from the same slot createNewChatViewModel reads.
        return new TicketsViewModelFactory(application, ServiceLocator.getTicketMapper(), ServiceLocator.getUserStore(), ServiceLocator.getFetchTicketsUseCase(), ServiceLocator.getTicketListUseCase(), ServiceLocator.getCrashHandler(), ServiceLocator.getUserUseCase(), ServiceLocator.getUploadQueue());
    }

    /**
     * titleRes is passed through unchecked; only items is null-checked.
     */
    public final ActivityHistoryDetailViewModelFactory createActivityHistoryDetailViewModel(int titleRes, ArrayList items) {
        Intrinsics.checkNotNullParameter(items, "items");
        Application application = ActiveScreenTracker.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "getApplication()");
        return new ActivityHistoryDetailViewModelFactory(application, titleRes, items, ServiceLocator.getActivityHistoryWriter(), ServiceLocator.getPreferences());
    }
}
