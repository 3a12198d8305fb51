/*
 * Drives the new-ticket form screen. It reads a pending draft (screenshot path, video path,
 * report) from the service locator, builds a view model around that report, and feeds the view
 * model's form state into a recycler view adapter. onViewCreated must run its steps in order:
 * build the views, resolve the view model, subscribe the fragment's callbacks to the view model's
 * streams, and only then pass in the draft attachments. The callbacks show dialogs and bottom
 * sheets, forward actions to the navigator, toggle the submit button, or open attached files. The
 * viewModel field is shared by every callback and is null-checked wherever it is used.
 */
package com.syvinor.shake.internal;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.syvinor.shake.ShakeResources;
import com.syvinor.shake.internal.domain.models.Attachment;
import com.syvinor.shake.internal.domain.models.ShakeReport;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Passes its layout resource up to BaseFragment through the no-argument constructor, so the view
 * exists by the time onViewCreated looks up views by id.
 */
public final class NewTicketFragment extends BaseFragment {

    /**
     * Stays null until onViewCreated resolves it. It also stays null if the locator gives no
     * ViewModelStore, so every reader checks it first.
     */
    private NewTicketViewModel viewModel;
    /**
     * Written only by setupToolbar and read only by setupRecyclerView, which adds it as the list's
     * scroll listener.
     */
    private ScrollFadeListener titleFadeListener;
    /**
     * Both lookups happen once, at construction; reportDraft may be null and is checked before
     * use.
     */
    private final androidx.lifecycle.ViewModelStore viewModelStore = ServiceLocator.getViewModelStore();
    private final ReportDraft reportDraft = ServiceLocator.getReportDraft();
    /**
     * One adapter for the fragment's whole life. setupRecyclerView attaches it and updateUi
     * submits to it, so new form state reaches the visible list without re-binding the recycler
     * view.
     */
    private final InputComponentAdapter adapter = new InputComponentAdapter();
    /**
     * Registered in a field initializer, which runs during construction; the Activity Result API
     * requires registration before the fragment is created. The GetContent contract delivers the
     * chosen content Uri, or null when the user backs out.
     */
    private final androidx.activity.result.ActivityResultLauncher attachmentPicker =
            registerForActivityResult(
                    new androidx.activity.result.contract.ActivityResultContracts.GetContent(),
                    new ActivityResultHandler(4, this));

    /**
     * The layout id is the only thing the base class receives here.
     */
    public NewTicketFragment() {
        super(ShakeResources.layout.shake_sdk_new_ticket_fragment);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // requireActivity throws if no activity is attached. By onCreate the fragment is already
        // attached, so this call is expected to succeed.
        BackNavigationTracker.INSTANCE.attach(requireActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Fails fast if the framework passes a null view, before any lookup on it.
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);

        // The toolbar must be set up before the recycler view, because setupToolbar creates
        // titleFadeListener and setupRecyclerView only attaches it if it is already non-null;
        // with the calls swapped, the title fade listener would never be added.
        setupToolbar();
        setupRecyclerView();
        setupSubmitButton();

        String videoUrl;
        String screenshotUrl;
        ShakeReport report = null;
        // The draft's screenshot is what later goes to addScreenshotAttachment and its video to
        // addVideoAttachment. Each falls back to an empty string, never null, when the draft or
        // the field is missing.
        if (reportDraft != null) {
            String screenshot = reportDraft.getScreenshot();
            if (screenshot == null) {
                screenshotUrl = "";
            } else {
                screenshotUrl = screenshot;
            }

            String video = reportDraft.getVideo();
            if (video == null) {
                videoUrl = "";
            } else {
                videoUrl = video;
            }

            report = reportDraft.getReport();
        } else {
            screenshotUrl = "";
            videoUrl = "";
        }
        if (report == null) {
            // Empty report used when no draft is available
            report = new ShakeReport();
        }

        // ViewModelProvider.get returns the instance already held in the store for
        // NewTicketViewModel, if one exists. So the factory, and with it this report, only matters
        // the first time the view model is created, not when the view is rebuilt. If the store is
        // null, no provider is made, viewModel stays null and every subscription and attachment
        // call below is skipped.
        androidx.lifecycle.ViewModelStore store = viewModelStore;
        NewTicketViewModel model = null;
        androidx.lifecycle.ViewModelProvider provider;
        if (store != null) {
            provider = new androidx.lifecycle.ViewModelProvider(store, ViewModelFactory.INSTANCE.createFormViewModel(report));
        } else {
            provider = null;
        }
        if (provider != null) {
            model = (NewTicketViewModel) provider.get(NewTicketViewModel.class);
        }
        viewModel = model;

        // Every observer below is bound to the view lifecycle owner. They are removed when the
        // view is destroyed, so a later onViewCreated re-subscribes without stacking duplicate
        // observers.
        androidx.lifecycle.LiveData liveData;
        if (viewModel != null) {
            liveData = viewModel.getFormState();
            if (liveData != null) {
                // Each new form state goes to updateUi, which replaces the adapter's list.
                liveData.observe(
                        getViewLifecycleOwner(),
                        new LiveDataValueObserver(
                                new MultiCaseBooleanFunction(1, this, NewTicketFragment.class, "updateUi", "updateUi(Lcom/syvinor/shake/internal/ShakeUi;)V", 0, 9),
                                12));
            }
        }

        // The single events below are each subscribed the same way: fetch the event, check the
        // owner is non-null, then observe. Form state, picker requests and submit availability are
        // the exceptions; they are observed as plain LiveData.
        SingleLiveEvent event;
        if (viewModel != null) {
            event = viewModel.getFileAttachEvent();
            if (event != null) {
                // A request to add an attachment opens the three-option sheet in
                // showAttachmentsDialog.
                LiveDataValueObserver observer = new LiveDataValueObserver(
                        new MultiCaseBooleanFunction(1, this, NewTicketFragment.class, "showAttachmentsDialog", "showAttachmentsDialog(Z)V", 0, 10),
                        17);
                androidx.lifecycle.LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                event.observe(viewLifecycleOwner, observer);
            }
        }
        if (viewModel != null) {
            event = viewModel.getVideoAttachEvent();
            if (event != null) {
                LiveDataValueObserver observer = new LiveDataValueObserver(
                        new MultiCaseBooleanFunction(1, this, NewTicketFragment.class, "showVideoAttachment", "showVideoAttachment(Lcom/syvinor/shake/internal/domain/models/Attachment;)V", 0, 11),
                        4);
                androidx.lifecycle.LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                event.observe(viewLifecycleOwner, observer);
            }
        }
        if (viewModel != null) {
            event = viewModel.getImageAttachEvent();
            if (event != null) {
                LiveDataValueObserver observer = new LiveDataValueObserver(
                        new MultiCaseBooleanFunction(1, this, NewTicketFragment.class, "showImageAttachment", "showImageAttachment(Lcom/syvinor/shake/internal/domain/models/Attachment;)V", 0, 12),
                        5);
                androidx.lifecycle.LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                event.observe(viewLifecycleOwner, observer);
            }
        }
        if (viewModel != null) {
            event = viewModel.getOtherAttachEvent();
            if (event != null) {
                LiveDataValueObserver observer = new LiveDataValueObserver(
                        new MultiCaseBooleanFunction(1, this, NewTicketFragment.class, "showOtherAttachment", "showOtherAttachment(Lcom/syvinor/shake/internal/domain/models/Attachment;)V", 0, 13),
                        6);
                androidx.lifecycle.LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                event.observe(viewLifecycleOwner, observer);
            }
        }
        if (viewModel != null) {
            liveData = viewModel.getPickerEvent();
            if (liveData != null) {
                liveData.observe(
                        getViewLifecycleOwner(),
                        new LiveDataValueObserver(
                                new MultiCaseBooleanFunction(1, this, NewTicketFragment.class, "showPickerItemsDialog", "showPickerItemsDialog(Lcom/syvinor/shake/internal/PickerComponent;)V", 0, 14),
                                7));
            }
        }
        if (viewModel != null) {
            event = viewModel.getInspectEvent();
            if (event != null) {
                LiveDataValueObserver observer = new LiveDataValueObserver(
                        new MultiCaseBooleanFunction(1, this, NewTicketFragment.class, "navigateInspect", "navigateInspect(Z)V", 0, 15),
                        8);
                androidx.lifecycle.LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                event.observe(viewLifecycleOwner, observer);
            }
        }
        if (viewModel != null) {
            event = viewModel.getLogoEvent();
            if (event != null) {
                LiveDataValueObserver observer = new LiveDataValueObserver(
                        new MultiCaseBooleanFunction(1, this, NewTicketFragment.class, "openShakeWebsite", "openShakeWebsite(Z)V", 0, 16),
                        9);
                androidx.lifecycle.LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                event.observe(viewLifecycleOwner, observer);
            }
        }
        // This event carries a long byte count, which showFileSizeLimitDialog turns into whole
        // megabytes for its message.
        if (viewModel != null) {
            event = viewModel.getFileTooLargeEvent();
            if (event != null) {
                LiveDataValueObserver observer = new LiveDataValueObserver(
                        new MultiCaseBooleanFunction(1, this, NewTicketFragment.class, "showFileSizeLimitDialog", "showFileSizeLimitDialog(J)V", 0, 17),
                        10);
                androidx.lifecycle.LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                event.observe(viewLifecycleOwner, observer);
            }
        }
        if (viewModel != null) {
            event = viewModel.getFileLimitEvent();
            if (event != null) {
                LiveDataValueObserver observer = new LiveDataValueObserver(
                        new MultiCaseBooleanFunction(1, this, NewTicketFragment.class, "showFilesNumLimitDialog", "showFilesNumLimitDialog(Z)V", 0, 4),
                        11);
                androidx.lifecycle.LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                event.observe(viewLifecycleOwner, observer);
            }
        }
        if (viewModel != null) {
            event = viewModel.getDrawingPromptEvent();
            if (event != null) {
                LiveDataValueObserver observer = new LiveDataValueObserver(
                        new MultiCaseBooleanFunction(1, this, NewTicketFragment.class, "showDrawingInfoDialog", "showDrawingInfoDialog(Z)V", 0, 5),
                        13);
                androidx.lifecycle.LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                event.observe(viewLifecycleOwner, observer);
            }
        }
        if (viewModel != null) {
            event = viewModel.getUnreadBadgeEvent();
            if (event != null) {
                LiveDataValueObserver observer = new LiveDataValueObserver(
                        new MultiCaseBooleanFunction(1, this, NewTicketFragment.class, "showUnreadBadge", "showUnreadBadge(Z)V", 0, 6),
                        14);
                androidx.lifecycle.LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                event.observe(viewLifecycleOwner, observer);
            }
        }
        if (viewModel != null) {
            event = viewModel.getSubmittedEvent();
            if (event != null) {
                LiveDataValueObserver observer = new LiveDataValueObserver(
                        new MultiCaseBooleanFunction(1, this, NewTicketFragment.class, "finishReport", "finishReport(Z)V", 0, 7),
                        15);
                androidx.lifecycle.LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                event.observe(viewLifecycleOwner, observer);
            }
        }
        // Submit availability drives both the button's enabled flag and its alpha through
        // setSendButtonEnabled.
        if (viewModel != null) {
            liveData = viewModel.getCanSubmit();
            if (liveData != null) {
                liveData.observe(
                        getViewLifecycleOwner(),
                        new LiveDataValueObserver(
                                new MultiCaseBooleanFunction(1, this, NewTicketFragment.class, "setSendButtonEnabled", "setSendButtonEnabled(Z)V", 0, 8),
                                16));
            }
        }

        // These calls come after every observer above is registered, so anything they cause the
        // view model to publish already has a subscriber. When there is no draft, the arguments
        // are empty strings, never null.
        if (viewModel != null) {
            viewModel.addScreenshotAttachment(screenshotUrl);
        }

        if (viewModel != null) {
            viewModel.addVideoAttachment(videoUrl);
        }

        if (viewModel != null) {
            // Runs last, after the attachments are added, so the drawing prompt observer is
            // already in place.
            viewModel.showDrawingPromptIfNeeded();
        }
    }

    /**
     * Static bridge that takes the fragment as an explicit first argument and returns to the
     * previous screen through the base class's navigateBack.
     */
    static final void onNavigationClicked(NewTicketFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.navigateBack();
    }

    /**
     * Returning true tells the menu framework the click was consumed, so no other handler also
     * processes the close item.
     */
    static final boolean onCloseMenuItemClicked(NewTicketFragment fragment, MenuItem item) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(item, "it");
        fragment.close();
        return true;
    }

    /**
     * If the view model was never resolved, a tap on submit does nothing.
     */
    static final void onSubmitClicked(NewTicketFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        NewTicketViewModel viewModel = fragment.viewModel;
        if (viewModel != null) {
            viewModel.onSubmitPressed();
        }
    }

    /**
     * A null uri means the picker closed without a choice, and it is ignored. Otherwise the chosen
     * content goes to the view model as an "other" attachment.
     */
    public static final void onFilePicked(NewTicketFragment fragment, Uri uri) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (uri != null) {
            NewTicketViewModel viewModel = fragment.viewModel;
            if (viewModel != null) {
                viewModel.addOtherAttachment(uri);
            }
        }
    }

    /**
     * Every lookup tolerates a missing view. The layout manager is set before the adapter so the
     * list can lay out its first items.
     */
    private final void setupRecyclerView() {
        RecyclerView recyclerView;
        View view = getView();
        if (view != null) {
            recyclerView = (RecyclerView) view.findViewById(ShakeResources.id.shake_sdk_recycler_ui);
        } else {
            recyclerView = null;
        }
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
        // The listener is non-null only if setupToolbar has already run, which is why
        // onViewCreated calls setupToolbar first.
        ScrollFadeListener listener = titleFadeListener;
        if (listener != null && recyclerView != null) {
            recyclerView.addOnScrollListener(listener);
        }
    }

    /**
     * The same id is cast to AppCompatButton here and to MaterialButton in setSendButtonEnabled.
     * Because MaterialButton extends AppCompatButton, the layout must hold a MaterialButton for
     * both casts to succeed.
     */
    private final void setupSubmitButton() {
        View submitBackground = null;
        int color;
        View view = getView();
        androidx.appcompat.widget.AppCompatButton submitButton;
        if (view != null) {
            submitButton = (androidx.appcompat.widget.AppCompatButton) view.findViewById(ShakeResources.id.shake_sdk_submit_button);
        } else {
            submitButton = null;
        }

        if (submitButton != null) {
            submitButton.setOnClickListener(new ClickListenerRouter(this, 0));
        }

        // The colored background is a separate view from the button itself, found by its own id.
        View root = getView();
        if (root != null) {
            submitBackground = root.findViewById(ShakeResources.id.shake_sdk_background_submit_button);
        }

        // Without a context the color falls back to 0, which as an ARGB int is fully transparent.
        Context context = getContext();
        if (context != null) {
            color = androidx.core.content.ContextCompat.getColor(context, ShakeResources.color.shake_sdk_primary_color);
        } else {
            color = 0;
        }

        if (submitBackground != null) {
            submitBackground.setBackgroundColor(color);
        }
    }

    /**
     * Loads the back icon before finding the views. The toolbar and title are searched inside the
     * toolbar root rather than the whole fragment view, and the close menu item is wired only if
     * the toolbar's menu contains it.
     */
    private final void setupToolbar() {
        Context context = getContext();
        Drawable backIcon;
        if (context != null) {
            backIcon = androidx.core.content.ContextCompat.getDrawable(context, ShakeResources.drawable.shake_sdk_ic_back);
        } else {
            backIcon = null;
        }
        View toolbarRoot;
        androidx.appcompat.widget.Toolbar toolbar;

        View view = getView();
        if (view != null) {
            toolbarRoot = (FrameLayout) view.findViewById(ShakeResources.id.shake_sdk_toolbar_root);
        } else {
            toolbarRoot = null;
        }

        if (toolbarRoot != null) {
            toolbar = (androidx.appcompat.widget.Toolbar) toolbarRoot.findViewById(ShakeResources.id.shake_sdk_toolbar);
        } else {
            toolbar = null;
        }

        if (toolbar != null) {
            toolbar.setNavigationIcon(backIcon);
        }

        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new ClickListenerRouter(this, 1));
        }

        // Each level (toolbar, menu, item) is null-checked, so a layout without the close action
        // still gets its navigation icon and title.
        Menu menu;
        if (toolbar != null) {
            menu = toolbar.getMenu();
            if (menu != null) {
                MenuItem item = menu.findItem(ShakeResources.id.shake_sdk_action_close);
                if (item != null) {
                    item.setOnMenuItemClickListener(new MenuItemClickHandler(this, 4));
                }
            }
        }

        TextView title;
        if (toolbarRoot != null) {
            title = (TextView) toolbarRoot.findViewById(ShakeResources.id.shake_sdk_toolbar_title);
        } else {
            title = null;
        }

        // With no context the title text is null; setText still runs and clears the view.
        if (title != null) {
            Context titleContext = getContext();
            int titleResId = ShakeResources.string.shake_sdk_new_ticket_title;
            String titleText;
            if (titleContext != null) {
                titleText = titleContext.getString(titleResId);
            } else {
                titleText = null;
            }
            title.setText(titleText);
        }

        // The listener is created even if the title view was not found, so it can be passed a null
        // title.
        titleFadeListener = new ScrollFadeListener(title, 0, 2, null);
    }

    /**
     * Dims and disables together, so the look always matches clickability. For example, false
     * gives alpha 0.3 and enabled false, and true gives alpha 1.0 and enabled true.
     */
    final void setSendButtonEnabled(boolean isEnabled) {
        MaterialButton button;
        View submitButton = getView();
        if (submitButton != null) {
            button = (MaterialButton) submitButton.findViewById(ShakeResources.id.shake_sdk_submit_button);
        } else {
            button = null;
        }

        if (button != null) {
            float alpha;
            if (isEnabled) {
                alpha = 1.0F;
            } else {
                alpha = 0.3F;
            }

            button.setAlpha(alpha);
            button.setEnabled(isEnabled);
        }
    }

    /**
     * The badge is looked up only inside the toolbar root; if either view is missing, neither
     * branch changes anything.
     */
    final void showUnreadBadge(boolean isVisible) {
        View possibleToolbar;
        ImageView unreadBadge = null;
        View view = getView();
        if (view != null) {
            possibleToolbar = (FrameLayout) view.findViewById(ShakeResources.id.shake_sdk_toolbar_root);
        } else {
            possibleToolbar = null;
        }

        if (possibleToolbar != null) {
            unreadBadge = (ImageView) possibleToolbar.findViewById(ShakeResources.id.shake_sdk_toolbar_badge);
        }

        if (isVisible) {
            if (unreadBadge != null) {
                unreadBadge.setVisibility(View.VISIBLE);
            }
        } else {
            if (unreadBadge != null) {
                // GONE, so the badge also stops taking up layout space.
                unreadBadge.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds a single-button message dialog. Each string is resolved separately and becomes null
     * without a context.
     */
    final void showFileSizeLimitDialog(long size) {
        Context context = getContext();
        String titleContent;
        if (context != null) {
            titleContent = context.getString(ShakeResources.string.shake_sdk_dialog_attachments_size_limit_title);
        } else {
            titleContent = null;
        }

        String messageContent;
        int attachmentLimitNumResId = ShakeResources.string.shake_sdk_dialog_attachments_size_limit_message;
        Context messageContext = getContext();
        // Integer division truncates to whole mebibytes. For example, 15728640 bytes gives "15",
        // and 1500000 bytes gives "1". The first format argument is the fixed string "10".
        if (messageContext != null) {
            // Size limit converted from bytes to megabytes
            messageContent = messageContext.getString(attachmentLimitNumResId, "10", String.valueOf(size / 1048576));
        } else {
            messageContent = null;
        }

        String buttonText;
        Context confirmContext = getContext();
        if (confirmContext != null) {
            buttonText = confirmContext.getString(ShakeResources.string.shake_sdk_dialog_attachments_limit_button);
        } else {
            buttonText = null;
        }

        // Only the title, message and confirm text are filled; the remaining constructor arguments
        // are null or false.
        MessageDialogContent content = new MessageDialogContent(titleContent, messageContent, buttonText, null, null, null, false);
        content.build(getContext()).show();
    }

    /**
     * Same dialog shape as the size-limit dialog, but the message takes only the fixed "10" as its
     * format argument.
     */
    final void showFilesNumLimitDialog(boolean show) {
        String titleContent;

        Context titleContext = getContext();
        if (titleContext != null) {
            titleContent = titleContext.getString(ShakeResources.string.shake_sdk_dialog_attachments_num_limit_title);
        } else {
            titleContent = null;
        }

        String messageContent;
        int attachmentLimitNumResId = ShakeResources.string.shake_sdk_dialog_attachments_num_limit_message;
        Context messageContext = getContext();
        if (messageContext != null) {
            messageContent = messageContext.getString(attachmentLimitNumResId, "10");
        } else {
            messageContent = null;
        }

        String buttonText;
        Context confirmContext = getContext();
        if (confirmContext != null) {
            buttonText = confirmContext.getString(ShakeResources.string.shake_sdk_dialog_attachments_limit_button);
        } else {
            buttonText = null;
        }

        MessageDialogContent content = new MessageDialogContent(titleContent, messageContent, buttonText, null, null, null, false);
        content.build(getContext()).show();
    }

    /**
     * Builds the drawing-info dialog from three string resources, each looked up with a fresh
     * getContext call.
     */
    final void showDrawingInfoDialog(boolean show) {
        String message;
        String title;
        String confirmText;
        Context buttonContext;
        Context messageContext;

        Context titleContext = getContext();
        if (titleContext != null) {
            title = titleContext.getString(ShakeResources.string.shake_sdk_dialog_drawing_info_title);
        } else {
            title = null;
        }
        if ((messageContext = getContext()) != null) {
            message = messageContext.getString(ShakeResources.string.shake_sdk_dialog_drawing_info_message);
        } else {
            message = null;
        }
        if ((buttonContext = getContext()) != null) {
            confirmText = buttonContext.getString(ShakeResources.string.shake_sdk_dialog_drawing_info_button);
        } else {
            confirmText = null;
        }

        // Shown as a single-button message dialog with the same shape as the two limit dialogs.
        MessageDialogContent content = new MessageDialogContent(title, message, confirmText, null, null, null, false);
        content.build(getContext()).show();
    }

    /**
     * Opens the inspect screen through the base class's navigator; it does nothing if there is no
     * navigator.
     */
    final void navigateInspect(boolean open) {
        ShakeNavigator navigator = getNavigator();
        if (navigator != null) {
            navigator.showInspect();
        }
    }

    /**
     * Closes the flow through the navigator's closeShakeAndNotify; without a navigator the event
     * has no effect.
     */
    final void finishReport(boolean submitted) {
        ShakeNavigator navigator = getNavigator();
        if (navigator != null) {
            navigator.closeShakeAndNotify();
        }
    }

    /**
     * Reads the link through the activity rather than the fragment's context.
     */
    final void openShakeWebsite(boolean open) {
        String link;
        Context ctx = getActivity();
        if (ctx != null) {
            link = ctx.getString(ShakeResources.string.shake_sdk_logo_link);
        } else {
            link = null;
        }

        // Context.getString never returns null, so link is non-null only when getActivity was
        // non-null. That makes the following requireActivity call succeed.
        if (link != null) {
            androidx.fragment.app.FragmentActivity activity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");

            ScreenStateUtils.openUrl(activity, link);
        }
    }

    /**
     * Builds a bottom sheet of three items with ids 0, 1 and 2, in the order screenshot, screen
     * recording, browse files. Unlike the message dialogs, it uses requireContext, which throws if
     * the fragment is detached when the event arrives.
     */
    final void showAttachmentsDialog(boolean show) {
        ListDialogItem screenshotItem;

        ArrayList listItems = new ArrayList();

        String screenshotText = requireContext().getString(ShakeResources.string.shake_sdk_dialog_add_attachment_grab_screenshot);
        Intrinsics.checkNotNullExpressionValue(screenshotText, "requireContext().getStri\u2026tachment_grab_screenshot)");

        Context screenshotContext = requireContext();
        int iconImageResId = ShakeResources.drawable.shake_sdk_ic_add_attachment_grab_screenshot;
        Drawable screenshotIcon = androidx.core.content.ContextCompat.getDrawable(screenshotContext, iconImageResId);

        // The id given to each ListDialogItem is what tells the options apart; they stay in the
        // order added.
        screenshotItem = new ListDialogItem(0, screenshotText, screenshotIcon);
        listItems.add(screenshotItem);

        String recordText = requireContext().getString(ShakeResources.string.shake_sdk_dialog_add_attachment_record_screen);
        Intrinsics.checkNotNullExpressionValue(recordText, "requireContext().getStri\u2026attachment_record_screen)");

        Drawable recordIcon = androidx.core.content.ContextCompat.getDrawable(requireContext(), ShakeResources.drawable.shake_sdk_ic_add_attachment_record_screen);

        ListDialogItem recordItem = new ListDialogItem(1, recordText, recordIcon);
        listItems.add(recordItem);

        String browseText = requireContext().getString(ShakeResources.string.shake_sdk_dialog_add_attachment_browse_locations);
        Intrinsics.checkNotNullExpressionValue(browseText, "requireContext().getStri\u2026achment_browse_locations)");

        Context browseContext = requireContext();
        Drawable browseIcon = androidx.core.content.ContextCompat.getDrawable(browseContext, ShakeResources.drawable.shake_sdk_ic_add_attachment_browse_locations);

        ListDialogItem browseItem = new ListDialogItem(2, browseText, browseIcon);
        listItems.add(browseItem);

        Integer titleResId = ShakeResources.string.shake_sdk_dialog_add_attachment_title;
        ListBottomSheet listSheet = new ListBottomSheet(titleResId, null, listItems);

        // The sheet's selection callback is wired before build and show, so the first tap is
        // delivered.
        app.platform.CallbackFunction callback = new app.platform.CallbackFunction(20, this);
        listSheet.setListener(callback);
        listSheet.build(getContext()).show();
    }

    /**
     * Public entry point that delegates screenshot capture to the navigator, if one exists.
     */
    public final void grabScreenshot() {
        ShakeNavigator navigator = getNavigator();
        if (navigator != null) {
            navigator.grabScreenshot();
        }
    }

    public final void launchFilePicker() {
        attachmentPicker.launch("*/*");
    }

    /**
     * Image attachments open in the navigator's showTicketMark screen, which receives the whole
     * attachment.
     */
    final void showImageAttachment(Attachment attachment) {
        ShakeNavigator navigator = getNavigator();
        if (navigator != null) {
            navigator.showTicketMark(attachment);
        }
    }

    /**
     * The whole item list from the new state is handed to the adapter at once.
     */
    final void updateUi(ShakeUi uiState) {
        InputComponentAdapter componentAdapter = adapter;
        List items = uiState.getItems();
        componentAdapter.submitList(items);
    }

    /**
     * The video event is still observed in onViewCreated, so the subscription exists even though
     * this handler does no work.
     */
    final void showVideoAttachment(Attachment videoAttachment) {
        // Nothing to do for video attachments.
    }

    /**
     * Turns each PickerItem into a ListDialogItem that keeps the item's own id. Text is taken from
     * the literal value if set, else from the text resource, else it becomes "". The icon is the
     * drawable value if set, else the icon resource, else null.
     */
    final void showPickerItemsDialog(PickerComponent component) {
        Iterable items = component.getItems();

        // collectionSizeOrDefault returns the collection's size when items is a Collection and 10
        // otherwise; this only sets the list's starting capacity.
        ArrayList<ListDialogItem> listItems = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10));

        for (PickerItem item : (Iterable<PickerItem>) items) {
            String nameText;
            String textValue = item.getTextValue();
            // Fallback order for text: for example, a null textValue with a text resource gives
            // the resolved string, but a missing context or no resource ends as "".
            if (textValue == null) {
                Number textRes = item.getText();
                if (textRes != null) {
                    int resId = textRes.intValue();

                    Context context = getContext();
                    if (context != null) {
                        nameText = context.getString(resId);
                    } else {
                        nameText = null;
                    }
                } else {
                    nameText = null;
                }
                if (nameText == null) {
                    nameText = "";
                }
            } else {
                nameText = textValue;
            }

            // A null iconValue with no icon resource leaves icon null, and the item is shown
            // without an icon.
            Drawable icon = item.getIconValue();
            if (icon == null) {
                Number iconRes = item.getIcon();
                if (iconRes != null) {
                    int resId = iconRes.intValue();
                    icon = androidx.core.content.ContextCompat.getDrawable(requireContext(), resId);
                }
            }

            // getId keeps the picker's own ids, so a selection can be matched back to the
            // component's items.
            listItems.add(new ListDialogItem(item.getId(), nameText, icon));
        }

        // The component's label resource is passed as the sheet's title resource and its label text
        // as the second argument; the order must match the ListBottomSheet constructor.
        String label = component.getLabel();
        Integer labelRes = component.getLabelRes();

        // The label resource and label text both go to the sheet; the constructor receives them as
        // its first two arguments.
        ListBottomSheet bottomSheet = new ListBottomSheet(labelRes, label, listItems);

        // The component is captured in the listener, so the selection handler knows which picker
        // the chosen index belongs to.
        PickerClickListener clickListener = new PickerClickListener(this, 4, component);

        bottomSheet.setListener(clickListener);

        bottomSheet.build(getContext()).show();
    }

    /**
     * Static bridge that forwards a selection index, unchanged, for the given picker component to
     * the view model, if one exists.
     */
    public static void onPickerItemSelected(NewTicketFragment fragment, PickerComponent component, int index) {
        if (fragment.viewModel != null) {
            fragment.viewModel.onPickerItemSelected(component, index);
        }
    }

    /**
     * Opens the attachment's editing file with its stored MIME type through openFile.
     */
    final void showOtherAttachment(Attachment attachment) {
        openFile(attachment.getEditingFile(), attachment.getMimeType());
    }

    /**
     * Turns a file path into a content Uri and asks the system to view it. The read-permission
     * flag lets the receiving app open that Uri. Any failure, such as a null path or no activity
     * able to handle the intent, is logged at debug level and swallowed, so the form stays open.
     */
    private final void openFile(String path, String mimeType) {
        Uri uri;
        Intent intent;
        try {
            Context ctx = getContext();
            if (ctx != null) {
                File file = new File(path);

                uri = FileUriProvider.getUriForFile(ctx, file);
                Intrinsics.checkNotNullExpressionValue(uri, "getUriForFile(it, File(path))");
                // ACTION_VIEW with both data and type set lets the system pick an app that handles
                // this MIME type.
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, mimeType);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            }
        } catch (Exception e) {
            // Catching Exception also covers ActivityNotFoundException from startActivity.
            ShakeLogger.debug("Failed to open file", e);
        }
    }

    /**
     * Public entry point that delegates screen recording to the navigator, if one exists.
     */
    public final void recordVideo() {
        ShakeNavigator navigator = getNavigator();
        if (navigator != null) {
            navigator.recordVideo();
        }
    }
}
