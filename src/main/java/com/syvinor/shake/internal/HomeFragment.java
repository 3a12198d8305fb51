/*
 * Home screen fragment that lists items from an activity-scoped TicketsViewModel and turns its
 * one-shot events into navigation. onViewCreated sets up the toolbar, then the RecyclerView, then
 * gets the view model and observes its uiState and four SingleLiveEvent streams against the view
 * lifecycle. uiState values are meant for updateUi, which hands the items to the shared adapter.
 * Each event is bound by name and signature to one private handler, which calls the navigator or
 * opens a link. The public static methods only forward to private members.
 */
package com.syvinor.shake.internal;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvinor.shake.R;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class HomeFragment extends BaseFragment {

    /**
     * Created once per fragment instance rather than per view, so a rebuilt view gets the same
     * adapter again; updateUi is the only place that feeds it data.
     */
    private final ViewAdapter adapter = new ViewAdapter();

    /**
     * Null until onViewCreated assigns it; the event subscriptions below check it before use.
     */
    private TicketsViewModel viewModel;
    private ScrollFadeListener titleFadeListener;

    public HomeFragment() {
        // The layout id goes to the base class. Every view lookup later is null-checked, so an id
        // missing from the view skips that setup step instead of throwing.
        super(R.layout.shake_sdk_home_fragment);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // setupToolbar must run before setupRecyclerView. It creates titleFadeListener, and
        // setupRecyclerView attaches that only when it is non-null. Swapping the two calls loses
        // the scroll fading of the title.
        setupToolbar();
        setupRecyclerView();

        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        ViewModelFactory factories = ViewModelFactory.INSTANCE;
        // The provider is keyed on the activity, so any fragment of the same activity asking for
        // TicketsViewModel gets the same instance; the factory from ViewModelFactory is used when
        // one must be created.
        this.viewModel = (TicketsViewModel) new androidx.lifecycle.ViewModelProvider(activity, factories.createHomeViewModel()).get(TicketsViewModel.class);

        androidx.lifecycle.LiveData uiState;
        TicketsViewModel viewModel = this.viewModel;
        if ((uiState = viewModel.getUiState()) != null) {
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            // The function object is built with the name and signature of updateUi;
            // dispatchUpdateUi below takes such a FunctionAdapter and invokes it with a value.
            FunctionAdapter functionAdapter = new FunctionAdapter(1, this, HomeFragment.class, "updateUi", "updateUi(Lcom/syvinor/shake/internal/ShakeUi;)V", 0, 29);
            // Observing with the view lifecycle owner ends the subscription when the view is
            // destroyed, so a rebuilt view registers a fresh observer without doubling up.
            uiState.observe(viewLifecycleOwner, new ObserverDispatcher(29, functionAdapter));
        }

        SingleLiveEvent newTicketEvent;
        // Each event is subscribed only when both the view model and the event object exist; the
        // chat, new chat and website blocks repeat this with their own handler and index.
        if (viewModel != null && (newTicketEvent = viewModel.getNewTicketEvent()) != null) {
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
            MultiCaseBooleanFunction multiCaseBooleanFunction = new MultiCaseBooleanFunction(1, this, HomeFragment.class, "navigateToNewTicket", "navigateToNewTicket(Z)V", 0, 0);
            newTicketEvent.observe(viewLifecycleOwner, new LiveDataValueObserver(multiCaseBooleanFunction, 0));
        }

        SingleLiveEvent chatEvent;
        if (viewModel != null && (chatEvent = viewModel.getChatEvent()) != null) {
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
            MultiCaseBooleanFunction multiCaseBooleanFunction = new MultiCaseBooleanFunction(1, this, HomeFragment.class, "navigateToChatScreen", "navigateToChatScreen(Ljava/lang/String;)V", 0, 1);
            chatEvent.observe(viewLifecycleOwner, new LiveDataValueObserver(multiCaseBooleanFunction, 1));
        }

        SingleLiveEvent newChatEvent;
        if (viewModel != null && (newChatEvent = viewModel.getNewChatEvent()) != null) {
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
            newChatEvent.observe(viewLifecycleOwner, new LiveDataValueObserver(new MultiCaseBooleanFunction(1, this, HomeFragment.class, "navigateToNewChatScreen", "navigateToNewChatScreen(Z)V", 0, 2), 2));
        }

        SingleLiveEvent openWebsiteEvent;
        // The website event comes last because a missing view model or event returns from the
        // method here; any step added below would be skipped in that case.
        if (viewModel == null || (openWebsiteEvent = viewModel.getOpenWebsiteEvent()) == null)
            return;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        openWebsiteEvent.observe(viewLifecycleOwner, new LiveDataValueObserver(new MultiCaseBooleanFunction(1, this, HomeFragment.class, "openShakeWebsite", "openShakeWebsite(Z)V", 0, 3), 3));

    }

    /**
     * The boolean carried by the event is ignored; only its arrival matters. Without a navigator
     * nothing happens.
     */
    private final void navigateToNewTicket(boolean value) {
        ShakeNavigator navigator = getNavigator();
        if (navigator != null) {
            navigator.showNewTicket();
        }
    }

    /**
     * ticketId is handed to the navigator unchanged. Nothing happens when there is no navigator.
     */
    private final void navigateToChatScreen(String ticketId) {
        ShakeNavigator navigator = getNavigator();
        if (navigator != null) {
            navigator.showChat(ticketId);
        }
    }

    /**
     * Same shape as navigateToNewTicket: the flag is ignored and a missing navigator makes this a
     * no-op.
     */
    private final void navigateToNewChatScreen(boolean value) {
        ShakeNavigator navigator = getNavigator();
        if (navigator != null) {
            navigator.showNewChat();
        }
    }

    /**
     * The activity serves as Context for both the string lookup and opening the link; when
     * getActivity returns null the event is dropped. The flag is ignored.
     */
    private final void openShakeWebsite(boolean value) {
        Context activity = getActivity();
        if (activity != null) {
            String link = activity.getString(R.string.shake_sdk_logo_link);
            Intrinsics.checkNotNullExpressionValue(link, "activity.getString(R.string.shake_sdk_logo_link)");
            ScreenStateUtils.INSTANCE.openUrl(activity, link);
        }
    }

    /**
     * Gives the list a vertical LinearLayoutManager and the shared adapter, then adds the title
     * fade listener if setupToolbar already made it; with no view or no RecyclerView each step is
     * skipped.
     */
    private final void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        View view = getView();
        RecyclerView recyclerView = view != null ? (RecyclerView) view.findViewById(R.id.shake_sdk_recycler_ui) : null;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(linearLayoutManager);
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(this.adapter);
        }
        // titleFadeListener stays null unless setupToolbar has run first.
        ScrollFadeListener scrollFadeListener = this.titleFadeListener;
        if (scrollFadeListener != null && recyclerView != null) {
            recyclerView.addOnScrollListener(scrollFadeListener);
        }
    }

    /**
     * Looks up the toolbar and title inside the toolbar root frame, chaining each lookup through
     * null checks. The navigation button and the close menu item get listener objects built with
     * this fragment; handleNavigationClick and handleMenuItemClick below lead to navigateBack and
     * close.
     */
    private final void setupToolbar() {
        FrameLayout frameLayout;
        Toolbar toolbar;
        TextView textView;
        View view = getView();
        if (view != null) {
            frameLayout = (FrameLayout) view.findViewById(R.id.shake_sdk_toolbar_root);
        } else {
            frameLayout = null;
        }
        if (frameLayout != null) {
            toolbar = (Toolbar) frameLayout.findViewById(R.id.shake_sdk_toolbar);
        } else {
            toolbar = null;
        }
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new NavigationClickListener(9, this));
        }
        Menu menu = toolbar != null ? toolbar.getMenu() : null;
        MenuItem findItem = menu != null ? menu.findItem(R.id.shake_sdk_action_close) : null;
        if (findItem != null) {
            findItem.setOnMenuItemClickListener(new MenuItemClickHandler(this, 3));
        }
        if (frameLayout != null) {
            textView = (TextView) frameLayout.findViewById(R.id.shake_sdk_toolbar_title);
        } else {
            textView = null;
        }
        if (textView != null) {
            Context context = getContext();
            // With no Context the title is set to null, which a TextView shows as empty.
            textView.setText(context != null ? context.getString(R.string.shake_sdk_home_title) : null);
        }
        // Created even when the title view was not found, so textView may be null here;
        // setupRecyclerView still attaches it to the list.
        this.titleFadeListener = new ScrollFadeListener(textView, 0, 2, null);
    }

    /**
     * The public static methods from here on each pass their arguments straight to a private
     * member, so code outside the class can reach those handlers.
     */
    public static final void navigateToChatScreen(HomeFragment fragment, String ticketId) {
        fragment.navigateToChatScreen(ticketId);
    }

    public static final void navigateToNewChatScreen(HomeFragment fragment, boolean value) {
        fragment.navigateToNewChatScreen(value);
    }

    public static final void openShakeWebsite(HomeFragment fragment, boolean value) {
        fragment.openShakeWebsite(value);
    }

    public static final void navigateToNewTicket(HomeFragment fragment, boolean value) {
        fragment.navigateToNewTicket(value);
    }

    public static final void updateUi(HomeFragment fragment, ShakeUi state) {
        fragment.updateUi(state);
    }

    public static void handleNavigationClick(HomeFragment fragment, View view) {
        onNavigationClicked(fragment, view);
    }

    /**
     * Each dispatch method hands its MultiCaseBooleanFunction to an invoke helper typed as
     * Function1, which calls it with the raw event value.
     */
    public static void dispatchNavigateToNewTicket(MultiCaseBooleanFunction callback, Object value) {
        invokeNavigateToNewTicket(callback, value);
    }

    public static void dispatchNavigateToChatScreen(MultiCaseBooleanFunction callback, Object value) {
        invokeNavigateToChatScreen(callback, value);
    }

    public static void dispatchNavigateToNewChatScreen(MultiCaseBooleanFunction callback, Object value) {
        invokeNavigateToNewChatScreen(callback, value);
    }

    public static void dispatchOpenShakeWebsite(MultiCaseBooleanFunction callback, Object value) {
        invokeOpenShakeWebsite(callback, value);
    }

    public static boolean handleMenuItemClick(HomeFragment fragment, MenuItem item) {
        return onMenuItemClicked(fragment, item);
    }

    public static void dispatchUpdateUi(FunctionAdapter function, Object value) {
        invokeUpdateUi(function, value);
    }

    /**
     * The clicked view is unused; the fragment is null-checked and told to go back.
     */
    private static final void onNavigationClicked(HomeFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.navigateBack();
    }

    /**
     * Throws if the function is null, otherwise passes the value through unchanged; the other
     * invoke helpers have the same body.
     */
    private static final void invokeNavigateToNewTicket(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    private static final void invokeNavigateToChatScreen(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    private static final void invokeNavigateToNewChatScreen(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    private static final void invokeOpenShakeWebsite(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    /**
     * Any menu item reaching here closes the fragment; the item is only null-checked. Returning
     * true reports the click as handled.
     */
    private static final boolean onMenuItemClicked(HomeFragment fragment, MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(menuItem, "it");
        fragment.close();
        return true;
    }

    private static final void invokeUpdateUi(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    /**
     * Replaces the adapter's list with the items of the latest state; a null state throws when
     * getItems is called.
     */
    private final void updateUi(ShakeUi state) {
        this.adapter.submitList(state.getItems());
    }
}
