package com.syvinor.shake.internal;

import android.app.Application;

import com.syvinor.shake.R;
import com.syvinor.shake.internal.domain.models.ShakeReport;
import com.syvinor.shake.internal.domain.models.User;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Chat screen model that keeps at most one pending outgoing message and renders it as a single
 * "sending" item.
 */
public final class ChatViewModel2 extends androidx.lifecycle.AndroidViewModel {
    private final UserUseCase appLifecycle;
    private final Preferences dispatcher;
    private final androidx.lifecycle.MutableLiveData messages;
    private String pendingMessage;
    private final ShakeReport report;
    private final ReportDataSource reportDataSource;
    private final SingleLiveEvent sendState;
    private final SingleLiveEvent sendingState;
    private final SingleLiveEvent uploadState;
    private User user;

    public ChatViewModel2(Application application, ShakeReport shakeReport, ReportDataSource reportDataSource, Preferences preferences, UserUseCase userUseCase) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(shakeReport, "shakeReport");
        this.report = shakeReport;
        this.reportDataSource = reportDataSource;
        this.dispatcher = preferences;
        this.appLifecycle = userUseCase;
        this.messages = new androidx.lifecycle.MutableLiveData();
        this.sendState = new SingleLiveEvent();
        this.uploadState = new SingleLiveEvent();
        this.sendingState = new SingleLiveEvent();
        // The two loads are launched first. refreshMessages then runs at once, so messages holds
        // an empty ShakeUi when construction returns.
        loadSettings();
        loadMessages();
        refreshMessages();
    }

    // Accessors used by the coroutine actions launched from this view model
    public static final void access$markSending(ChatViewModel2 viewModel) {
        viewModel.markSending();
    }

    public static final Preferences access$getDispatcher$p(ChatViewModel2 viewModel) {
        return viewModel.dispatcher;
    }

    public static final UserUseCase access$getAppLifecycle$p(ChatViewModel2 viewModel) {
        return viewModel.appLifecycle;
    }

    public static final ShakeReport access$getReport$p(ChatViewModel2 viewModel) {
        return viewModel.report;
    }

    public static final ReportDataSource access$getReportDataSource$p(ChatViewModel2 viewModel) {
        return viewModel.reportDataSource;
    }

    private final void loadSettings() {
        BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadSettingsAction(this, null));
    }

    private final void loadMessages() {
        BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadMessagesAction(this, null));
    }

    public final SingleLiveEvent getSendState() {
        return this.sendState;
    }

    public final void setUser(User user) {
        this.user = user;
    }

    public final SingleLiveEvent getUploadState() {
        return this.uploadState;
    }

    public final androidx.lifecycle.MutableLiveData getMessages() {
        return this.messages;
    }

    public final SingleLiveEvent getSendingState() {
        return this.sendingState;
    }

    public final void sendMessage(String message) {
        String userId;
        Intrinsics.checkNotNullParameter(message, "message");
        User user = this.user;
        // With no user, or a null or empty user id, the sending flag is set here. Otherwise it is
        // left to the launched action, which can reach markSending.
        if (user == null || (userId = user.getUserId()) == null || userId.length() == 0) {
            markSending();
        }
        // Only the latest text is kept. A second send before the first finishes replaces the shown
        // pending item.
        this.pendingMessage = message;
        refreshMessages();
        BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendMessageAction(this, message, null));
    }

    private final void refreshMessages() {
        // A fresh state each time, so earlier items are dropped rather than appended to.
        ShakeUi chatState = new ShakeUi();
        String pending = this.pendingMessage;
        if (pending != null) {
            chatState.getItems().add(new ChatMessageItem(null, pending, null, false, false, Integer.valueOf(R.string.shake_sdk_new_chat_sending), false, null, 0, null, 989, null));
        }
        this.messages.setValue(chatState);
    }

    private final void markSending() {
        this.sendingState.setValue(Boolean.TRUE);
    }
}
