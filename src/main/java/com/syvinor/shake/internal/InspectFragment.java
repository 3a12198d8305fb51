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

/**
 * Ticket inspection screen. It has a toolbar with back and close actions and a component list.
 * One-shot events open activity history, metadata or crash details, or toggle the unread badge.
 */
public final class InspectFragment extends BaseFragment {
    private TextPanelComponentAdapter adapter = new TextPanelComponentAdapter();
    private NewTicketViewModel reportViewModel;
    private InspectViewModel uiComponent;
    private androidx.lifecycle.ViewModelStore lifecycleOwner;
    private ScrollFadeListener binding;

    public InspectFragment() {
        super(ShakeResources.layout.shake_sdk_inspect_fragment, null, 2, null);
        // The lifecycle owner may be null. In that case no form view model is created and an empty
        // report seeds the ticket view model.
        this.lifecycleOwner = ServiceLocator.getViewModelStore();
    }

    public static void access$onViewCreated$lambda$2(FunctionAdapter function, Object value) {
        onViewCreated$lambda$2(function, value);
    }

    public static void access$onViewCreated$lambda$3(FunctionAdapter function, Object value) {
        onViewCreated$lambda$3(function, value);
    }

    public static void access$onViewCreated$lambda$4(FunctionAdapter function, Object value) {
        onViewCreated$lambda$4(function, value);
    }

    public static final void access$navigateToActivityHistory(InspectFragment fragment, boolean z) {
        fragment.navigateToActivityHistory(z);
    }

    public static final void access$navigateToMetadata(InspectFragment fragment, ArrayList list) {
        fragment.navigateToMetadata(list);
    }

    private static final void onViewCreated$lambda$2(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    private static final void onViewCreated$lambda$3(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    private static final void onViewCreated$lambda$4(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    /**
     * Must run after setupToolbar, because the scroll listener attached here is created there.
     * Each step is skipped if the list view is missing.
     */
    private final void setupRecyclerView() {
        getContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        View view = getView();
        RecyclerView recyclerView = view != null ? (RecyclerView) view.findViewById(ShakeResources.id.shake_sdk_recycler_ui) : null;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(linearLayoutManager);
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(this.adapter);
        }
        // Attaches the listener built around the toolbar title.
        ScrollFadeListener scrollFadeListener = this.binding;
        if (scrollFadeListener != null && recyclerView != null) {
            recyclerView.addOnScrollListener(scrollFadeListener);
        }
    }

    /**
     * Every lookup tolerates a missing view, toolbar or menu. Missing pieces are skipped silently.
     */
    private final void setupToolbar() {
        View view = getView();
        FrameLayout frameLayout = view != null ? (FrameLayout) view.findViewById(ShakeResources.id.shake_sdk_toolbar_root) : null;
        androidx.appcompat.widget.Toolbar toolbar = frameLayout != null ? (androidx.appcompat.widget.Toolbar) frameLayout.findViewById(ShakeResources.id.shake_sdk_toolbar) : null;
        if (toolbar != null) {
            Context context = getContext();
            toolbar.setNavigationIcon(context != null ? androidx.core.content.ContextCompat.getDrawable(context, ShakeResources.drawable.shake_sdk_ic_back) : null);
        }
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new NavigationClickListener(5, this));
        }
        if (toolbar != null) {
            // Close calls closeInspect() and consumes the click. The navigation icon only calls
            // onBackPressed().
            Menu menu = toolbar.getMenu();
            MenuItem menuItemFindItem = menu != null ? menu.findItem(ShakeResources.id.shake_sdk_action_close) : null;
            if (menuItemFindItem != null) {
                menuItemFindItem.setOnMenuItemClickListener(new MenuItemClickHandler(this, 1));
            }
        }
        TextView textView = frameLayout != null ? (TextView) frameLayout.findViewById(ShakeResources.id.shake_sdk_toolbar_title) : null;
        if (textView != null) {
            Context context2 = getContext();
            textView.setText(context2 != null ? context2.getString(ShakeResources.string.shake_sdk_inspect_ticket_title) : null);
        }
        // Created even when the title view is missing, so setupRecyclerView always finds a
        // listener once this has run.
        this.binding = new ScrollFadeListener(textView, 0, 2, null);
    }

    public static void access$onViewCreated$lambda$0(FunctionAdapter function, Object value) {
        onViewCreated$lambda$0(function, value);
    }

    public static boolean access$handleMenuItemClick(InspectFragment fragment, MenuItem item) {
        return handleMenuItemClick(fragment, item);
    }

    public static void access$handleNavigationClick(InspectFragment fragment, View view) {
        handleNavigationClick(fragment, view);
    }

    public static void access$onViewCreated$lambda$1(FunctionAdapter function, Object value) {
        onViewCreated$lambda$1(function, value);
    }

    /**
     * Attaches the back-navigation tracker to the hosting activity. requireActivity throws if the
     * fragment is not attached.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BackNavigationTracker backNavigationTracker = BackNavigationTracker.INSTANCE;
        androidx.fragment.app.FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        backNavigationTracker.attach(activity);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Toolbar first, then list, because the list setup reads the listener the toolbar setup
        // creates.
        setupToolbar();
        setupRecyclerView();
        androidx.lifecycle.ViewModelStore owner = this.lifecycleOwner;
        // The form view model is built only when a lifecycle owner exists. Its report, if present,
        // is the one inspected.
        NewTicketViewModel newTicketViewModel = owner != null ? (NewTicketViewModel) new androidx.lifecycle.ViewModelProvider(owner, ViewModelFactory.INSTANCE.createFormViewModel(new ShakeReport())).get(NewTicketViewModel.class) : null;
        this.reportViewModel = newTicketViewModel;
        ShakeReport report = newTicketViewModel != null ? newTicketViewModel.getShakeReport() : null;
        // Falls back to an all-default report, the same as the one given to the form view model,
        // so the ticket view model always gets a report.
        if (report == null) {
            report = new ShakeReport();
        }
        // The ticket view model is tied to this fragment and built from whichever report was found
        // above.
        InspectViewModel chatStateProvider = (InspectViewModel) new androidx.lifecycle.ViewModelProvider(this, ViewModelFactory.INSTANCE.createInspectViewModel(report)).get(InspectViewModel.class);
        this.uiComponent = chatStateProvider;
        androidx.lifecycle.LiveData uiState = chatStateProvider.getUiState();
        if (uiState != null) {
            // Observers use the view lifecycle owner, not the fragment, so each new view from
            // onViewCreated registers its own set.
            androidx.lifecycle.LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            FunctionAdapter functionAdapter = new FunctionAdapter(1, this, InspectFragment.class, "updateUI", "updateUI(Lcom/syvinor/shake/internal/ui/base/components/ShakeUi;)V", 0, 7);
            uiState.observe(viewLifecycleOwner, new ObserverDispatcher(7, functionAdapter));
        }
        InspectViewModel chatStateProvider2 = this.uiComponent;
        if (chatStateProvider2 != null) {
            // Each event source is null-checked separately. An absent source simply leaves that
            // navigation unwired.
            SingleLiveEvent activityHistoryEvent = chatStateProvider2.getActivityHistoryEvent();
            if (activityHistoryEvent != null) {
                androidx.lifecycle.LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner2, "viewLifecycleOwner");
                FunctionAdapter functionAdapter2 = new FunctionAdapter(1, this, InspectFragment.class, "navigateToActivityHistory", "navigateToActivityHistory(Z)V", 0, 8);
                activityHistoryEvent.observe(viewLifecycleOwner2, new ObserverDispatcher(8, functionAdapter2));
            }
        }
        InspectViewModel chatStateProvider3 = this.uiComponent;
        if (chatStateProvider3 != null) {
            SingleLiveEvent metadataEvent = chatStateProvider3.getMetadataEvent();
            if (metadataEvent != null) {
                androidx.lifecycle.LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner3, "viewLifecycleOwner");
                FunctionAdapter functionAdapter3 = new FunctionAdapter(1, this, InspectFragment.class, "navigateToMetadata", "navigateToMetadata(Ljava/util/ArrayList;)V", 0, 9);
                metadataEvent.observe(viewLifecycleOwner3, new ObserverDispatcher(9, functionAdapter3));
            }
        }
        InspectViewModel chatStateProvider4 = this.uiComponent;
        if (chatStateProvider4 != null) {
            SingleLiveEvent crashEvent = chatStateProvider4.getCrashEvent();
            if (crashEvent != null) {
                androidx.lifecycle.LifecycleOwner viewLifecycleOwner4 = getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner4, "viewLifecycleOwner");
                // Crash details reuse the item-list screen that metadata uses, under a different
                // title.
                FunctionAdapter functionAdapter4 = new FunctionAdapter(1, this, InspectFragment.class, "navigateToCrash", "navigateToCrash(Ljava/util/ArrayList;)V", 0, 10);
                crashEvent.observe(viewLifecycleOwner4, new ObserverDispatcher(10, functionAdapter4));
            }
        }
        InspectViewModel chatStateProvider5 = this.uiComponent;
        if (chatStateProvider5 != null) {
            SingleLiveEvent unreadBadgeEvent = chatStateProvider5.getUnreadBadgeEvent();
            if (unreadBadgeEvent != null) {
                androidx.lifecycle.LifecycleOwner viewLifecycleOwner5 = getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner5, "viewLifecycleOwner");
                FunctionAdapter functionAdapter5 = new FunctionAdapter(1, this, InspectFragment.class, "showUnreadBadge", "showUnreadBadge(Z)V", 0, 11);
                unreadBadgeEvent.observe(viewLifecycleOwner5, new ObserverDispatcher(11, functionAdapter5));
            }
        }
    }

    public static final void access$navigateToCrash(InspectFragment fragment, ArrayList list) {
        fragment.navigateToCrash(list);
    }

    public static final void access$showUnreadBadge(InspectFragment fragment, boolean z) {
        fragment.showUnreadBadge(z);
    }

    public static final void access$updateUI(InspectFragment fragment, ShakeUi attachmentsState) {
        fragment.updateUI(attachmentsState);
    }

    private static final void onViewCreated$lambda$1(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    private static final void onViewCreated$lambda$0(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    /**
     * Shows the badge with VISIBLE (0) or removes it from layout with GONE (8). Nothing happens
     * when the badge view is missing.
     */
    private final void showUnreadBadge(boolean z) {
        View view = getView();
        FrameLayout frameLayout = view != null ? (FrameLayout) view.findViewById(ShakeResources.id.shake_sdk_toolbar_root) : null;
        ImageView imageView = frameLayout != null ? (ImageView) frameLayout.findViewById(ShakeResources.id.shake_sdk_toolbar_badge) : null;
        if (z) {
            if (imageView != null) {
                imageView.setVisibility(0);
            }
        } else if (imageView != null) {
            imageView.setVisibility(8);
        }
    }

    private static final void handleNavigationClick(InspectFragment inspectFragment, View view) {
        Intrinsics.checkNotNullParameter(inspectFragment, "this$0");
        inspectFragment.navigateBack();
    }

    private static final boolean handleMenuItemClick(InspectFragment inspectFragment, MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(inspectFragment, "this$0");
        Intrinsics.checkNotNullParameter(menuItem, "it");
        inspectFragment.close();
        return true;
    }

    /**
     * The full component list from each UI state is handed to the adapter.
     */
    private final void updateUI(ShakeUi attachmentsState) {
        this.adapter.submitList(attachmentsState.getComponents());
    }

    /**
     * The boolean is ignored, so any event opens the history. Without a navigator, the event is
     * dropped.
     */
    private final void navigateToActivityHistory(boolean z) {
        ShakeNavigator navigator = getNavigator();
        if (navigator != null) {
            navigator.showActivityHistory();
        }
    }

    private final void navigateToMetadata(ArrayList arrayList) {
        ShakeNavigator navigator = getNavigator();
        if (navigator != null) {
            navigator.showActivityHistoryDetail(ShakeResources.string.shake_sdk_inspect_ticket_metadata_button, arrayList);
        }
    }

    /**
     * Like navigateToMetadata, this does nothing when there is no navigator.
     */
    private final void navigateToCrash(ArrayList arrayList) {
        ShakeNavigator navigator = getNavigator();
        if (navigator != null) {
            navigator.showActivityHistoryDetail(ShakeResources.string.shake_sdk_activity_history_detail_crash, arrayList);
        }
    }
}
