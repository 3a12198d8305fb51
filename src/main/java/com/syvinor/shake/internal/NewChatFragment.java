/*
 * Runs the screen for a chat that has no ticket yet. onViewCreated builds a NewChatViewModel from
 * the draft report and wires four LiveData streams to the static methods. messages goes to
 * updateState, newTicketId to showNewTicketChat, sendingState to setProgressVisible and
 * waitingForUser to setLoading. The send button is enabled only while the input holds non-blank
 * text. setLoading and setProgressVisible(false) also set its state, and they work on the same
 * button found by id. The static methods look up views again on each call and return early once
 * the fragment has no view.
 */
package com.syvinor.shake.internal;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvinor.shake.ShakeResources;
import com.syvinor.shake.internal.domain.models.ShakeReport;

/**
 * Screen of a new chat. Its first message opens a ticket; the ticket's chat then replaces this
 * screen.
 */
public final class NewChatFragment extends BaseFragment {

    /**
     * Set in onViewCreated. getViewModel returns null until then.
     */
    private NewChatViewModel viewModel;
    /**
     * One adapter for the whole life of the fragment. Each new view attaches it to its
     * RecyclerView again.
     */
    private final ChatComponentAdapter messageAdapter = new ChatComponentAdapter();

    public NewChatFragment() {
        super(ShakeResources.layout.shake_sdk_chat_screen_fragment);
    }

    public static NewChatViewModel getViewModel(NewChatFragment fragment) {
        return fragment.viewModel;
    }

    // Observer targets, reached through FunctionAdapter kinds 25 to 28.

    public static void updateState(NewChatFragment fragment, ShakeUi state) {
        // submitList replaces the whole list. The view model builds a fresh ShakeUi on each
        // refresh, holding at most the one pending item.
        fragment.messageAdapter.submitList(state.getComponents());
    }

    /**
     * Gets the id of the ticket the first message opened, and shows that ticket's chat.
     */
    public static void showNewTicketChat(NewChatFragment fragment, String ticketId) {
        ShakeNavigator navigator = fragment.getNavigator();
        // With no navigator the ticket id is dropped and this screen stays open.
        if (navigator != null) {
            navigator.showChat(ticketId);
        }
    }

    /**
     * Visible while the first message is on its way; when it stops without a ticket the message
     * can be sent again.
     */
    public static void setProgressVisible(NewChatFragment fragment, boolean visible) {
        View root = fragment.getView();
        if (root == null) {
            return;
        }
        root.findViewById(ShakeResources.id.shake_sdk_chat_progress).setVisibility(visible ? View.VISIBLE : View.GONE);
        // Hiding the progress view also clears loading, which enables the input and the button at
        // full alpha. For example, setProgressVisible(false) calls setLoading(false), which gives
        // enabled true and alpha 1.0F.
        if (!visible) {
            setLoading(fragment, false);
        }
    }

    /**
     * While loading (no registered user yet) nothing can be sent.
     */
    public static void setLoading(NewChatFragment fragment, boolean loading) {
        View root = fragment.getView();
        if (root == null) {
            return;
        }
        EditText input = root.findViewById(ShakeResources.id.shake_sdk_send_message_input);
        ImageButton sendButton = root.findViewById(ShakeResources.id.shake_sdk_send_message_button);
        input.setEnabled(!loading);
        sendButton.setEnabled(!loading);
        // 0.3F matches the disabled look the text watcher uses, so both paths show the button the
        // same way.
        sendButton.setAlpha(loading ? 0.3F : 1.0F);
    }

    public static void observeState(FunctionAdapter adapter, Object value) {
        // Each observe method only forwards the value to its FunctionAdapter, which calls the
        // matching method above.
        adapter.invoke(value);
    }

    public static void observeNewTicketId(FunctionAdapter adapter, Object value) {
        adapter.invoke(value);
    }

    public static void observeProgressVisible(FunctionAdapter adapter, Object value) {
        adapter.invoke(value);
    }

    public static void observeLoading(FunctionAdapter adapter, Object value) {
        adapter.invoke(value);
    }

    public static boolean onMenuItemSelected(NewChatFragment fragment, MenuItem item) {
        // Any item closes the screen, and true marks the selection as handled.
        fragment.close();
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ReportDraft draft = ServiceLocator.getReportDraft();
        // Without a draft, or when the draft holds no report, the chat starts from an empty
        // ShakeReport.
        ShakeReport report = draft != null ? draft.getReport() : null;
        if (report == null) {
            report = new ShakeReport();
        }
        // The provider is scoped to this fragment. It returns the NewChatViewModel already stored
        // for this fragment, so across a view rebuild the factory's report is used only the first
        // time.
        viewModel = new androidx.lifecycle.ViewModelProvider(this, ViewModelFactory.INSTANCE.createNewChatViewModel(report)).get(NewChatViewModel.class);
        // Observing with the view's lifecycle removes these observers when the view is destroyed.
        // So a rebuilt view does not stack a second set.
        LifecycleOwner owner = getViewLifecycleOwner();
        viewModel.getMessages().observe(owner, new ObserverDispatcher(25, new FunctionAdapter(1, this, NewChatFragment.class, "updateState", "updateState(Lcom/syvinor/shake/internal/ShakeUi;)V", 0, 25)));
        viewModel.getNewTicketId().observe(owner, new ObserverDispatcher(26, new FunctionAdapter(1, this, NewChatFragment.class, "showNewTicketChat", "showNewTicketChat(Ljava/lang/String;)V", 0, 26)));
        viewModel.getSendingState().observe(owner, new ObserverDispatcher(27, new FunctionAdapter(1, this, NewChatFragment.class, "setProgressVisible", "setProgressVisible(Z)V", 0, 27)));
        viewModel.getWaitingForUser().observe(owner, new ObserverDispatcher(28, new FunctionAdapter(1, this, NewChatFragment.class, "setLoading", "setLoading(Z)V", 0, 28)));

        Toolbar toolbar = view.findViewById(ShakeResources.id.shake_sdk_toolbar);
        Context context = getContext();
        if (context != null) {
            // The back icon is set only while a context is available. The click listener below is
            // set in every case.
            toolbar.setNavigationIcon(androidx.core.content.ContextCompat.getDrawable(context, ShakeResources.drawable.shake_sdk_ic_back));
        }
        toolbar.setNavigationOnClickListener(v -> navigateBack());
        MenuItem closeItem = toolbar.getMenu().findItem(ShakeResources.id.shake_sdk_action_close);
        if (closeItem != null) {
            closeItem.setOnMenuItemClickListener(new MenuItemClickHandler(this, 2));
        }
        TextView title = view.findViewById(ShakeResources.id.shake_sdk_toolbar_title);
        title.setText(ShakeResources.string.shake_sdk_new_chat_title);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // stackFromEnd lays out items from the bottom, so the pending message sits just above the
        // input.
        layoutManager.setStackFromEnd(true);
        RecyclerView recyclerView = view.findViewById(ShakeResources.id.shake_sdk_chat_screen_recyclerview);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(messageAdapter);

        ImageButton sendButton = view.findViewById(ShakeResources.id.shake_sdk_send_message_button);
        EditText input = view.findViewById(ShakeResources.id.shake_sdk_send_message_input);
        input.addTextChangedListener(new TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // Whitespace-only text counts as empty. For example, "  " is blank, so the button
                // is disabled at alpha 0.3F, while " a" enables it at 1.0F.
                boolean hasText = !kotlin.text.StringsKt.isBlank(sequence);
                sendButton.setEnabled(hasText);
                sendButton.setAlpha(hasText ? 1.0F : 0.3F);
            }
        });
        ViewUtils.setClickListener(sendButton, new SendButtonClickHandler(sendButton, input, this, 0));
    }
}
