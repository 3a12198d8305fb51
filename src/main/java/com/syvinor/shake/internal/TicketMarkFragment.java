/*
 * Shows one attachment for markup: the user draws on an InkView, blurs regions on a BlurImageView,
 * picks ink colors from a PaletteView, and then submits or closes. onViewCreated looks up and
 * wires every view. It then finds the attachment named by the attachmentId argument in a
 * NewTicketViewModel from a store that ServiceLocator supplies, and passes it to a fragment-scoped
 * TicketMarkViewModel whose attachment and palette-index LiveData drive loadAttachment and
 * loadPaletteColor. Submitting collects drawings and blurs, captures a cropped screenshot, stores
 * both in the mark view model and asks the form view model to rebuild. Public static methods
 * expose private fields and methods to other classes.
 */
package com.syvinor.shake.internal;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.syvinor.shake.ShakeResources;
import com.syvinor.shake.internal.domain.models.Attachment;
import com.syvinor.shake.internal.domain.models.ShakeReport;
import com.syvinor.shake.internal.shake.theme.ShakeThemeLoader;
import com.syvinor.shake.internal.view.BlurImageView;
import com.syvinor.shake.internal.view.CanvasElement;
import com.syvinor.shake.internal.view.InkView;
import com.syvinor.shake.internal.view.PaletteView;
import com.syvinor.shake.internal.view.ShakeLogoView;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class TicketMarkFragment extends BaseFragment {

    /**
     * Stays null when ServiceLocator supplies no view model store; submitting then skips the form
     * rebuild.
     */
    private NewTicketViewModel formViewModel;
    private TicketMarkViewModel viewModel;

    private InkView inkView;
    private PaletteView paletteView;
    private BlurImageView blurView;
    private ImageView drawToolButton;
    private ImageView blurToolButton;

    private ImageView clearToolButton;
    private ImageView paletteToolButton;
    private View buttonsBar;

    /**
     * Both animators are built once per view in createAnimators and target buttonsBar as it was at
     * that moment.
     */
    private Animator fadeOutAnimator;
    private Animator fadeInAnimator;

    /**
     * Read once at construction. ViewModelProvider returns a NewTicketViewModel already held in
     * this store before it ever calls the factory.
     */
    private final androidx.lifecycle.ViewModelStore viewModelStore = ServiceLocator.getViewModelStore();

    public TicketMarkFragment() {
        super(ShakeResources.layout.shake_sdk_ticket_mark_fragment);
    }

    /**
     * Each of these accessors returns null until onViewCreated has assigned the field.
     */
    public static final View getButtonsBar(TicketMarkFragment fragment) {
        return fragment.buttonsBar;
    }

    public static final ImageView getBlurToolButton(TicketMarkFragment fragment) {
        return fragment.blurToolButton;
    }

    public static final BlurImageView getBlurView(TicketMarkFragment fragment) {
        return fragment.blurView;
    }

    public static final ImageView getDrawToolButton(TicketMarkFragment fragment) {
        return fragment.drawToolButton;
    }

    public static final InkView getInkView(TicketMarkFragment fragment) {
        return fragment.inkView;
    }

    public static final ImageView getPaletteToolButton(TicketMarkFragment fragment) {
        return fragment.paletteToolButton;
    }

    public static final PaletteView getPaletteView(TicketMarkFragment fragment) {
        return fragment.paletteView;
    }

    public static final TicketMarkViewModel getViewModel(TicketMarkFragment fragment) {
        return fragment.viewModel;
    }

    public static final void closeScreen(TicketMarkFragment fragment) {
        fragment.navigateBack();
    }

    public static final void startFadeIn(TicketMarkFragment fragment) {
        fragment.startFadeIn();
    }

    public static final void startFadeOut(TicketMarkFragment fragment) {
        fragment.startFadeOut();
    }

    public static final void submitTicketMark(TicketMarkFragment fragment) {
        fragment.submitTicketMark();
    }

    public static final void loadAttachment(TicketMarkFragment fragment, Attachment attachment) {
        fragment.loadAttachment(attachment);
    }

    public static final void loadPaletteColor(TicketMarkFragment fragment, Integer index) {
        fragment.loadPaletteColor(index);
    }

    public static final void tintTools(TicketMarkFragment fragment, ImageView selected) {
        fragment.tintTools(selected);
    }

    /**
     * Forward a LiveData value to the bound method reference; the value itself may be null.
     */
    public static void observeAttachment(FunctionAdapter callback, Object value) {
        invokeLoadAttachment(callback, value);
    }

    public static void observePaletteIndex(FunctionAdapter callback, Object value) {
        invokeLoadPaletteColor(callback, value);
    }

    /**
     * Delegates to closePaletteOnTouch, whose false result leaves the touch for the ink view to
     * handle.
     */
    public static boolean onInkViewTouch(TicketMarkFragment fragment, View view, MotionEvent motionEvent) {
        return closePaletteOnTouch(fragment, view, motionEvent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        // Re-reads the orientation so the logo hides in landscape and reappears in portrait. The
        // fragment receives this call only for configuration changes that the host activity
        // handles itself.
        updateLogoVisibility();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BackNavigationTracker tracker = BackNavigationTracker.INSTANCE;
        androidx.fragment.app.FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        tracker.attach(activity);
    }

    @Override
    public void onDestroyView() {
        if (this.paletteView != null) {
            PaletteView paletteView = this.paletteView;
            if (paletteView != null) {
                // The palette listener reaches into this fragment's views and view model, so it is
                // detached together with the view to stop callbacks after the view is gone.
                paletteView.setPaletteListener(null);
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Order matters here. setupToolButtons must run before createAnimators, which binds the
        // animators to buttonsBar, and before tintTools, which needs the draw and blur buttons.
        // setupInkView must run before tintTools because the selected tool takes the ink color.
        setupButtons();
        setupInkView();
        setupPalette();
        setupToolButtons();
        updateLogoVisibility();
        createAnimators();
        // The draw tool starts out as the selected tool.
        tintTools(drawToolButton);
        Bundle arguments = getArguments();
        String attachmentId = arguments != null ? arguments.getString("attachmentId") : null;
        androidx.lifecycle.ViewModelStore storeOwner = this.viewModelStore;
        androidx.lifecycle.ViewModelProvider viewModelProvider = null;
        if (storeOwner != null) {
            // The factory and its new ShakeReport are used only when the store holds no
            // NewTicketViewModel yet; otherwise the existing instance, with its attachments, is
            // returned.
            viewModelProvider = new androidx.lifecycle.ViewModelProvider(storeOwner, ViewModelFactory.INSTANCE.createFormViewModel(new ShakeReport()));
        }
        NewTicketViewModel newTicketViewModel = null;
        if (viewModelProvider != null) {
            newTicketViewModel = (NewTicketViewModel) viewModelProvider.get(NewTicketViewModel.class);
        }
        this.formViewModel = newTicketViewModel;
        Attachment attachment = null;
        if (newTicketViewModel != null) {
            Iterable attachments = newTicketViewModel.getAttachments();
            if (attachments != null) {
                // Takes the first attachment whose id equals the argument. With no match,
                // attachment stays null; a missing argument matches an attachment whose id is also
                // null.
                for (Object next : attachments) {
                    if (Intrinsics.areEqual(((Attachment) next).getId(), attachmentId)) {
                        attachment = (Attachment) next;
                        break;
                    }
                }
            }
        }
        // Uses this fragment as the owner, so this view model is kept across configuration changes
        // and cleared when the fragment is finally destroyed, independently of the form view
        // model.
        TicketMarkViewModel ticketMarkViewModel = (TicketMarkViewModel) new androidx.lifecycle.ViewModelProvider(this, ViewModelFactory.INSTANCE.createTicketMarkViewModel()).get(TicketMarkViewModel.class);
        this.viewModel = ticketMarkViewModel;
        androidx.lifecycle.LiveData attachmentData = ticketMarkViewModel.getAttachment();
        if (attachmentData != null) {
            androidx.lifecycle.LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            FunctionAdapter loadAttachmentRef = new FunctionAdapter(1, this, TicketMarkFragment.class, "loadAttachment",
                    "loadAttachment(Lcom/syvinor/shake/internal/domain/models/Attachment;)V", 0, 23);
            // Observers are bound to the view lifecycle, so they stop at onDestroyView, and a
            // recreated view registers new ones.
            attachmentData.observe(viewLifecycleOwner, new ObserverDispatcher(22, loadAttachmentRef));
        }
        if (ticketMarkViewModel != null) {
            androidx.lifecycle.LiveData paletteIndexData = ticketMarkViewModel.getPaletteIndex();
            if (paletteIndexData != null) {
                androidx.lifecycle.LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                FunctionAdapter loadPaletteColorRef = new FunctionAdapter(1, this, TicketMarkFragment.class, "loadPaletteColor",
                        "loadPaletteColor(Ljava/lang/Integer;)V", 0, 24);
                paletteIndexData.observe(viewLifecycleOwner, new ObserverDispatcher(23, loadPaletteColorRef));
            }
        }
        if (ticketMarkViewModel != null) {
            // Runs after both observers are registered and hands over the found attachment, or
            // null when the lookup failed.
            ticketMarkViewModel.setAttachment(attachment);
        }
    }

    private static final void invokeLoadAttachment(Function1 callback, Object value) {
        // Throws if the callback is null; a null value is passed through to the method reference.
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(value);
    }

    private static final void invokeLoadPaletteColor(Function1 callback, Object value) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(value);
    }

    private final void setupInkView() {
        BlurImageView blurImageView;
        View view = getView();
        if (view != null) {
            blurImageView = (BlurImageView) view.findViewById(ShakeResources.id.shake_sdk_blur_view);
        } else {
            blurImageView = null;
        }
        this.blurView = blurImageView;
        float noThemeRadius = 0.0f;
        if (blurImageView != null) {
            ShakeThemeLoader themeLoader = getThemeLoader();
            // Corners follow the theme's border radius, or 0 without a theme; the ink view below
            // gets the same radius.
            blurImageView.setBorderRadius(themeLoader != null ? themeLoader.getBorderRadius() : 0.0f);
        }
        View root = getView();
        InkView inkView = null;
        if (root != null) {
            inkView = (InkView) root.findViewById(ShakeResources.id.shake_sdk_ink_view);
        }
        this.inkView = inkView;
        if (inkView != null) {
            // Strokes are limited to widths between 1.5 and 6.0.
            inkView.setMinStrokeWidth(1.5f);
        }
        if (inkView != null) {
            inkView.setMaxStrokeWidth(6.0f);
        }
        if (inkView != null) {
            ShakeThemeLoader themeLoader = getThemeLoader();
            inkView.setBorderRadius(themeLoader != null ? themeLoader.getBorderRadius() : noThemeRadius);
        }
        if (inkView != null) {
            inkView.setOnTouchListener(new TouchListenerLambda(1, this));
        }
    }

    // Touching the drawing surface closes the palette if it is open
    private static final boolean closePaletteOnTouch(TicketMarkFragment fragment, View view, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        PaletteView paletteView = fragment.paletteView;
        // The palette is closed only when it is showing.
        if (paletteView != null && paletteView.getVisibility() == View.VISIBLE) {
            if (paletteView != null) {
                paletteView.close();
            }
        }
        // Returning false leaves the event unconsumed, so the ink view still receives the touch
        // after the palette is closed.
        return false;
    }

    private final void updateLogoVisibility() {
        View view = getView();
        ShakeLogoView shakeLogoView = null;
        if (view != null) {
            shakeLogoView = (ShakeLogoView) view.findViewById(ShakeResources.id.shake_sdk_logoview);
        }
        // In landscape the logo is set to GONE, which also frees its layout space; any other
        // orientation shows it.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (shakeLogoView != null) {
                shakeLogoView.setVisibility(View.GONE);
            }
        } else if (shakeLogoView != null) {
            shakeLogoView.setVisibility(View.VISIBLE);
        }
    }

    private final void setupButtons() {
        View view = getView();
        ImageButton closeButton = null;
        ImageButton submitButton = null;
        if (view != null) {
            submitButton = (ImageButton) view.findViewById(ShakeResources.id.shake_sdk_submit_button);
        }
        if (submitButton != null) {
            // The submit and close buttons share one handler class, told apart by the second
            // argument: 0 for submit and 1 for close.
            ViewUtils.setClickListener(submitButton, new ControlButtonClickHandler(this, 0));
        }
        View root = getView();
        if (root != null) {
            closeButton = (ImageButton) root.findViewById(ShakeResources.id.shake_sdk_close_button);
        }
        if (closeButton != null) {
            ViewUtils.setClickListener(closeButton, new ControlButtonClickHandler(this, 1));
        }
    }

    private final void submitTicketMark() {
        InkView inkView = this.inkView;
        ArrayList<CanvasElement> blurs = null;
        ArrayList<CanvasElement> drawings;
        if (inkView != null) {
            drawings = inkView.getDrawings();
        } else {
            drawings = null;
        }
        // Missing views give empty lists, so the view model always receives two non-null lists.
        if (drawings == null) {
            drawings = new ArrayList<>();
        }
        BlurImageView blurImageView = this.blurView;
        if (blurImageView != null) {
            blurs = blurImageView.getBlurs();
        }
        if (blurs == null) {
            blurs = new ArrayList<>();
        }
        // The screenshot is taken before anything is saved, while the view still shows the current
        // marks.
        Bitmap screenshot = captureScreenshot();
        TicketMarkViewModel ticketMarkViewModel = this.viewModel;
        if (ticketMarkViewModel != null) {
            ticketMarkViewModel.saveCanvasElements(drawings, blurs);
        }
        if (ticketMarkViewModel != null) {
            ticketMarkViewModel.saveScreenshot(screenshot);
        }
        NewTicketViewModel newTicketViewModel = this.formViewModel;
        if (newTicketViewModel != null) {
            // Runs last, after the marks and the screenshot have been stored in the mark view
            // model.
            newTicketViewModel.rebuildForm();
        }
    }

    private final Bitmap captureScreenshot() {
        View root = getView();
        ViewGroup container = root != null ? (ViewGroup) root.findViewById(ShakeResources.id.shake_sdk_screenshot_container) : null;
        // Draws the whole container into an ARGB_8888 bitmap of its current size. The container
        // must be laid out, because createBitmap rejects a zero width or height, which is also
        // what a missing container produces.
        Bitmap fullBitmap = Bitmap.createBitmap(container != null ? container.getWidth() : 0, container != null ? container.getHeight() : 0, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(fullBitmap, "createBitmap(viewWidth, \u2026 Bitmap.Config.ARGB_8888)");
        if (container != null) {
            container.draw(new Canvas(fullBitmap));
        }
        // The crop is the blur view's bounds relative to the container and must lie inside the
        // full bitmap. For example, bounds (10, 20, 310, 420) give a 300 by 400 bitmap taken from
        // x 10, y 20.
        Rect crop = DisplayUtils.getRelativeBounds(this.blurView, container);
        int left = crop.left;
        int top = crop.top;
        Bitmap croppedBitmap = Bitmap.createBitmap(fullBitmap, left, top, crop.right - left, crop.bottom - top);
        Intrinsics.checkNotNullExpressionValue(croppedBitmap, "createBitmap(viewBitmap, x, y, width, height)");
        fullBitmap.recycle();
        return croppedBitmap;
    }

    private final void createAnimators() {
        this.fadeInAnimator = createFadeInAnimator();
        this.fadeOutAnimator = createFadeOutAnimator();
    }

    private final Animator createFadeInAnimator() {
        Animator loadAnimator = AnimatorInflater.loadAnimator(getActivity(), ShakeResources.animator.shake_sdk_fade_in);
        // Both fades last 100 ms, overriding any duration set in the animator resource.
        loadAnimator.setDuration(100L);
        loadAnimator.setTarget(this.buttonsBar);
        return loadAnimator;
    }

    private final Animator createFadeOutAnimator() {
        Animator loadAnimator = AnimatorInflater.loadAnimator(getActivity(), ShakeResources.animator.shake_sdk_fade_out);
        loadAnimator.setDuration(100L);
        // The fade-out shows the bar when it starts and hides it when it ends, then opens the
        // palette and re-enables the palette button. Together with onPaletteToggled, this makes
        // the bar and the palette take turns on screen.
        loadAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animation");
                super.onAnimationEnd(animator);
                View bar = TicketMarkFragment.this.buttonsBar;
                if (bar != null) {
                    bar.setVisibility(View.GONE);
                }
                PaletteView paletteView = TicketMarkFragment.this.paletteView;
                if (paletteView != null) {
                    paletteView.open();
                }
                View paletteToolButton = TicketMarkFragment.this.paletteToolButton;
                if (paletteToolButton != null) {
                    paletteToolButton.setEnabled(true);
                }
            }

            @Override
            public void onAnimationStart(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animation");
                super.onAnimationStart(animator);
                View bar = TicketMarkFragment.this.buttonsBar;
                if (bar != null) {
                    bar.setVisibility(View.VISIBLE);
                }
            }
        });
        loadAnimator.setTarget(this.buttonsBar);
        return loadAnimator;
    }

    private final void setupPalette() {
        int[] colors;
        Resources resources;
        Context activity = getActivity();
        // Without an attached activity, colors stays null and is still passed to setPaletteColors.
        if (activity == null || (resources = activity.getResources()) == null) {
            colors = null;
        } else {
            colors = resources.getIntArray(ShakeResources.array.shake_sdk_palette);
        }
        View view = getView();
        this.paletteView = (PaletteView) (view != null ? view.findViewById(ShakeResources.id.shake_sdk_palette_view) : null);
        PaletteView paletteView = this.paletteView;
        if (paletteView != null) {
            paletteView.setPaletteListener(new PaletteView.PaletteListener() {
                @Override
                public void onPaletteToggled(boolean open) {
                    // Only the closing event is handled: the bar is made visible first so the
                    // fade-in has something to show.
                    if (!open) {
                        View bar = TicketMarkFragment.this.buttonsBar;
                        if (bar != null) {
                            bar.setVisibility(View.VISIBLE);
                        }
                        TicketMarkFragment.this.startFadeIn();
                    }
                }

                @Override
                public void onColorSelected(int index, int color) {
                    InkView ink = TicketMarkFragment.this.inkView;
                    if (ink != null) {
                        // The ink color is set before the simulated click, so any code the draw
                        // button's listener runs reads the new color.
                        ink.setColor(color);
                    }
                    View drawButton = TicketMarkFragment.this.drawToolButton;
                    if (drawButton != null) {
                        // callOnClick runs the draw button's own click listener, as a tap on it
                        // would.
                        drawButton.callOnClick();
                    }
                    TicketMarkViewModel model = TicketMarkFragment.this.viewModel;
                    if (model != null) {
                        model.setPaletteIndex(index);
                    }
                }
            });
        }
        if (paletteView != null) {
            paletteView.setPaletteColors(colors);
        }
    }

    private final void setupToolButtons() {
        View view = getView();
        // The tool buttons get handler arguments 2 to 5 (draw, blur, clear, palette), continuing
        // after the 0 and 1 used in setupButtons.
        this.buttonsBar = view != null ? view.findViewById(ShakeResources.id.shake_sdk_buttons_bar) : null;
        View drawRoot = getView();
        ImageView paletteButton = null;
        ImageView drawButton = null;
        if (drawRoot != null) {
            drawButton = (ImageView) drawRoot.findViewById(ShakeResources.id.shake_sdk_tools_draw);
        }
        this.drawToolButton = drawButton;
        if (drawButton != null) {
            ViewUtils.setClickListener(drawButton, new ControlButtonClickHandler(this, 2));
        }
        View blurRoot = getView();
        ImageView blurButton = null;
        if (blurRoot != null) {
            blurButton = (ImageView) blurRoot.findViewById(ShakeResources.id.shake_sdk_tools_blur);
        }
        this.blurToolButton = blurButton;
        if (blurButton != null) {
            ViewUtils.setClickListener(blurButton, new ControlButtonClickHandler(this, 3));
        }
        View clearRoot = getView();
        ImageView clearButton = null;
        if (clearRoot != null) {
            clearButton = (ImageView) clearRoot.findViewById(ShakeResources.id.shake_sdk_tools_clear);
        }
        this.clearToolButton = clearButton;
        if (clearButton != null) {
            ViewUtils.setClickListener(clearButton, new ControlButtonClickHandler(this, 4));
        }
        View paletteRoot = getView();
        if (paletteRoot != null) {
            paletteButton = (ImageView) paletteRoot.findViewById(ShakeResources.id.shake_sdk_tools_palette);
        }
        this.paletteToolButton = paletteButton;
        if (paletteButton != null) {
            ViewUtils.setClickListener(paletteButton, new ControlButtonClickHandler(this, 5));
        }
    }

    private final void loadPaletteColor(Integer index) {
        int selectedIndex;
        PaletteView paletteView = this.paletteView;
        if (paletteView != null) {
            if (index != null) {
                // A null index selects palette position 0.
                selectedIndex = index.intValue();
            } else {
                selectedIndex = 0;
            }
            paletteView.setSelectedIndex(selectedIndex);
        }
    }

    private final void tintTools(ImageView selected) {
        // Only the draw and blur tools are tinted here; clear and palette keep their colors. Null
        // buttons are dropped before the loop.
        ImageView[] tools = {this.drawToolButton, this.blurToolButton};
        ArrayList present = new ArrayList();
        for (Object tool : java.util.Arrays.asList(tools)) {
            if (tool != null) {
                present.add(tool);
            }
        }
        for (Object item : present) {
            ImageView button = (ImageView) item;
            // Compares by identity. The selected tool takes the current ink color; for example,
            // passing the draw button gives draw the ink color and blur the theme color. A button
            // that is neither leaves both in the theme color.
            if (button == selected) {
                int inkColor = 0;
                InkView inkView = this.inkView;
                if (inkView != null) {
                    inkColor = inkView.getColor();
                }
                button.setColorFilter(inkColor);
            } else {
                TintUtils tintUtils = TintUtils.INSTANCE;
                ShakeThemeLoader themeLoader = getThemeLoader();
                int textColor = 0;
                if (themeLoader != null) {
                    textColor = themeLoader.getSecondaryTextColor();
                }
                // Unselected tools use the theme's secondary text color, or 0 without a theme,
                // passed through TintUtils.tint with mask 2 for its defaulted second argument, and
                // drawn in SRC_IN mode.
                button.setColorFilter(TintUtils.tint(tintUtils, textColor, 0, 2, (Object) null), PorterDuff.Mode.SRC_IN);
            }
        }
    }

    private final void startFadeOut() {
        Animator animator = this.fadeOutAnimator;
        // A running fade is left to finish rather than restarted, so repeated triggers during the
        // 100 ms are ignored.
        if (animator != null && !animator.isRunning()) {
            if (animator != null) {
                animator.start();
            }
        }
    }

    private final void startFadeIn() {
        Animator animator = this.fadeInAnimator;
        if (animator != null && !animator.isRunning()) {
            if (animator != null) {
                animator.start();
            }
        }
    }

    private final void loadAttachment(Attachment attachment) {
        kotlinx.coroutines.CoroutineScope scope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner());
        // Runs in the view's lifecycle scope, so the coroutine is cancelled when the view is
        // destroyed; the attachment may be null.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadAttachmentContent(attachment, this, null));
    }
}
