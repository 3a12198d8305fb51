/*
 * The constructor posts a first state and then collects ticketListUseCase in viewModelScope with a
 * kind-0 TicketsViewModelCollector. On each emission the collector stores the list through
 * applyTickets, calls refreshUi and starts the fetch use case. The static apply and get methods
 * exist so the collector can reach private fields. refreshUi rebuilds every row from the current
 * fields and the host's home actions, and row taps post to the event fields. Because
 * LiveData.setValue must run on the main thread, every refresh and every tap handler must run
 * there too.
 */
package com.syvinor.shake.internal;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.syvinor.shake.R;
import com.syvinor.shake.actions.ShakeHomeAction;
import com.syvinor.shake.actions.ShakeHomeChatAction;
import com.syvinor.shake.actions.ShakeHomeSubmitAction;
import com.syvinor.shake.internal.domain.models.Ticket;
import com.syvinor.shake.internal.domain.models.User;

import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * View model of the home screen. The rows are a heading, one panel of home actions (the host's, or
 * the default submit and chat actions when the host gives none), the user's tickets and the logo
 * row. Taps come back
 * as one-shot events the fragment turns into navigation.
 */
public final class TicketsViewModel extends AndroidViewModel {
    private final TicketListItemMapper ticketMapper;
    private final UserStore userStore;
    private final FetchTicketsUseCase fetchTicketsUseCase;
    private final TicketListUseCase ticketListUseCase;
    private final CrashHandler crashHandler;
    private final UserUseCase userUseCase;
    private final UploadQueue uploadQueue;

    /**
     * Each refresh replaces the whole state with a new ShakeUi rather than changing the posted
     * one.
     */
    private final MutableLiveData<ShakeUi> uiState = new MutableLiveData<>();
    private final SingleLiveEvent<Boolean> newTicketEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> chatEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Boolean> newChatEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Boolean> openWebsiteEvent = new SingleLiveEvent<>();
    /**
     * refreshUi reads only this list to make ticket rows. It starts empty, so the first state has
     * no ticket rows.
     */
    private List tickets = new ArrayList();
    private List ticketList = new ArrayList();
    private User user;

    /**
     * ticketListUseCase and fetchTicketsUseCase are null-checked before use, so either may be null
     * and the screen still shows its fixed rows.
     */
    public TicketsViewModel(Application application, TicketListItemMapper ticketMapper, UserStore userStore, FetchTicketsUseCase fetchTicketsUseCase, TicketListUseCase ticketListUseCase, CrashHandler crashHandler, UserUseCase userUseCase, UploadQueue uploadQueue) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.ticketMapper = ticketMapper;
        this.userStore = userStore;
        this.fetchTicketsUseCase = fetchTicketsUseCase;
        this.ticketListUseCase = ticketListUseCase;
        this.crashHandler = crashHandler;
        this.userUseCase = userUseCase;
        this.uploadQueue = uploadQueue;
        // This runs before collection starts, so the heading, action panel and logo row show at
        // once.
        refreshUi(this);
        // The stored tickets, as rows; each emission also asks the server for new ones.
        if (ticketListUseCase != null) {
            // Kind 0 makes the collector cast each emission to a List of tickets. Collection is
            // tied to viewModelScope and stops when the view model is cleared.
            BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<Object, Object, Object>) (scope, continuation) -> ticketListUseCase.execute(kotlin.Unit.INSTANCE).collect(new TicketsViewModelCollector(this, 0), (kotlin.coroutines.Continuation) continuation));
        }
    }

    /**
     * This assigns the emitted list itself, with no copy.
     */
    public static final void applyTickets(TicketsViewModel viewModel, List tickets) {
        viewModel.tickets = tickets;
    }

    public static final void applyTicketList(TicketsViewModel viewModel, List ticketList) {
        viewModel.ticketList = ticketList;
    }

    public static final void applyUser(TicketsViewModel viewModel, User user) {
        viewModel.user = user;
    }

    /**
     * The collector uses this after each ticket emission to start a fetch when one is configured.
     */
    public static final FetchTicketsUseCase getFetchTicketsUseCase(TicketsViewModel viewModel) {
        return viewModel.fetchTicketsUseCase;
    }

    public final LiveData<ShakeUi> getUiState() {
        return this.uiState;
    }

    public final SingleLiveEvent<Boolean> getNewTicketEvent() {
        return this.newTicketEvent;
    }

    /**
     * Carries the id of the ticket whose chat should open.
     */
    public final SingleLiveEvent<String> getChatEvent() {
        return this.chatEvent;
    }

    public final SingleLiveEvent<Boolean> getNewChatEvent() {
        return this.newChatEvent;
    }

    public final SingleLiveEvent<Boolean> getOpenWebsiteEvent() {
        return this.openWebsiteEvent;
    }

    /**
     * Builds the rows again and posts them as a new state.
     */
    public static final void refreshUi(TicketsViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        // Rows are appended to the new state's list in display order: heading, action panel, one
        // row per ticket, then the logo button.
        ShakeUi state = new ShakeUi();
        List<ListItem> items = state.getItems();
        items.add(new HeaderItem(Integer.valueOf(R.string.shake_sdk_home_title), null, 1, ""));
        items.add(new ListPanelItem(viewModel.buildActionItems(), 2, ""));
        for (Ticket ticket : (List<Ticket>) viewModel.tickets) {
            // A null title or time frame becomes an empty string, so the row's text views get no
            // null text.
            String title = ticket.getTitle() != null ? ticket.getTitle() : "";
            String timeFrame = ticket.getTimeFrame() != null ? ticket.getTimeFrame() : "";
            // TicketViewHolder invokes this with the row's own ticket id, so tapping a row posts
            // that ticket's id on chatEvent.
            items.add(new TicketItem(ticket.getId(), title, "", timeFrame, ticket.getScreenshot(), true, (Function1) ticketId -> {
                viewModel.chatEvent.setValue((String) ticketId);
                return kotlin.Unit.INSTANCE;
            }, 0, "", 0x180, null));
        }
        // The logo row's tap only posts openWebsiteEvent; the fragment decides what to open.
        items.add(new ActionButtonItem(R.string.shake_sdk_logo_text, R.drawable.shake_sdk_ic_logo_small, () -> {
            viewModel.openWebsiteEvent.setValue(Boolean.TRUE);
            return kotlin.Unit.INSTANCE;
        }, 3, ""));
        // setValue notifies active observers at once and must be called on the main thread.
        viewModel.uiState.setValue(state);
    }

    private final List<PanelItem> buildActionItems() {
        // The configuration is read on every refresh, so a change to the host's actions shows the
        // next time the rows are rebuilt.
        List<ShakeHomeAction> actions = ActiveScreenTracker.getReportConfiguration().getHomeActions();
        // A null or empty list falls back to the two defaults, so the panel always has at least
        // one button.
        if (actions == null || actions.isEmpty()) {
            actions = new ArrayList<>();
            actions.add(new ShakeHomeSubmitAction(R.string.shake_sdk_home_action_submit_title, R.string.shake_sdk_home_action_submit_subtitle, R.drawable.shake_sdk_ic_home_submit));
            actions.add(new ShakeHomeChatAction(R.string.shake_sdk_home_action_chat_title, R.string.shake_sdk_home_action_chat_subtitle, R.drawable.shake_sdk_ic_home_chat));
        }
        List<PanelItem> panelItems = new ArrayList<>();
        for (ShakeHomeAction action : actions) {
            // An action carries either resource ids or direct values; PanelButtonViewHolder shows
            // whichever is set.
            panelItems.add(new PanelItem(action.getIconValue(), action.getIcon(), action.getTitleValue(), action.getTitle(), action.getSubtitleValue(), action.getSubtitle(), null, () -> {
                // Each button captures its own action. onActionPressed then checks the built-in
                // types by class before any host handler.
                onActionPressed(action);
                return kotlin.Unit.INSTANCE;
            }));
        }
        return panelItems;
    }

    /**
     * The submit and chat actions open their screens; any other action runs the host's handler.
     */
    private final void onActionPressed(ShakeHomeAction action) {
        // A submit or chat action opens its SDK screen even if it also carries a handler.
        if (action instanceof ShakeHomeSubmitAction) {
            this.newTicketEvent.setValue(Boolean.TRUE);
        } else if (action instanceof ShakeHomeChatAction) {
            this.newChatEvent.setValue(Boolean.TRUE);
        } else if (action.getHandler() != null) {
            // A host action whose handler is null does nothing when tapped.
            action.getHandler().invoke();
        }
    }
}
