/*
 * Drives a new-chat screen: it publishes the chat contents through messages as a fresh ShakeUi and
 * signals progress through one-shot events. Two coroutines started in the constructor observe the
 * user. sendMessage records the text as pending, republishes it as a single item marked as
 * sending, then launches SendMessageAction. The coroutine actions reach the report, data source,
 * preferences and user use case through the static accessors. Every launch uses the view-model
 * scope, so the work is cancelled when the view model is cleared.
 */
package com.syvinor.shake.internal;

import android.app.Application;

import com.syvinor.shake.R;
import com.syvinor.shake.internal.domain.models.ShakeReport;
import com.syvinor.shake.internal.domain.models.User;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class NewChatViewModel extends androidx.lifecycle.AndroidViewModel {
    private final UserUseCase userUseCase;
    private final Preferences preferences;
    private final androidx.lifecycle.MutableLiveData messages;
    private String pendingMessage;
    private final ShakeReport report;
    private final ReportDataSource reportDataSource;
    /**
     * No method in this class sets waitingForUser or newTicketId; they are handed out only through
     * their getters.
     */
    private final SingleLiveEvent waitingForUser;
    private final SingleLiveEvent sendingState;
    private final SingleLiveEvent newTicketId;
    /**
     * Assigned only through setUser. While it is null or has an empty id, sendMessage raises the
     * sending flag before launching.
     */
    private User user;

    public NewChatViewModel(Application application, ShakeReport shakeReport, ReportDataSource reportDataSource, Preferences preferences, UserUseCase userUseCase) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(shakeReport, "shakeReport");
        this.report = shakeReport;
        this.reportDataSource = reportDataSource;
        this.preferences = preferences;
        this.userUseCase = userUseCase;
        this.messages = new androidx.lifecycle.MutableLiveData();
        this.waitingForUser = new SingleLiveEvent();
        this.newTicketId = new SingleLiveEvent();
        this.sendingState = new SingleLiveEvent();
        // The two user observers are launched first. refreshMessages then runs at once, so messages
        // holds an empty ShakeUi when construction returns.
        observeUserRegistered();
        observeUser();
        refreshMessages();
    }

    // Accessors used by the coroutine actions launched from this view model
    public static final void markSending(NewChatViewModel viewModel) {
        // Lets a coroutine action raise the same sending flag that sendMessage raises.
        viewModel.markSending();
    }

    public static final Preferences getPreferences(NewChatViewModel viewModel) {
        return viewModel.preferences;
    }

    public static final UserUseCase getUserUseCase(NewChatViewModel viewModel) {
        return viewModel.userUseCase;
    }

    public static final ShakeReport getReport(NewChatViewModel viewModel) {
        return viewModel.report;
    }

    public static final ReportDataSource getReportDataSource(NewChatViewModel viewModel) {
        return viewModel.reportDataSource;
    }

    private final void observeUserRegistered() {
        BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveUserRegisteredAction(this, null));
    }

    private final void observeUser() {
        BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveUserAction(this, null));
    }

    public final SingleLiveEvent getWaitingForUser() {
        return this.waitingForUser;
    }

    public final void setUser(User user) {
        this.user = user;
    }

    public final SingleLiveEvent getNewTicketId() {
        return this.newTicketId;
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
        // A missing user, a null id and an empty id all count as having no usable user id, and in
        // each case sendingState is set to true at once. With a non-empty id this method leaves
        // the flag alone.
        if (user == null || (userId = user.getUserId()) == null || userId.length() == 0) {
            markSending();
        }
        // pendingMessage has to be stored before refreshMessages runs, because refreshMessages
        // reads it to build the sending item.
        this.pendingMessage = message;
        refreshMessages();
        BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendMessageAction(this, message, null));
    }

    private final void refreshMessages() {
        // A new ShakeUi is built on each call rather than changing the old one, so observers get a
        // new object per update. Only the latest pending message appears, as one item labelled
        // with the sending string.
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
