/*
 * Shows the inspect screen for a report: a toolbar with back and close actions and an unread
 * badge, and a list whose contents come from a view model. onViewCreated takes the report from a
 * shared form view model when a view model store exists. It then builds a fragment-scoped inspect
 * view model around that report and observes its UI state and four events. Each observer reaches a
 * private handler that resubmits the list, toggles the badge or asks the navigator to open another
 * screen. Without a navigator, the navigation events have no effect.
 */
package com.syvinor.shake.internal;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvinor.shake.ShakeResources;
import com.syvinor.shake.internal.domain.models.ShakeReport;

import java.util.ArrayList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class InspectFragment extends BaseFragment {
    /**
     * The adapter is created with the fragment instance, so it outlives a recreated view. updateUI
     * replaces its list on every UI state.
     */
    private TextPanelComponentAdapter adapter = new TextPanelComponentAdapter();
    private NewTicketViewModel reportViewModel;
    private InspectViewModel viewModel;
    private androidx.lifecycle.ViewModelStore viewModelStore;
    /**
     * Created in setupToolbar and attached in setupRecyclerView. It stays null until the toolbar
     * has been set up.
     */
    private ScrollFadeListener titleFadeListener;

    public InspectFragment() {
        super(ShakeResources.layout.shake_sdk_inspect_fragment);
        // The view model store may be null. In that case no form view model is created and an empty
        // report seeds the ticket view model.
        this.viewModelStore = ServiceLocator.getViewModelStore();
    }

    /**
     * The dispatch and invoke pairs pass one emitted value to the given function adapter, after a
     * non-null check on the adapter.
     */
    public static void dispatchNavigateToMetadata(FunctionAdapter function, Object value) {
        invokeNavigateToMetadata(function, value);
    }

    public static void dispatchNavigateToCrash(FunctionAdapter function, Object value) {
        invokeNavigateToCrash(function, value);
    }

    public static void dispatchShowUnreadBadge(FunctionAdapter function, Object value) {
        invokeShowUnreadBadge(function, value);
    }

    /**
     * Static forwards such as this one let code outside the class call the private handlers.
     */
    public static final void navigateToActivityHistory(InspectFragment fragment, boolean open) {
        fragment.navigateToActivityHistory(open);
    }

    public static final void navigateToMetadata(InspectFragment fragment, ArrayList list) {
        fragment.navigateToMetadata(list);
    }

    private static final void invokeNavigateToMetadata(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    private static final void invokeNavigateToCrash(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    private static final void invokeShowUnreadBadge(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    /**
     * The layout manager and adapter are set only when the view and its recycler are found. A
     * missing view leaves the list unconfigured without an error.
     */
    private final void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        View view = getView();
        RecyclerView recyclerView = view != null ? (RecyclerView) view.findViewById(ShakeResources.id.shake_sdk_recycler_ui) : null;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(linearLayoutManager);
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(this.adapter);
        }
        // The scroll listener is attached only if setupToolbar has already run. Called in the
        // other order, the field would still be null and the title would not fade on scroll.
        ScrollFadeListener scrollFadeListener = this.titleFadeListener;
        if (scrollFadeListener != null && recyclerView != null) {
            recyclerView.addOnScrollListener(scrollFadeListener);
        }
    }

    private final void setupToolbar() {
        View view = getView();
        // Every toolbar lookup goes through the toolbar root. If that root is missing, the icon,
        // listeners and title are all skipped, though the fade listener is still created, with a
        // null title view.
        FrameLayout frameLayout = view != null ? (FrameLayout) view.findViewById(ShakeResources.id.shake_sdk_toolbar_root) : null;
        androidx.appcompat.widget.Toolbar toolbar = frameLayout != null ? (androidx.appcompat.widget.Toolbar) frameLayout.findViewById(ShakeResources.id.shake_sdk_toolbar) : null;
        if (toolbar != null) {
            Context context = getContext();
            // Without a context, null is passed and the navigation icon is cleared.
            toolbar.setNavigationIcon(context != null ? androidx.core.content.ContextCompat.getDrawable(context, ShakeResources.drawable.shake_sdk_ic_back) : null);
        }
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new NavigationClickListener(5, this));
        }
        if (toolbar != null) {
            Menu menu = toolbar.getMenu();
            // The close item is looked up in the menu already on the toolbar. If that item is not
            // there, no close listener is set.
            MenuItem closeItem = menu != null ? menu.findItem(ShakeResources.id.shake_sdk_action_close) : null;
            if (closeItem != null) {
                closeItem.setOnMenuItemClickListener(new MenuItemClickHandler(this, 1));
            }
        }
        TextView textView = frameLayout != null ? (TextView) frameLayout.findViewById(ShakeResources.id.shake_sdk_toolbar_title) : null;
        if (textView != null) {
            Context context = getContext();
            textView.setText(context != null ? context.getString(ShakeResources.string.shake_sdk_inspect_ticket_title) : null);
        }
        // The fade listener is built after the title lookup so that it can hold that view, which
        // may be null.
        this.titleFadeListener = new ScrollFadeListener(textView, 0, 2, null);
    }

    public static void dispatchUpdateUI(FunctionAdapter function, Object value) {
        invokeUpdateUI(function, value);
    }

    public static boolean handleMenuItemClick(InspectFragment fragment, MenuItem item) {
        return onMenuItemClicked(fragment, item);
    }

    public static void handleNavigationClick(InspectFragment fragment, View view) {
        onNavigationClicked(fragment, view);
    }

    public static void dispatchNavigateToActivityHistory(FunctionAdapter function, Object value) {
        invokeNavigateToActivityHistory(function, value);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BackNavigationTracker backNavigationTracker = BackNavigationTracker.INSTANCE;
        // requireActivity throws if the fragment is not attached. The back navigation tracker is
        // bound to the host activity on each onCreate.
        androidx.fragment.app.FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        backNavigationTracker.attach(activity);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        setupToolbar();
        setupRecyclerView();
        androidx.lifecycle.ViewModelStore owner = this.viewModelStore;
        // The form view model is built only when a view model store exists. Its report, if present,
        // is the one inspected.
        NewTicketViewModel newTicketViewModel = owner != null ? (NewTicketViewModel) new androidx.lifecycle.ViewModelProvider(owner, ViewModelFactory.INSTANCE.createFormViewModel(new ShakeReport())).get(NewTicketViewModel.class) : null;
        this.reportViewModel = newTicketViewModel;
        ShakeReport report = newTicketViewModel != null ? newTicketViewModel.getShakeReport() : null;
        // Falls back to an empty report when there is no form view model or it holds no report, so
        // the inspect view model always receives a non-null report.
        if (report == null) {
            report = new ShakeReport();
        }
        // Scoped to this fragment rather than to the shared store, so each new inspect fragment
        // gets its own view model. A retained one keeps the report it was first built with.
        InspectViewModel viewModel = (InspectViewModel) new androidx.lifecycle.ViewModelProvider(this, ViewModelFactory.INSTANCE.createInspectViewModel(report)).get(InspectViewModel.class);
        this.viewModel = viewModel;
        androidx.lifecycle.LiveData uiState = viewModel.getUiState();
        if (uiState != null) {
            androidx.lifecycle.LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            // Observers are tied to the view lifecycle owner, so they stop when the view is
            // destroyed and are registered again on the next onViewCreated.
            FunctionAdapter functionAdapter = new FunctionAdapter(1, this, InspectFragment.class, "updateUI", "updateUI(Lcom/syvinor/shake/internal/ShakeUi;)V", 0, 7);
            uiState.observe(viewLifecycleOwner, new ObserverDispatcher(7, functionAdapter));
        }
        if (viewModel != null) {
            SingleLiveEvent activityHistoryEvent = viewModel.getActivityHistoryEvent();
            if (activityHistoryEvent != null) {
                androidx.lifecycle.LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                FunctionAdapter functionAdapter = new FunctionAdapter(1, this, InspectFragment.class, "navigateToActivityHistory", "navigateToActivityHistory(Z)V", 0, 8);
                activityHistoryEvent.observe(viewLifecycleOwner, new ObserverDispatcher(8, functionAdapter));
            }
        }
        if (viewModel != null) {
            SingleLiveEvent metadataEvent = viewModel.getMetadataEvent();
            if (metadataEvent != null) {
                androidx.lifecycle.LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                FunctionAdapter functionAdapter = new FunctionAdapter(1, this, InspectFragment.class, "navigateToMetadata", "navigateToMetadata(Ljava/util/ArrayList;)V", 0, 9);
                metadataEvent.observe(viewLifecycleOwner, new ObserverDispatcher(9, functionAdapter));
            }
        }
        if (viewModel != null) {
            SingleLiveEvent crashEvent = viewModel.getCrashEvent();
            if (crashEvent != null) {
                androidx.lifecycle.LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                FunctionAdapter functionAdapter = new FunctionAdapter(1, this, InspectFragment.class, "navigateToCrash", "navigateToCrash(Ljava/util/ArrayList;)V", 0, 10);
                crashEvent.observe(viewLifecycleOwner, new ObserverDispatcher(10, functionAdapter));
            }
        }
        if (viewModel != null) {
            SingleLiveEvent unreadBadgeEvent = viewModel.getUnreadBadgeEvent();
            if (unreadBadgeEvent != null) {
                androidx.lifecycle.LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                FunctionAdapter functionAdapter = new FunctionAdapter(1, this, InspectFragment.class, "showUnreadBadge", "showUnreadBadge(Z)V", 0, 11);
                unreadBadgeEvent.observe(viewLifecycleOwner, new ObserverDispatcher(11, functionAdapter));
            }
        }
    }

    public static final void navigateToCrash(InspectFragment fragment, ArrayList list) {
        fragment.navigateToCrash(list);
    }

    public static final void showUnreadBadge(InspectFragment fragment, boolean hasUnread) {
        fragment.showUnreadBadge(hasUnread);
    }

    public static final void updateUI(InspectFragment fragment, ShakeUi state) {
        fragment.updateUI(state);
    }

    private static final void invokeNavigateToActivityHistory(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    private static final void invokeUpdateUI(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    /**
     * Looks the badge up on every call; with no view or no badge, nothing changes. GONE, unlike
     * INVISIBLE, also frees the badge's space in the toolbar.
     */
    private final void showUnreadBadge(boolean hasUnread) {
        View view = getView();
        FrameLayout frameLayout = view != null ? (FrameLayout) view.findViewById(ShakeResources.id.shake_sdk_toolbar_root) : null;
        ImageView imageView = frameLayout != null ? (ImageView) frameLayout.findViewById(ShakeResources.id.shake_sdk_toolbar_badge) : null;
        if (hasUnread) {
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            }
        } else if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
    }

    private static final void onNavigationClicked(InspectFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.navigateBack();
    }

    /**
     * Returning true marks the menu click as handled.
     */
    private static final boolean onMenuItemClicked(InspectFragment fragment, MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(menuItem, "it");
        fragment.close();
        return true;
    }

    /**
     * Each UI state supplies the complete list of components, which is handed to the adapter as a
     * whole.
     */
    private final void updateUI(ShakeUi state) {
        this.adapter.submitList(state.getComponents());
    }

    /**
     * Each emission asks the navigator to open activity history. Without a navigator, the emission
     * has no effect.
     */
    private final void navigateToActivityHistory(boolean open) {
        ShakeNavigator navigator = getNavigator();
        if (navigator != null) {
            navigator.showActivityHistory();
        }
    }

    /**
     * Metadata and crash navigation open the same detail screen and differ only in the title
     * resource passed with the item list.
     */
    private final void navigateToMetadata(ArrayList items) {
        ShakeNavigator navigator = getNavigator();
        if (navigator != null) {
            navigator.showActivityHistoryDetail(ShakeResources.string.shake_sdk_inspect_ticket_metadata_button, items);
        }
    }

    private final void navigateToCrash(ArrayList items) {
        ShakeNavigator navigator = getNavigator();
        if (navigator != null) {
            navigator.showActivityHistoryDetail(ShakeResources.string.shake_sdk_activity_history_detail_crash, items);
        }
    }
}
