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

/**
 * Activity history screen: binds a list adapter, a toolbar menu and view-model event streams to
 * this fragment's methods.
 */
public final class HistoryFragment extends BaseFragment {
    /**
     * Created once per fragment instance, so the same adapter is re-attached when the view is
     * recreated.
     */
    private ActivityHistoryAdapter adapter = new ActivityHistoryAdapter();

    private ActivityHistoryViewModel viewModel;
    private NewTicketViewModel reportViewModel;

    /**
     * Set by setupToolbar and read by setupRecyclerView. It stays null until setupToolbar has run
     * at least once.
     */
    private ScrollFadeListener itemDecoration;

    public HistoryFragment() {
        super(R.layout.shake_sdk_activity_history_fragment, null, 2, null);
    }

    /**
     * Read once when the fragment is constructed. When it is null, no NewTicketViewModel is looked
     * up and the blank report below is used.
     */
    private final androidx.lifecycle.ViewModelStore reportLiveData = ServiceLocator.getViewModelStore();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setupToolbar must run before setupRecyclerView. Otherwise itemDecoration is still null
        // on the first view creation and the recycler gets no ScrollFadeListener.
        setupToolbar();
        setupRecyclerView();

        // reportViewModel is resolved against reportLiveData, not this fragment. It stays null
        // when reportLiveData is null.
        reportViewModel = reportLiveData == null ? null : (NewTicketViewModel) new androidx.lifecycle.ViewModelProvider(reportLiveData, ViewModelFactory.INSTANCE.createFormViewModel(new ShakeReport())).get(NewTicketViewModel.class);

        ShakeReport report = reportViewModel != null ? reportViewModel.getShakeReport() : null;
        // Fallback so createActivityHistoryViewModel always receives a non-null report, built with the same
        // arguments as the one above.
        if (report == null) {
            report = new ShakeReport();
        }

        // Unlike reportViewModel, this view model is resolved against this fragment itself.
        viewModel = (ActivityHistoryViewModel) new androidx.lifecycle.ViewModelProvider(this, ViewModelFactory.INSTANCE.createActivityHistoryViewModel(report)).get(ActivityHistoryViewModel.class);

        // Every observer here is registered with the view's lifecycle owner, so each onViewCreated
        // adds observers tied to the current view only.
        final androidx.lifecycle.LiveData items = viewModel.getItems();
        if (items != null) {
            items.observe(getViewLifecycleOwner(), new ObserverDispatcher(16, new FunctionAdapter(1, this, HistoryFragment.class, "updateUI", "updateUI(Lcom/syvinor/shake/internal/ui/base/components/ShakeUi;)V", 0, 13)));
        }

        // Each detail stream below is observed the same way, and each registration is skipped when
        // the view model or the stream is null.
        ActivityHistoryViewModel viewModel2 = viewModel;
        if (viewModel2 != null) {
            SingleLiveEvent systemEventDetail = viewModel2.getSystemEventDetail();
            if (systemEventDetail != null) {
                androidx.lifecycle.LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                systemEventDetail.observe(viewLifecycleOwner, new ObserverDispatcher(17, new FunctionAdapter(1, this, HistoryFragment.class, "navigateDetailScreen", "navigateDetailScreen(Lkotlin/Pair;)V", 0, 14)));
            }
        }

        ActivityHistoryViewModel viewModel3 = viewModel;
        if (viewModel3 != null) {
            SingleLiveEvent activityEventDetail = viewModel3.getActivityEventDetail();
            if (activityEventDetail != null) {
                androidx.lifecycle.LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner2, "viewLifecycleOwner");
                activityEventDetail.observe(viewLifecycleOwner2, new ObserverDispatcher(18, new FunctionAdapter(1, this, HistoryFragment.class, "navigateDetailScreen", "navigateDetailScreen(Lkotlin/Pair;)V", 0, 15)));
            }
        }

        ActivityHistoryViewModel viewModel4 = viewModel;
        if (viewModel4 != null) {
            SingleLiveEvent touchEventDetail = viewModel4.getTouchEventDetail();
            if (touchEventDetail != null) {
                androidx.lifecycle.LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner3, "viewLifecycleOwner");
                touchEventDetail.observe(viewLifecycleOwner3, new ObserverDispatcher(19, new FunctionAdapter(1, this, HistoryFragment.class, "navigateDetailScreen", "navigateDetailScreen(Lkotlin/Pair;)V", 0, 16)));
            }
        }

        ActivityHistoryViewModel viewModel5 = viewModel;
        if (viewModel5 != null) {
            SingleLiveEvent networkRequestDetail = viewModel5.getNetworkRequestDetail();
            if (networkRequestDetail != null) {
                androidx.lifecycle.LifecycleOwner viewLifecycleOwner4 = getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner4, "viewLifecycleOwner");
                networkRequestDetail.observe(viewLifecycleOwner4, new ObserverDispatcher(20, new FunctionAdapter(1, this, HistoryFragment.class, "navigateDetailScreen", "navigateDetailScreen(Lkotlin/Pair;)V", 0, 17)));
            }
        }

        ActivityHistoryViewModel viewModel6 = viewModel;
        if (viewModel6 != null) {
            SingleLiveEvent logEventDetail = viewModel6.getLogEventDetail();
            if (logEventDetail != null) {
                androidx.lifecycle.LifecycleOwner viewLifecycleOwner5 = getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner5, "viewLifecycleOwner");
                logEventDetail.observe(viewLifecycleOwner5, new ObserverDispatcher(21, new FunctionAdapter(1, this, HistoryFragment.class, "navigateDetailScreen", "navigateDetailScreen(Lkotlin/Pair;)V", 0, 18)));
            }
        }

        ActivityHistoryViewModel viewModel7 = viewModel;
        if (viewModel7 != null) {
            SingleLiveEvent notificationEventDetail = viewModel7.getNotificationEventDetail();
            if (notificationEventDetail != null) {
                androidx.lifecycle.LifecycleOwner viewLifecycleOwner6 = getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner6, "viewLifecycleOwner");
                notificationEventDetail.observe(viewLifecycleOwner6, new ObserverDispatcher(12, new FunctionAdapter(1, this, HistoryFragment.class, "navigateDetailScreen", "navigateDetailScreen(Lkotlin/Pair;)V", 0, 19)));
            }
        }

        ActivityHistoryViewModel viewModel8 = viewModel;
        if (viewModel8 != null) {
            SingleLiveEvent consoleLogEventDetail = viewModel8.getConsoleLogEventDetail();
            if (consoleLogEventDetail != null) {
                androidx.lifecycle.LifecycleOwner viewLifecycleOwner7 = getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner7, "viewLifecycleOwner");
                consoleLogEventDetail.observe(viewLifecycleOwner7, new ObserverDispatcher(13, new FunctionAdapter(1, this, HistoryFragment.class, "navigateDetailScreen", "navigateDetailScreen(Lkotlin/Pair;)V", 0, 20)));
            }
        }

        // Each exported file emitted here is handed to the sharing path.
        ActivityHistoryViewModel viewModel9 = viewModel;
        if (viewModel9 != null) {
            SingleLiveEvent exportedFile = viewModel9.getExportedFile();
            if (exportedFile != null) {
                androidx.lifecycle.LifecycleOwner viewLifecycleOwner8 = getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner8, "viewLifecycleOwner");
                exportedFile.observe(viewLifecycleOwner8, new ObserverDispatcher(14, new FunctionAdapter(1, this, HistoryFragment.class, "shareFile", "shareFile(Ljava/io/File;)V", 0, 21)));
            }
        }

        // Values on closeEvent are passed on as the boolean argument named in the signature string
        // below.
        ActivityHistoryViewModel viewModel10 = viewModel;
        if (viewModel10 != null) {
            SingleLiveEvent closeEvent = viewModel10.getCloseEvent();
            if (closeEvent != null) {
                androidx.lifecycle.LifecycleOwner viewLifecycleOwner9 = getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner9, "viewLifecycleOwner");
                closeEvent.observe(viewLifecycleOwner9, new ObserverDispatcher(15, new FunctionAdapter(1, this, HistoryFragment.class, "showUnreadBadge", "showUnreadBadge(Z)V", 0, 12)));
            }
        }
    }

    /**
     * Shows the badge when hasUnread is true; otherwise it uses GONE so the badge takes no toolbar
     * space. Does nothing if the view, the toolbar root or the badge is missing.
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
     * Replaces the adapter's list with the items carried by the state.
     */
    private final void showReportList(ShakeUi updateUIState) {
        adapter.submitList(updateUIState.getItems());
    }

    /**
     * Expects a pair whose first value is a Number, read as an int, and whose second value is an
     * ArrayList. Any other shape fails the casts. Does nothing without a navigator.
     */
    private final void navigateToDetail(kotlin.Pair detail) {
        ShakeNavigator navigator = getNavigator();
        if (navigator != null) {
            navigator.showActivityHistoryDetail(((Number) detail.getFirst()).intValue(), (ArrayList) detail.getSecond());
        }
    }

    /**
     * Skipped when the fragment has no context, for example after it is detached.
     */
    private final void shareFile(File file) {
        Context context = getContext();
        if (context != null) {
            FileShareHelper.INSTANCE.shareFile(context, file);
        }
    }

    /**
     * Needs the fragment's view, so it only has an effect once onViewCreated has started.
     */
    private final void setupRecyclerView() {
        getContext();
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
            // Tells the RecyclerView that changes to the adapter's contents do not change its own
            // size.
            recyclerView.setHasFixedSize(true);
        }

        // Relies on setupToolbar having created the decoration first. With a null decoration
        // nothing is attached.
        ScrollFadeListener decoration = itemDecoration;
        if (decoration != null && recyclerView != null) {
            recyclerView.addOnScrollListener(decoration);
        }
    }

    /**
     * Finds the toolbar inside the current view. Every step is skipped when the toolbar root or
     * the toolbar is absent.
     */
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

        if (toolbar != null) {
            Menu menu = toolbar.getMenu();
            if (menu != null) {
                // Clearing before inflating keeps a repeated call from adding the menu items
                // twice.
                menu.clear();
            }
        }

        if (toolbar != null) {
            toolbar.inflateMenu(R.menu.shake_sdk_menu_activity_history);
        }

        if (toolbar != null) {
            Context context = getContext();
            // The navigation icon is set to null when there is no context.
            toolbar.setNavigationIcon(context == null ? null : androidx.core.content.ContextCompat.getDrawable(context, R.drawable.shake_sdk_ic_back));
        }

        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new NavigationClickListener(6, this));
        }

        if (toolbar != null) {
            // Listeners are looked up after inflateMenu, because the items exist only once the
            // menu resource has been inflated.
            final Menu menu2 = toolbar.getMenu();

            if (menu2 != null) {
                MenuItem filterItem = menu2.findItem(R.id.shake_sdk_action_filter);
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

        final TextView textView = toolbarFrame != null ? (TextView) toolbarFrame.findViewById(R.id.shake_sdk_toolbar_title) : null;

        if (textView != null) {
            Context context = getContext();
            // The title text is null when there is no context.
            textView.setText(context == null ? null : context.getString(R.string.shake_sdk_activity_history_screen_title));
        }

        // Wraps the title view, which may be null. A new instance replaces the previous one on
        // every call.
        itemDecoration = new ScrollFadeListener(textView, 0, 2, null);
    }

    /**
     * Opens no dialog when there is no view model or it returns no filter options.
     */
    private final void showFilterDialog() {
        ActivityHistoryViewModel viewModel2 = viewModel;
        List filterOptions = viewModel2 != null ? viewModel2.buildFilterOptions() : null;

        if (filterOptions != null) {
            ToggleBottomSheet bottomSheet = new ToggleBottomSheet(R.string.shake_sdk_activity_history_dialog_filter_title, filterOptions);
            bottomSheet.setOnToggle(new ItemToggleOrFlowCheckFunction(0, this));

            IBaseView systemUiCompat = bottomSheet.build(getContext());
            systemUiCompat.show();
        }
    }

    private final void onNavigationClick(View viewClicked) {
        navigateBack();
    }

    /**
     * Always returns true, so the click counts as handled.
     */
    private final boolean onFilterMenuClick(MenuItem menu) {
        showFilterDialog();
        return true;
    }

    /**
     * Returns true even when there is no view model and nothing runs.
     */
    private final boolean onShareMenuClick(MenuItem menu) {
        ActivityHistoryViewModel viewModel2 = viewModel;
        if (viewModel2 != null) {
            viewModel2.exportActivityLog();
        }
        return true;
    }

    private final boolean onCloseMenuClick(MenuItem menu) {
        close();
        return true;
    }

    // Static entry points used by the observer, listener and function adapter classes.
    public static final ActivityHistoryViewModel getViewModel(HistoryFragment fragment) {
        // Null until onViewCreated has created the view model.
        return fragment.viewModel;
    }

    public static final void dispatchNavigateToDetail(HistoryFragment fragment, kotlin.Pair detail) {
        fragment.navigateToDetail(detail);
    }

    public static final void dispatchShareFile(HistoryFragment fragment, File file) {
        fragment.shareFile(file);
    }

    public static final void dispatchShowUnreadBadge(HistoryFragment fragment, boolean hasUnread) {
        fragment.showUnreadBadge(hasUnread);
    }

    public static final void dispatchShowReportList(HistoryFragment fragment, ShakeUi updateUIState) {
        fragment.showReportList(updateUIState);
    }

    public static void dispatchNavigationClick(HistoryFragment fragment, View viewClicked) {
        fragment.onNavigationClick(viewClicked);
    }

    public static boolean dispatchFilterMenuClick(HistoryFragment fragment, MenuItem menu) {
        return fragment.onFilterMenuClick(menu);
    }

    public static boolean dispatchCloseMenuClick(HistoryFragment fragment, MenuItem menu) {
        return fragment.onCloseMenuClick(menu);
    }

    public static boolean dispatchShareMenuClick(HistoryFragment fragment, MenuItem menu) {
        return fragment.onShareMenuClick(menu);
    }

    /**
     * These take a FunctionAdapter and forward it to parameters typed Function1, so FunctionAdapter
     * must be assignable to Function1 for these calls to compile.
     */
    public static void observeClear(FunctionAdapter function, Object o) {
        invokeClear(function, o);
    }

    public static void observeBadge(FunctionAdapter function, Object o) {
        invokeBadge(function, o);
    }

    public static void observeFilter(FunctionAdapter function, Object o) {
        invokeFilter(function, o);
    }

    public static void observeNavigate(FunctionAdapter function, Object o) {
        invokeNavigate(function, o);
    }

    public static void observeReportList(FunctionAdapter function, Object o) {
        invokeReportList(function, o);
    }

    public static void observeShare(FunctionAdapter function, Object o) {
        invokeShare(function, o);
    }

    public static void observeShareAction(FunctionAdapter function, Object o) {
        invokeShareAction(function, o);
    }

    public static void observeCloseAction(FunctionAdapter function, Object o) {
        invokeCloseAction(function, o);
    }

    public static void observeDetailNavigation(FunctionAdapter function, Object o) {
        invokeDetailNavigation(function, o);
    }

    public static void observeUpdateUi(FunctionAdapter function, Object o) {
        invokeUpdateUi(function, o);
    }

    /**
     * All ten invoke helpers share this exact body; only their names differ.
     */
    private static final void invokeClear(Function1 function, Object obj) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(obj);
    }

    private static final void invokeBadge(Function1 function, Object obj) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(obj);
    }

    private static final void invokeFilter(Function1 function, Object obj) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(obj);
    }

    private static final void invokeNavigate(Function1 function, Object obj) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(obj);
    }

    private static final void invokeReportList(Function1 function, Object obj) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(obj);
    }

    private static final void invokeShare(Function1 function, Object obj) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(obj);
    }

    private static final void invokeShareAction(Function1 function, Object obj) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(obj);
    }

    private static final void invokeCloseAction(Function1 function, Object obj) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(obj);
    }

    private static final void invokeDetailNavigation(Function1 function, Object obj) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(obj);
    }

    private static final void invokeUpdateUi(Function1 function, Object obj) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(obj);
    }
}
