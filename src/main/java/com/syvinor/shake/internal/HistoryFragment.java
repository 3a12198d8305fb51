/*
 * Shows a scrollable history list backed by ActivityHistoryViewModel, with a toolbar whose menu
 * opens a filter sheet, exports a file to share, or closes the screen. onViewCreated sets up the
 * toolbar first and the list second. It then resolves a NewTicketViewModel from a store taken from
 * ServiceLocator, so that its ShakeReport can seed a history view model scoped to this fragment.
 * Each stream from that view model is observed with the view lifecycle owner and routed through
 * FunctionAdapter objects to private handlers. The public static dispatch and observe methods are
 * the entry points those adapter and listener classes use to reach private members.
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

import com.syvinor.shake.R;
import com.syvinor.shake.internal.domain.models.ShakeReport;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class HistoryFragment extends BaseFragment {
    /**
     * Created once per fragment instance, so the same adapter, with its last submitted list, is
     * reattached when the view is recreated.
     */
    private ActivityHistoryAdapter adapter = new ActivityHistoryAdapter();

    /**
     * Null until onViewCreated runs; the filter and share handlers check for null before using it.
     */
    private ActivityHistoryViewModel viewModel;
    private NewTicketViewModel reportViewModel;

    /**
     * Written by setupToolbar and read by setupRecyclerView; replaced with a new listener each
     * time the toolbar is set up.
     */
    private ScrollFadeListener titleFadeListener;

    public HistoryFragment() {
        super(R.layout.shake_sdk_activity_history_fragment);
    }

    /**
     * Read from ServiceLocator once, when the fragment is constructed and before any lifecycle
     * callback, so every onViewCreated of this instance uses that same store.
     */
    private final androidx.lifecycle.ViewModelStore viewModelStore = ServiceLocator.getViewModelStore();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setupToolbar must run before setupRecyclerView. Otherwise titleFadeListener is still null
        // on the first view creation and the recycler gets no ScrollFadeListener.
        setupToolbar();
        setupRecyclerView();

        // reportViewModel is resolved against viewModelStore, not this fragment. It stays null
        // when viewModelStore is null.
        reportViewModel = viewModelStore == null ? null : (NewTicketViewModel) new androidx.lifecycle.ViewModelProvider(viewModelStore, ViewModelFactory.INSTANCE.createFormViewModel(new ShakeReport())).get(NewTicketViewModel.class);

        // A view model whose getShakeReport returns null takes the same fallback as a missing view
        // model.
        ShakeReport report = reportViewModel != null ? reportViewModel.getShakeReport() : null;
        // Fallback so createActivityHistoryViewModel always receives a non-null report, built with the same
        // arguments as the one above.
        if (report == null) {
            report = new ShakeReport();
        }

        // Scoped to this fragment rather than to viewModelStore, so it lives only as long as this
        // fragment. On a later onViewCreated the provider returns the existing instance, and the
        // report passed to the factory is not used again.
        viewModel = (ActivityHistoryViewModel) new androidx.lifecycle.ViewModelProvider(this, ViewModelFactory.INSTANCE.createActivityHistoryViewModel(report)).get(ActivityHistoryViewModel.class);

        // Observers registered with getViewLifecycleOwner are removed when the view is destroyed,
        // so registering again on each onViewCreated does not stack them.
        final androidx.lifecycle.LiveData items = viewModel.getItems();
        if (items != null) {
            // Each emission reaches updateUI, so the values must be ShakeUi.
            items.observe(getViewLifecycleOwner(), new ObserverDispatcher(16, new FunctionAdapter(1, this, HistoryFragment.class, "updateUI", "updateUI(Lcom/syvinor/shake/internal/ShakeUi;)V", 0, 13)));
        }

        if (viewModel != null) {
            // The seven detail streams (system, activity, touch, network, log, notification and
            // console log) all end in navigateDetailScreen. Each must emit a Pair whose first
            // value is a Number and whose second is an ArrayList, or the casts there throw
            // ClassCastException.
            SingleLiveEvent systemEventDetail = viewModel.getSystemEventDetail();
            if (systemEventDetail != null) {
                androidx.lifecycle.LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                systemEventDetail.observe(viewLifecycleOwner, new ObserverDispatcher(17, new FunctionAdapter(1, this, HistoryFragment.class, "navigateDetailScreen", "navigateDetailScreen(Lkotlin/Pair;)V", 0, 14)));
            }
        }

        if (viewModel != null) {
            SingleLiveEvent activityEventDetail = viewModel.getActivityEventDetail();
            if (activityEventDetail != null) {
                androidx.lifecycle.LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                activityEventDetail.observe(viewLifecycleOwner, new ObserverDispatcher(18, new FunctionAdapter(1, this, HistoryFragment.class, "navigateDetailScreen", "navigateDetailScreen(Lkotlin/Pair;)V", 0, 15)));
            }
        }

        if (viewModel != null) {
            SingleLiveEvent touchEventDetail = viewModel.getTouchEventDetail();
            if (touchEventDetail != null) {
                androidx.lifecycle.LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                touchEventDetail.observe(viewLifecycleOwner, new ObserverDispatcher(19, new FunctionAdapter(1, this, HistoryFragment.class, "navigateDetailScreen", "navigateDetailScreen(Lkotlin/Pair;)V", 0, 16)));
            }
        }

        if (viewModel != null) {
            SingleLiveEvent networkRequestDetail = viewModel.getNetworkRequestDetail();
            if (networkRequestDetail != null) {
                androidx.lifecycle.LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                networkRequestDetail.observe(viewLifecycleOwner, new ObserverDispatcher(20, new FunctionAdapter(1, this, HistoryFragment.class, "navigateDetailScreen", "navigateDetailScreen(Lkotlin/Pair;)V", 0, 17)));
            }
        }

        if (viewModel != null) {
            SingleLiveEvent logEventDetail = viewModel.getLogEventDetail();
            if (logEventDetail != null) {
                androidx.lifecycle.LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                logEventDetail.observe(viewLifecycleOwner, new ObserverDispatcher(21, new FunctionAdapter(1, this, HistoryFragment.class, "navigateDetailScreen", "navigateDetailScreen(Lkotlin/Pair;)V", 0, 18)));
            }
        }

        if (viewModel != null) {
            SingleLiveEvent notificationEventDetail = viewModel.getNotificationEventDetail();
            if (notificationEventDetail != null) {
                androidx.lifecycle.LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                notificationEventDetail.observe(viewLifecycleOwner, new ObserverDispatcher(12, new FunctionAdapter(1, this, HistoryFragment.class, "navigateDetailScreen", "navigateDetailScreen(Lkotlin/Pair;)V", 0, 19)));
            }
        }

        if (viewModel != null) {
            SingleLiveEvent consoleLogEventDetail = viewModel.getConsoleLogEventDetail();
            if (consoleLogEventDetail != null) {
                androidx.lifecycle.LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                consoleLogEventDetail.observe(viewLifecycleOwner, new ObserverDispatcher(13, new FunctionAdapter(1, this, HistoryFragment.class, "navigateDetailScreen", "navigateDetailScreen(Lkotlin/Pair;)V", 0, 20)));
            }
        }

        if (viewModel != null) {
            // onShareMenuClick calls exportActivityLog on this view model; File values emitted
            // here go to shareFile.
            SingleLiveEvent exportedFile = viewModel.getExportedFile();
            if (exportedFile != null) {
                androidx.lifecycle.LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                exportedFile.observe(viewLifecycleOwner, new ObserverDispatcher(14, new FunctionAdapter(1, this, HistoryFragment.class, "shareFile", "shareFile(Ljava/io/File;)V", 0, 21)));
            }
        }

        if (viewModel != null) {
            // Close event values are passed to showUnreadBadge, so they must be Booleans: true
            // shows the toolbar badge and false hides it.
            SingleLiveEvent closeEvent = viewModel.getCloseEvent();
            if (closeEvent != null) {
                androidx.lifecycle.LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                closeEvent.observe(viewLifecycleOwner, new ObserverDispatcher(15, new FunctionAdapter(1, this, HistoryFragment.class, "showUnreadBadge", "showUnreadBadge(Z)V", 0, 12)));
            }
        }
    }

    /**
     * Looks the badge up through the toolbar frame on every call; once the view is gone, getView
     * returns null and the call does nothing.
     */
    private final void showUnreadBadge(boolean hasUnread) {
        View view = getView();
        FrameLayout toolbarFrame =
                view != null ? view.findViewById(R.id.shake_sdk_toolbar_root) : null;

        ImageView badge =
                toolbarFrame != null ? toolbarFrame.findViewById(R.id.shake_sdk_toolbar_badge) : null;

        if (hasUnread) {
            if (badge != null) {
                badge.setVisibility(View.VISIBLE);
            }
        } else {
            if (badge != null) {
                badge.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces the adapter's list with the state's items on every emission of the items stream.
     */
    private final void updateUI(ShakeUi state) {
        adapter.submitList(state.getItems());
    }

    /**
     * When no navigator is available, the detail event is dropped. For example, a Pair of 3 and a
     * five-entry list becomes showActivityHistoryDetail(3, list).
     */
    private final void navigateDetailScreen(kotlin.Pair detail) {
        ShakeNavigator navigator = getNavigator();
        if (navigator != null) {
            navigator.showActivityHistoryDetail(((Number) detail.getFirst()).intValue(), (ArrayList) detail.getSecond());
        }
    }

    /**
     * With no Context, as when the fragment is detached, the file is not shared and no error is
     * raised.
     */
    private final void shareFile(File file) {
        Context context = getContext();
        if (context != null) {
            FileShareHelper.INSTANCE.shareFile(context, file);
        }
    }

    /**
     * If the recycler view is not found, the adapter stays unattached and no scroll listener is
     * added.
     */
    private final void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        View view = getView();
        RecyclerView recyclerView = null;

        if (view != null) {
            recyclerView = view.findViewById(R.id.shake_sdk_recycler_ui);
        }

        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            recyclerView.setNestedScrollingEnabled(false);
            // Tells RecyclerView that adapter changes will not change its own size, so it can skip
            // a relayout of itself on updates.
            recyclerView.setHasFixedSize(true);
        }

        // Relies on setupToolbar having created the listener first. With a null listener
        // nothing is attached.
        ScrollFadeListener listener = titleFadeListener;
        if (listener != null && recyclerView != null) {
            recyclerView.addOnScrollListener(listener);
        }
    }

    private final void setupToolbar() {
        FrameLayout toolbarFrame = null;
        androidx.appcompat.widget.Toolbar toolbar =
                null;

        View view = getView();
        if (view != null) {
            toolbarFrame = (FrameLayout) view.findViewById(R.id.shake_sdk_toolbar_root);
        }

        if (toolbarFrame != null) {
            toolbar = (androidx.appcompat.widget.Toolbar) toolbarFrame.findViewById(R.id.shake_sdk_toolbar);
        }

        // Clearing first stops items from piling up when onViewCreated runs again for a recreated
        // view, since inflateMenu adds to whatever the menu already holds.
        if (toolbar != null) {
            Menu menu = toolbar.getMenu();
            if (menu != null) {
                menu.clear();
            }
        }

        if (toolbar != null) {
            toolbar.inflateMenu(R.menu.shake_sdk_menu_activity_history);
        }

        if (toolbar != null) {
            Context context = getContext();
            // A null Context passes null, which leaves the toolbar with no navigation icon.
            toolbar.setNavigationIcon(context == null ? null : androidx.core.content.ContextCompat.getDrawable(context, R.drawable.shake_sdk_ic_back));
        }

        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new NavigationClickListener(6, this));
        }

        if (toolbar != null) {
            final Menu menu = toolbar.getMenu();

            if (menu != null) {
                // Each action is looked up by id after inflation; an id absent from the inflated
                // menu leaves that action without a listener, and the other actions are still
                // wired.
                MenuItem filterItem = menu.findItem(R.id.shake_sdk_action_filter);
                if (filterItem != null) {
                    filterItem.setOnMenuItemClickListener(new ToolbarMenuClickListener(this, 0));
                }
            }
        }

        if (toolbar != null) {
            Menu menu = toolbar.getMenu();

            if (menu != null) {
                MenuItem shareItem = menu.findItem(R.id.shake_sdk_action_share);
                if (shareItem != null) {
                    shareItem.setOnMenuItemClickListener(new ToolbarMenuClickListener(this, 2));
                }
            }
        }

        if (toolbar != null) {
            Menu menu = toolbar.getMenu();

            if (menu != null) {
                MenuItem closeItem = menu.findItem(R.id.shake_sdk_action_close);
                if (closeItem != null) {
                    closeItem.setOnMenuItemClickListener(new ToolbarMenuClickListener(this, 1));
                }
            }
        }

        // The title view may be null here; it is passed to the fade listener below either way.
        final TextView textView = toolbarFrame != null ? (TextView) toolbarFrame.findViewById(R.id.shake_sdk_toolbar_title) : null;

        if (textView != null) {
            Context context = getContext();
            textView.setText(context == null ? null : context.getString(R.string.shake_sdk_activity_history_screen_title));
        }

        // Built even when textView is null, and replaces any listener from an earlier setup.
        titleFadeListener = new ScrollFadeListener(textView, 0, 2, null);
    }

    /**
     * Does nothing before viewModel exists or when buildFilterOptions returns null. Otherwise each
     * tap builds a new bottom sheet from the options as they stand at that moment.
     */
    private final void showFilterDialog() {
        List filterOptions = viewModel != null ? viewModel.buildFilterOptions() : null;

        if (filterOptions != null) {
            ToggleBottomSheet bottomSheet = new ToggleBottomSheet(R.string.shake_sdk_activity_history_dialog_filter_title, filterOptions);
            bottomSheet.setOnToggle(new ItemToggleOrFlowCheckFunction(0, this));

            // build receives getContext, which is null if the fragment is detached.
            IBaseView dialog = bottomSheet.build(getContext());
            dialog.show();
        }
    }

    private final void onNavigationClick(View viewClicked) {
        navigateBack();
    }

    /**
     * Returning true tells the menu that the click was handled.
     */
    private final boolean onFilterMenuClick(MenuItem item) {
        showFilterDialog();
        return true;
    }

    /**
     * Still returns true when viewModel is null, so the click is consumed even though nothing is
     * exported.
     */
    private final boolean onShareMenuClick(MenuItem item) {
        if (viewModel != null) {
            viewModel.exportActivityLog();
        }
        return true;
    }

    private final boolean onCloseMenuClick(MenuItem item) {
        close();
        return true;
    }

    // Static entry points used by the observer, listener and function adapter classes.
    public static final ActivityHistoryViewModel getViewModel(HistoryFragment fragment) {
        // Returns null when called before onViewCreated has created the view model.
        return fragment.viewModel;
    }

    /**
     * Each dispatch method forwards to the private member of the given fragment, which lets the
     * adapter and listener classes reach members that Java would otherwise hide from them.
     */
    public static final void dispatchNavigateDetailScreen(HistoryFragment fragment, kotlin.Pair detail) {
        fragment.navigateDetailScreen(detail);
    }

    public static final void dispatchShareFile(HistoryFragment fragment, File file) {
        fragment.shareFile(file);
    }

    public static final void dispatchShowUnreadBadge(HistoryFragment fragment, boolean hasUnread) {
        fragment.showUnreadBadge(hasUnread);
    }

    public static final void dispatchUpdateUI(HistoryFragment fragment, ShakeUi state) {
        fragment.updateUI(state);
    }

    public static void dispatchNavigationClick(HistoryFragment fragment, View viewClicked) {
        fragment.onNavigationClick(viewClicked);
    }

    public static boolean dispatchFilterMenuClick(HistoryFragment fragment, MenuItem item) {
        return fragment.onFilterMenuClick(item);
    }

    public static boolean dispatchCloseMenuClick(HistoryFragment fragment, MenuItem item) {
        return fragment.onCloseMenuClick(item);
    }

    public static boolean dispatchShareMenuClick(HistoryFragment fragment, MenuItem item) {
        return fragment.onShareMenuClick(item);
    }

    /**
     * These take a FunctionAdapter and forward it to parameters typed Function1, so FunctionAdapter
     * must be assignable to Function1 for these calls to compile.
     */
    public static void observeExportedFile(FunctionAdapter function, Object value) {
        // Each observe method forwards to its private invoke counterpart; the pairs differ only in
        // name.
        invokeExportedFile(function, value);
    }

    public static void observeConsoleLogEventDetail(FunctionAdapter function, Object value) {
        invokeConsoleLogEventDetail(function, value);
    }

    public static void observeNetworkRequestDetail(FunctionAdapter function, Object value) {
        invokeNetworkRequestDetail(function, value);
    }

    public static void observeTouchEventDetail(FunctionAdapter function, Object value) {
        invokeTouchEventDetail(function, value);
    }

    public static void observeNotificationEventDetail(FunctionAdapter function, Object value) {
        invokeNotificationEventDetail(function, value);
    }

    public static void observeLogEventDetail(FunctionAdapter function, Object value) {
        invokeLogEventDetail(function, value);
    }

    public static void observeActivityEventDetail(FunctionAdapter function, Object value) {
        invokeActivityEventDetail(function, value);
    }

    public static void observeCloseEvent(FunctionAdapter function, Object value) {
        invokeCloseEvent(function, value);
    }

    public static void observeItems(FunctionAdapter function, Object value) {
        invokeItems(function, value);
    }

    public static void observeSystemEventDetail(FunctionAdapter function, Object value) {
        invokeSystemEventDetail(function, value);
    }

    private static final void invokeExportedFile(Function1 function, Object value) {
        // Fails with an exception when function is null; value is passed on as received, null
        // included, and its type is checked only by the handler the function wraps.
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    private static final void invokeConsoleLogEventDetail(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    private static final void invokeNetworkRequestDetail(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    private static final void invokeTouchEventDetail(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    private static final void invokeNotificationEventDetail(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    private static final void invokeLogEventDetail(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    private static final void invokeActivityEventDetail(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    private static final void invokeCloseEvent(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    private static final void invokeItems(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    private static final void invokeSystemEventDetail(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }
}
