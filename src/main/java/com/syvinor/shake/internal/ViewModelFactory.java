package com.syvinor.shake.internal;

import android.app.Application;

import com.syvinor.shake.form.ShakeForm;
import com.syvinor.shake.internal.domain.models.ShakeReport;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

/**
 * Builds view-model factories from the current Application and current ServiceLocator values. Each
 * call reads the locator at that moment, so an unset service arrives as null.
 */
public final class ViewModelFactory {
    public static final ViewModelFactory INSTANCE = new ViewModelFactory();

    private ViewModelFactory() {
    }

    public final SettingsViewModelFactory createSettingsViewModel() {
        Application application = ActiveScreenTracker.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "getApplication()");
        return new SettingsViewModelFactory(application);
    }

    public final ShakeReportViewModelFactory createChatViewModel(ShakeReport shakeReport) {
        Intrinsics.checkNotNullParameter(shakeReport, "shakeReport");
        Application application = ActiveScreenTracker.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "getApplication()");
        // The chat factory gets the ActivityHistoryLogWriter stored under getCrashReporter.
        return new ShakeReportViewModelFactory(application, shakeReport, ServiceLocator.getCrashReporter(), ServiceLocator.getSharedPrefs());
    }

    public final ReportViewModelFactory createFormViewModel(ShakeReport shakeReport) {
        Intrinsics.checkNotNullParameter(shakeReport, "shakeReport");
        Application application = ActiveScreenTracker.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "getApplication()");
        // The form is read from the report configuration on each call. Replacing the configured
        // form later does not reach a factory already built.
        ShakeForm shakeForm = ActiveScreenTracker.getReportConfiguration().getShakeForm();
        Intrinsics.checkNotNullExpressionValue(shakeForm, "getReportConfiguration().shakeForm");
        return new ReportViewModelFactory(application, shakeReport, shakeForm, ServiceLocator.getTicketDetailRepository(), ServiceLocator.getReportConfig(), ServiceLocator.getSharedPrefs());
    }

    public final TicketViewModelFactory createTicketDetailViewModel(String ticketId) {
        Intrinsics.checkNotNullParameter(ticketId, "ticketId");
        Application application = ActiveScreenTracker.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "getApplication()");
        // Thirteen collaborators go by position, and several getter names differ from their types.
        // getImageLoader is a GetTicketUseCase and getSensorManager a TicketsForUserUseCase. Keep
        // the order aligned with the constructor by type.
        return new TicketViewModelFactory(application, ticketId, ServiceLocator.getChatStore(), ServiceLocator.getSettingsStore(), ServiceLocator.getTriggerManager(), ServiceLocator.getImageLoader(), ServiceLocator.getSensorManager(), ServiceLocator.getSharedPrefs(), ServiceLocator.getDeviceRepo(), ServiceLocator.getErrorReporter(), ServiceLocator.getFileStore(), ServiceLocator.getTokenUpdater(), ServiceLocator.getNetworkMonitor());
    }

    public final ReportSubmitViewModelFactory createReportViewModel(ShakeReport shakeReport) {
        Intrinsics.checkNotNullParameter(shakeReport, "shakeReport");
        Application application = ActiveScreenTracker.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "getApplication()");
        return new ReportSubmitViewModelFactory(application, shakeReport, ServiceLocator.getReportDataSource(), ServiceLocator.getSharedPrefs(), ServiceLocator.getAppLifecycle());
    }

    public final ReportViewModelFactory2 createTicketViewModel(ShakeReport shakeReport) {
        Intrinsics.checkNotNullParameter(shakeReport, "shakeReport");
        Application application = ActiveScreenTracker.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "getApplication()");
        return new ReportViewModelFactory2(application, shakeReport, ServiceLocator.getTicketStorage(), ServiceLocator.getAuthService(), ServiceLocator.getSharedPrefs());
    }

    public final ViewModelFactoryWithLoader createInboxViewModel() {
        Application application = ActiveScreenTracker.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "getApplication()");
        // The same FetchTicketsUseCase and UserUseCase instances are shared with other factories.
        return new ViewModelFactoryWithLoader(application, ServiceLocator.getTicketMapper(), ServiceLocator.getUserStore(), ServiceLocator.getNetworkMonitor(), ServiceLocator.getAnalyticsTracker(), ServiceLocator.getCrashHandler(), ServiceLocator.getAppLifecycle(), ServiceLocator.getUploadQueue());
    }

    public final AttachmentViewModelFactory createAttachmentViewModel(int i, ArrayList arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "items");
        Application application = ActiveScreenTracker.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "getApplication()");
        return new AttachmentViewModelFactory(application, i, arrayList, ServiceLocator.getLocaleProvider(), ServiceLocator.getSharedPrefs());
    }
}
