/*
 * Shows the chat for one ticket, whose id comes from the "ticketId" argument, and connects it to a
 * ChatViewModel created for that id. Four view model streams are observed with the view lifecycle:
 * the UI component list, the ticket, send enablement and the unread flag. They are routed through
 * FunctionAdapter and ObserverDispatcher to the private setupUi, setupTitle, enableSendButton and
 * showUnreadBadge. User input goes the other way, since each text change calls setMessageText and
 * a send click calls sendMessage. The static dispatch and access methods let those helper classes
 * reach private members, and pause and resume are forwarded to the view model.
 */
package com.syvinor.shake.internal;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.syvinor.shake.ShakeResources;
import com.syvinor.shake.internal.domain.models.Ticket;
import com.syvinor.shake.internal.shake.theme.ShakeThemeLoader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ChatFragment extends BaseFragment {

    /**
     * Null until onViewCreated assigns it. Every use checks for null, so lifecycle calls or text
     * changes before that point do nothing.
     */
    private ChatViewModel viewModel;
    /**
     * Created with the fragment rather than the view, so the same adapter is reattached to each
     * new RecyclerView.
     */
    private ChatComponentAdapter messageAdapter = new ChatComponentAdapter();
    /**
     * Kept so that setupRecyclerView can unregister it before it registers the next one.
     */
    private RecyclerView.AdapterDataObserver scrollObserver;

    public ChatFragment() {
        super(ShakeResources.layout.shake_sdk_chat_screen_fragment);
    }

    /**
     * Static bridges: each one either invokes a callback with a value or calls a private member of
     * the given fragment, so classes outside ChatFragment can reach private code.
     */
    public static void dispatchUi(FunctionAdapter adapter, Object value) {
        invokeUi(adapter, value);
    }

    public static void dispatchSendButtonClick(ChatFragment fragment, View view) {
        onSendButtonClick(fragment, view);
    }

    public static final void accessEnableSendButton(ChatFragment fragment, boolean enabled) {
        fragment.enableSendButton(enabled);
    }

    public static final ChatViewModel accessViewModel(ChatFragment fragment) {
        return fragment.viewModel;
    }

    /**
     * A null callback fails the check under the name "$tmp0" before anything is invoked. The value
     * itself is passed through unchecked.
     */
    private static final void invokeUi(Function1 callback, Object value) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(value);
    }

    private static final void invokeTicket(Function1 callback, Object value) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(value);
    }

    /**
     * Styles the message card from the theme, then links the input field to the view model. Each
     * theme value falls back to 0 when getThemeLoader returns null, and a missing view skips its
     * step.
     */
    private final void setupInput() {
        View rootView = getView();
        MaterialCardView messageBackground = null;
        if (rootView != null) {
            messageBackground = (MaterialCardView) rootView.findViewById(ShakeResources.id.shake_sdk_input_message_bg);
        }
        if (messageBackground != null) {
            ShakeThemeLoader theme = getThemeLoader();
            messageBackground.setCardBackgroundColor(theme != null ? theme.getSecondaryBackgroundColor() : 0);
        }
        float defaultElevation = 0.0F;
        if (messageBackground != null) {
            ShakeThemeLoader theme = getThemeLoader();
            messageBackground.setRadius(theme != null ? theme.getBorderRadius() : 0.0F);
        }
        if (messageBackground != null) {
            ShakeThemeLoader theme = getThemeLoader();
            messageBackground.setElevation(theme != null ? theme.getElevation() : defaultElevation);
        }
        View inputRoot = getView();
        EditText inputField = null;
        if (inputRoot != null) {
             inputField = (EditText) inputRoot.findViewById(ShakeResources.id.shake_sdk_send_message_input);
        }
        if (inputField != null) {
            // The listener reads the viewModel field at each change, not at setup time. It
            // therefore works once the field is set and ignores text while the field is null.
            inputField.addTextChangedListener(new TextChangeListener() {
                @Override
                public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                    Intrinsics.checkNotNullParameter(sequence, "s");
                    ChatViewModel model = viewModel;
                    if (model != null) {
                        model.setMessageText(sequence.toString());
                    }
                }
            });
        }
        if (inputField != null) {
            // This runs after the listener is attached, so clearing the field also passes the
            // empty text to setMessageText, and the view model starts from the same text as the
            // screen.
            inputField.setText("");
        }
    }

    /**
     * Binds the shared adapter to this view's list and registers an observer that keeps the newest
     * message in view.
     */
    private final void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setReverseLayout(false);
        // With stack-from-end and a forward layout, a short list sits at the bottom of the screen
        // and the last item is drawn lowest.
        layoutManager.setStackFromEnd(true);
        View rootView = getView();
        RecyclerView recyclerView;
        if (rootView != null) {
            recyclerView = (RecyclerView) rootView.findViewById(ShakeResources.id.shake_sdk_chat_screen_recyclerview);
        } else {
            recyclerView = null;
        }
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(messageAdapter);
        }
        // Only insertions are handled here. Updates and removals leave the scroll position alone.
        // A recreated view's observer replaces the one of the list it had before.
        if (scrollObserver != null) {
            messageAdapter.unregisterAdapterDataObserver(scrollObserver);
        }
        scrollObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                if (recyclerView != null) {
                    // Scrolls to the last position, whatever range was inserted. Example: 5 items
                    // plus 2 inserted gives itemCount 7, so the list scrolls to position 6. The
                    // captured recyclerView is the one found during this setup call.
                    recyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
                }
            }
        };
        messageAdapter.registerAdapterDataObserver(scrollObserver);
    }

    /**
     * Tints the send button from the theme and wires its click. Both colors fall back to 0, which
     * as an ARGB int is fully transparent.
     */
    private final void setupSendButton() {
        View rootView = getView();
        ImageButton sendButton = null;
        if (rootView != null) {
            sendButton = (ImageButton) rootView.findViewById(ShakeResources.id.shake_sdk_send_message_button);
        }
        View inputRoot = getView();
        EditText inputField = null;
        if (inputRoot != null) {
            inputField = (EditText) inputRoot.findViewById(ShakeResources.id.shake_sdk_send_message_input);
        }
        int fallbackColor = 0;
        if (sendButton != null) {
            ShakeThemeLoader theme = getThemeLoader();
            int textColor = theme != null ? theme.getAccentTextColor() : 0;
            // SRC_IN keeps the icon's shape and replaces its color with the accent text color.
            sendButton.setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
        }
        if (sendButton != null) {
            ShakeThemeLoader theme = getThemeLoader();
            int accentColor = theme != null ? theme.getAccentColor() : fallbackColor;
            ColorStateList tint = ColorStateList.valueOf(accentColor);
            sendButton.setBackgroundTintList(tint);
        }
        if (sendButton != null) {
             // The listener receives this fragment, the number 1 and the input field, which is
             // null if that view was not found.
             ViewUtils.setClickListener(sendButton, new PickerClickListener(this, 1, inputField));
        }
    }

    /**
     * Sets the toolbar's back icon, its navigation click and the close menu action. Each step is
     * skipped when a view or the menu item is missing, and without a context the icon is set to
     * null.
     */
    private final void setupToolbar() {
        View rootView = getView();
        View toolbarRootView = null;
        if (rootView != null) {
            toolbarRootView = (FrameLayout) rootView.findViewById(ShakeResources.id.shake_sdk_toolbar_root);
        }
        androidx.appcompat.widget.Toolbar toolbar = null;
        if (toolbarRootView != null) {
           toolbar = (androidx.appcompat.widget.Toolbar) toolbarRootView.findViewById(ShakeResources.id.shake_sdk_toolbar);
        }
        if (toolbar != null) {
            Context context = getContext();
            Drawable navIcon = context != null ? androidx.core.content.ContextCompat.getDrawable(context, ShakeResources.drawable.shake_sdk_ic_back) : null;
            toolbar.setNavigationIcon(navIcon);
        }
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new NavigationClickListener(3, this));
        }
        if (toolbar != null) {
            Menu menu = toolbar.getMenu();
            if (menu != null) {
                MenuItem closeMenuItem = menu.findItem(ShakeResources.id.shake_sdk_action_close);
                if (closeMenuItem != null) {
                    closeMenuItem.setOnMenuItemClickListener(new MenuItemClickHandler(this, 0));
                }
            }
        }
    }

    public static void dispatchUnreadBadge(FunctionAdapter adapter, Object value) {
        invokeUnreadBadge(adapter, value);
    }

    public static void dispatchSendEnabled(FunctionAdapter adapter, Object value) {
        invokeSendEnabled(adapter, value);
    }

    public static boolean dispatchCloseMenuItemClick(ChatFragment fragment, MenuItem item) {
        return onCloseMenuItemClick(fragment, item);
    }

    public static void dispatchTicket(FunctionAdapter adapter, Object value) {
        invokeTicket(adapter, value);
    }

    public static final ChatComponentAdapter accessMessageAdapter(ChatFragment fragment) {
        return fragment.messageAdapter;
    }

    public static final void accessShowUnreadBadge(ChatFragment fragment, boolean hasUnread) {
        fragment.showUnreadBadge(hasUnread);
    }

    public static final void accessSetupTitle(ChatFragment fragment, Ticket ticket) {
        fragment.setupTitle(ticket);
    }

    public static final void accessSetupUi(ChatFragment fragment, ShakeUi state) {
        fragment.setupUi(state);
    }

    private static final void invokeSendEnabled(Function1 callback, Object value) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(value);
    }

    private static final void invokeUnreadBadge(Function1 callback, Object value) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(value);
    }

    /**
     * Rejects a null fragment, then hands the click to onSendClicked. The view argument is not
     * used.
     */
    private static final void onSendButtonClick(ChatFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.onSendClicked();
    }

    /**
     * Returns true to report the menu click as handled once close has run.
     */
    private static final boolean onCloseMenuItemClick(ChatFragment fragment, MenuItem it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        fragment.close();
        return true;
    }

    /**
     * Forwarded to the view model, and skipped if onViewCreated has not set it yet.
     */
    @Override
    public void onPause() {
        super.onPause();
        ChatViewModel model = this.viewModel;
        if (model != null) {
            model.onScreenPaused();
        }
    }

    /**
     * Mirror of onPause, calling onScreenResumed under the same null check.
     */
    @Override
    public void onResume() {
        super.onResume();
        ChatViewModel model = this.viewModel;
        if (model != null) {
            model.onScreenResumed();
        }
    }

    /**
     * Order matters here: the view model must exist before its streams are observed, and the setup
     * calls run last on the created view. LiveData delivers values only once the view lifecycle is
     * started, which comes after this method, so the first values reach views that are already set
     * up.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments();
        // Falls back to an empty id when there are no arguments or no "ticketId" entry.
        String ticketId = "";
        if (arguments != null) {
            String argument = arguments.getString("ticketId");
            if (argument != null) {
                ticketId = argument;
            }
        }
        // The provider is scoped to the fragment, so the factory is used only when no
        // ChatViewModel exists for it yet, and the instance outlives view recreation.
        androidx.lifecycle.ViewModelProvider factory = new androidx.lifecycle.ViewModelProvider(this, ViewModelFactory.INSTANCE.createChatViewModel(ticketId));
        viewModel = (ChatViewModel) factory.get(ChatViewModel.class);
        androidx.lifecycle.LiveData uiState = viewModel.getUi();
        if (uiState != null) {
            // Observing with the view lifecycle owner removes the observer when the view is
            // destroyed, so a recreated view does not receive each value twice.
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            FunctionAdapter setupUi = new FunctionAdapter(1, ChatFragment.this, ChatFragment.class, "setupUi",
                    "setupUi(Lcom/syvinor/shake/internal/ShakeUi;)V", 0, 0);
            uiState.observe(viewLifecycleOwner, new ObserverDispatcher(0, setupUi));
        }
        androidx.lifecycle.LiveData ticketState;
        ChatViewModel model = this.viewModel;
        if (model != null && (ticketState = model.getTicket()) != null) {
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            FunctionAdapter setupTitle = new FunctionAdapter(1, this, ChatFragment.class, "setupTitle", "setupTitle(Lcom/syvinor/shake/internal/domain/models/Ticket;)V", 0, 1);
            ticketState.observe(viewLifecycleOwner, new ObserverDispatcher(1, setupTitle));
        }
        ChatViewModel sendModel = this.viewModel;
        SingleLiveEvent sendEnabledEvent;
        if (sendModel != null && (sendEnabledEvent = sendModel.getSendEnabled()) != null) {
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
            // In each pair, the last FunctionAdapter argument, from 0 to 3, matches the
            // ObserverDispatcher's first argument.
            FunctionAdapter enableSendButton = new FunctionAdapter(1, this, ChatFragment.class, "enableSendButton", "enableSendButton(Z)V", 0, 2);
            sendEnabledEvent.observe(viewLifecycleOwner, new ObserverDispatcher(2, enableSendButton));
        }
        ChatViewModel unreadModel = this.viewModel;
        SingleLiveEvent unreadEvent;
        if (unreadModel != null && (unreadEvent = unreadModel.getUnreadBadgeVisible()) != null) {
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
            FunctionAdapter showUnreadBadge = new FunctionAdapter(1, this, ChatFragment.class, "showUnreadBadge", "showUnreadBadge(Z)V", 0, 3);
            unreadEvent.observe(viewLifecycleOwner, new ObserverDispatcher(3, showUnreadBadge));
        }
        setupToolbar();
        setupRecyclerView();
        setupSendButton();
        setupInput();
    }

    /**
     * No text is passed here. The view model receives the input only through setMessageText in
     * setupInput.
     */
    private void onSendClicked() {
        ChatViewModel model = this.viewModel;
        if (model != null) {
            model.sendMessage();
        }
    }

    /**
     * Finds the badge inside the toolbar root, then shows it for true and hides it for false.
     * Nothing happens if either view is missing.
     */
    private void showUnreadBadge(boolean hasUnread) {
        View rootView = getView();
        View toolbarRootView = null;
        if (rootView != null) {
            toolbarRootView = (FrameLayout) rootView.findViewById(ShakeResources.id.shake_sdk_toolbar_root);
        }
        ImageView badge = null;
        if (toolbarRootView != null) {
            badge = (ImageView) toolbarRootView.findViewById(ShakeResources.id.shake_sdk_toolbar_badge);
        }
        if (hasUnread) {
            if (badge != null) {
                // View.GONE also removes the badge's space from the toolbar layout.
                badge.setVisibility(View.VISIBLE);
            }
        } else if (badge != null) {
            badge.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the ticket's title into the toolbar title view when that view can be found.
     */
    private void setupTitle(Ticket ticket) {
        View rootView = getView();
        View toolbarRootView = null;
        if (rootView != null) {
            toolbarRootView = (FrameLayout) rootView.findViewById(ShakeResources.id.shake_sdk_toolbar_root);
        }
        TextView title = null;
        if (toolbarRootView != null) {
            title = (TextView) toolbarRootView.findViewById(ShakeResources.id.shake_sdk_toolbar_title);
        }
        if (title != null) {
            title.setText(ticket.getTitle());
        }
    }

    /**
     * Hands the components to the shared adapter, and any insertion it reports reaches the scroll
     * observer from setupRecyclerView.
     */
    private void setupUi(ShakeUi state) {
        messageAdapter.submitList(state.getComponents());
    }

    /**
     * Alpha and the enabled state change together. The button is either at 1.0 and enabled, or at
     * 0.3 and disabled, so it looks dimmed and ignores clicks.
     */
    private void enableSendButton(boolean enabled) {
        View rootView = getView();
        View sendButton = null;
        if (rootView != null) {
            sendButton = (ImageButton) rootView.findViewById(ShakeResources.id.shake_sdk_send_message_button);
        }
        if (enabled) {
            if (sendButton != null) {
                sendButton.setAlpha(1.0F);
            }
            if (sendButton != null) {
                sendButton.setEnabled(true);
            }
        } else {
            if (sendButton != null) {
                sendButton.setAlpha(0.3F);
            }
            if (sendButton != null) {
                sendButton.setEnabled(false);
            }
        }
    }
}
