/*
 * Robolectric tests of the screenshot marking screen. openForm shows a plain host activity,
 * triggers the SDK's shake handling and builds the ShakeActivity the SDK started; openMark taps
 * the first tile of the form's attachments row and returns the view of the fragment tagged "k9".
 * Tests then draw, blur, save, clear or close with drag and click, and read the results back
 * through screenshot(), which takes the form view model from the ServiceLocator store, and through
 * the attachment's editing file. Every helper after openForm relies on the activity field, so each
 * test must call openForm first.
 */
package com.syvinor.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.syvinor.shake.internal.NewTicketViewModel;
import com.syvinor.shake.internal.ServiceLocator;
import com.syvinor.shake.internal.ViewModelFactory;
import com.syvinor.shake.internal.domain.models.Attachment;
import com.syvinor.shake.internal.domain.models.ShakeReport;
import com.syvinor.shake.internal.view.CanvasElement;
import com.syvinor.shake.internal.view.InkView;
import com.syvinor.shake.ui.ShakeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

// A tall window, so the whole form and the marking screen lay out without scrolling.
@Config(qualifiers = "w400dp-h1600dp")
public class MarkTest extends ShakeTestHost {
    /**
     * Set by openForm and read by openMark, click targets and assertClosed; null until openForm
     * runs.
     */
    private ShakeActivity activity;

    /** A user shakes the device over a host screen: the SDK captures it and opens the form. */
    private void openForm() throws Exception {
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).create();
        // A visible TextView gives the host window content for the SDK to capture.
        TextView content = new TextView(host.get());
        content.setText("host screen");
        host.get().setContentView(content);
        // The full start, resume and visible sequence attaches the host window before the shake is
        // triggered.
        host.start().postCreate(null).resume().visible();
        idle();
        // The shake handler is called directly, with no sensor involved.
        ServiceLocator.getInvokeManager().onShake();
        // A one-element array lets the lambda store the intent, since captured locals must be
        // effectively final.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the array keeps it for the
        // build below.
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null, 10000);
        activity = Robolectric.buildActivity(ShakeActivity.class, started[0]).setup().get();
        idle();
    }

    /** Lets the window lay out; the lists compute their changes off the main thread, then post them. */
    private static void settle() throws InterruptedException {
        // Six rounds of idle and a 50 ms sleep give background diff work about 300 ms to finish
        // and post its results to the main looper.
        for (int i = 0; i < 6; i++) {
            idle();
            Thread.sleep(50);
        }
    }

    /** Taps the form's screenshot tile and returns the marking screen's view, laid out. */
    private View openMark() throws InterruptedException {
        RecyclerView list = activity.findViewById(ShakeResources.id.shake_sdk_recycler_ui);
        settle();
        RecyclerView tiles = null;
        // The loop stops at the first row holding an attachments list; rows not yet laid out have
        // no holder and are skipped. If no row matches, tiles stays null and the click below
        // throws.
        for (int i = 0; tiles == null && i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            tiles = row == null ? null : row.itemView.findViewById(ShakeResources.id.shake_sdk_attachments_list);
        }
        // Tile 0 is the captured screenshot, whose click opens the marking screen.
        tiles.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        // The same tag is used by assertClosed to tell whether the screen is still open.
        Fragment mark = activity.getSupportFragmentManager().findFragmentByTag("k9");
        assertNotNull(mark);
        settle();
        // requireView throws if the fragment has no view yet, failing the test early.
        return mark.requireView();
    }

    private static Attachment screenshot() {
        // ViewModelProvider returns the model already in the shared store, so the new ShakeReport
        // is used only if no form model exists yet.
        NewTicketViewModel form = new ViewModelProvider(ServiceLocator.getViewModelStore(),
                ViewModelFactory.INSTANCE.createFormViewModel(new ShakeReport())).get(NewTicketViewModel.class);
        // Attachment 0 is the screenshot the marking screen edits.
        return form.getAttachments().get(0);
    }

    private static void click(View screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    /** A finger drag over the view, in its own coordinates. */
    private static void drag(View view, float x1, float y1, float x2, float y2) {
        // All four events share downTime t; the gesture is down, a move to the midpoint, a move to
        // the end, then up, over 90 ms.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_MOVE, x2, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, x2, y2, 0));
        idle();
    }

    private void assertClosed() {
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("k9"));
    }

    @Test
    public void drawBlurAndSavePutsMarkedImageInForm() throws Exception {
        openForm();
        View screen = openMark();
        View container = screen.findViewById(ShakeResources.id.shake_sdk_screenshot_container);
        View blurView = screen.findViewById(ShakeResources.id.shake_sdk_blur_view);
        InkView ink = screen.findViewById(ShakeResources.id.shake_sdk_ink_view);
        // The screenshot is shown at its own aspect, with the drawing layer over it.
        assertEquals(ink.getWidth(), blurView.getWidth());
        assertEquals(ink.getHeight(), blurView.getHeight());
        Bitmap original = BitmapFactory.decodeFile(screenshot().getOriginalFile());
        // The aspect is checked by cross-multiplying; the delta of one original height allows the
        // shown width to be rounded by one pixel. Example: 1080x2400 shown at 360x800 gives
        // 1080*800 = 864000 and 2400*360 = 864000.
        assertEquals(original.getWidth() * blurView.getHeight(), original.getHeight() * blurView.getWidth(), original.getHeight());
        File editing = new File(screenshot().getEditingFile());
        // The bytes before marking are kept to show that saving rewrites the file.
        byte[] before = Files.readAllBytes(editing.toPath());

        // Palette: the bar fades out, the palette opens, a swatch picks the ink colour.
        click(screen, ShakeResources.id.shake_sdk_tools_palette);
        // Advancing the main looper clock by 500 ms lets the fade run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View palette = screen.findViewById(ShakeResources.id.shake_sdk_palette_view);
        assertEquals(View.VISIBLE, palette.getVisibility());
        int[] colors = app.getResources().getIntArray(ShakeResources.array.shake_sdk_palette);
        // Each swatch gets an equal share of the width, so x = 2.5 swatches is the centre of the
        // swatch at index 2. Example: 400 px and 8 colours give 50 px swatches, and x = 125 lies
        // in 100..150.
        float swatch = (float) palette.getWidth() / colors.length;
        // A drag that starts and ends at the same point acts as a tap on that swatch.
        drag(palette, swatch * 2.5f, palette.getHeight() / 2f, swatch * 2.5f, palette.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, palette.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(ShakeResources.id.shake_sdk_buttons_bar).getVisibility());
        assertEquals(colors[2], ink.getColor());

        // Draw a stroke, then blur a region: touches go through the screenshot's container.
        float left = blurView.getLeft();
        float top = blurView.getTop();
        drag(container, left + 20, top + 20, left + 200, top + 300);
        // Switching to the blur tool makes the second drag a blur region, not a second stroke, as
        // the counts checked after saving require.
        click(screen, ShakeResources.id.shake_sdk_tools_blur);
        drag(container, left + 50, top + 50, left + 150, top + 150);

        click(screen, ShakeResources.id.shake_sdk_submit_button);
        assertClosed();
        Attachment saved = screenshot();
        assertEquals(1, saved.getDrawings().size());
        assertEquals(colors[2], ((CanvasElement) saved.getDrawings().get(0)).getColor());
        assertEquals(1, saved.getBlurs().size());
        // The editing file now holds the marked image, cropped to the screenshot.
        byte[] after = Files.readAllBytes(editing.toPath());
        // Different array hashes prove that the bytes changed.
        assertNotEquals(Arrays.hashCode(before), Arrays.hashCode(after));
        Bitmap marked = BitmapFactory.decodeFile(editing.getPath());
        // The saved image has the shown screenshot's size in view pixels.
        assertEquals(blurView.getWidth(), marked.getWidth());
        assertEquals(blurView.getHeight(), marked.getHeight());

        // Opened again, the screen shows the saved marks; clearing and saving removes them.
        screen = openMark();
        // Reopening loads the saved stroke back into the ink view.
        assertEquals(1, ((InkView) screen.findViewById(ShakeResources.id.shake_sdk_ink_view)).getDrawings().size());
        // Clear removes both strokes and blurs, as the two counts below check.
        click(screen, ShakeResources.id.shake_sdk_tools_clear);
        click(screen, ShakeResources.id.shake_sdk_submit_button);
        assertClosed();
        assertEquals(0, screenshot().getDrawings().size());
        assertEquals(0, screenshot().getBlurs().size());
    }

    @Test
    public void closeLeavesAttachmentUnchanged() throws Exception {
        openForm();
        View screen = openMark();
        View blurView = screen.findViewById(ShakeResources.id.shake_sdk_blur_view);
        File editing = new File(screenshot().getEditingFile());
        byte[] before = Files.readAllBytes(editing.toPath());

        // A stroke is drawn so that closing has unsaved marks to discard.
        drag(screen.findViewById(ShakeResources.id.shake_sdk_screenshot_container),
                blurView.getLeft() + 20, blurView.getTop() + 20, blurView.getLeft() + 200, blurView.getTop() + 300);
        click(screen, ShakeResources.id.shake_sdk_close_button);

        assertClosed();
        Attachment attachment = screenshot();
        // Null and empty both mean no marks were stored.
        assertTrue(attachment.getDrawings() == null || attachment.getDrawings().isEmpty());
        assertTrue(attachment.getBlurs() == null || attachment.getBlurs().isEmpty());
        assertTrue(Arrays.equals(before, Files.readAllBytes(editing.toPath())));
    }
}
