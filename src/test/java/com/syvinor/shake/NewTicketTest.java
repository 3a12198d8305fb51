/*
 * Robolectric tests of the new-ticket form. beforeStart installs a form of title, description,
 * email, picker, inspect button and attachments, and submit and dismiss listeners that record into
 * fields; openForm builds the host activity once per test and triggers the shake, and nextForm
 * builds the ShakeActivity from the intent the SDK started. Rows are found by view holder class
 * name after forcing a layout, so after each change a test calls form() again to get current
 * holders. Tests cover showing the rows, submitting to the test server, validation, picking files,
 * a new screenshot via the bubble, and the attachment limits.
 */
package com.syvinor.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvinor.shake.form.ShakeAttachments;
import com.syvinor.shake.form.ShakeEmail;
import com.syvinor.shake.form.ShakeForm;
import com.syvinor.shake.form.ShakeFormComponent;
import com.syvinor.shake.form.ShakeInspectButton;
import com.syvinor.shake.form.ShakePicker;
import com.syvinor.shake.form.ShakePickerItem;
import com.syvinor.shake.form.ShakeTextInput;
import com.syvinor.shake.form.ShakeTitle;
import com.syvinor.shake.internal.ServiceLocator;
import com.syvinor.shake.internal.domain.models.CustomField;
import com.syvinor.shake.ui.ShakeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.ShakeServer;

// A tall screen, so the whole form is laid out whenever the window lays it out.
@Config(qualifiers = "h3000dp")
public class NewTicketTest extends ShakeTestHost {
    /**
     * Each entry is the submit type and a copy of the fields, so later changes to the passed map
     * cannot alter what was recorded.
     */
    private final List<Object[]> submits = new ArrayList<>();
    /**
     * Set by the dismiss listener; checked after submit.
     */
    private boolean dismissed;
    /**
     * Built once per test by openForm; the screenshot test pauses and resumes it to show the
     * bubble.
     */
    private ActivityController<Activity> host;
    /**
     * The controller of the latest form screen, kept so a test can stop and destroy it.
     */
    private ActivityController<ShakeActivity> screen;

    @Override
    protected void beforeStart() {
        // A device always has the sticky battery state; the black box samples it.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(android.os.BatteryManager.EXTRA_LEVEL, 80).putExtra(android.os.BatteryManager.EXTRA_SCALE, 100));
        ShakeGlobalReportConfiguration config = Shake.getReportConfiguration();
        // The order here sets the row order: title, description and email are the text inputs at
        // indexes 0, 1 and 2 used by input(), and the title's true makes it required.
        config.setShakeForm(new ShakeForm(new ArrayList<ShakeFormComponent>(Arrays.asList(
                new ShakeTitle("title", "Title", "", true),
                new ShakeTextInput("description", "Description", "", false),
                new ShakeEmail("email", "Email", "", false),
                new ShakePicker("category", "Category", Arrays.asList(
                        new ShakePickerItem("bug", "Bug", null, null),
                        new ShakePickerItem("idea", "Idea", null, null))),
                new ShakeInspectButton(),
                new ShakeAttachments()))));
        // The listeners write into this test's fields, so each test sees only its own submits and
        // dismiss.
        config.setShakeSubmitListener((type, fields) -> submits.add(new Object[]{type, new HashMap<>(fields)}));
        config.setShakeDismissListener(() -> dismissed = true);
    }

    /** A user shakes the device over a host screen: the SDK captures it and opens the form. */
    private ShakeActivity openForm() throws Exception {
        // Later calls in the same test reuse the running host instead of building another.
        if (host == null) {
            ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
            TextView content = new TextView(controller.get());
            content.setText("host screen");
            controller.get().setContentView(content);
            host = controller.start().postCreate(null).resume().visible();
            idle();
        }
        // Clearing stops nextForm from reading an activity started before this shake.
        shadowOf(app).clearNextStartedActivities();
        ServiceLocator.getInvokeManager().onShake();
        return nextForm();
    }

    /** The SDK's screen it starts next, shown. */
    private ShakeActivity nextForm() throws Exception {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null, 10000);
        // The form is expected to open as screen number 1.
        assertEquals(1, started[0].getIntExtra("shakeScreen", -1));
        screen = Robolectric.buildActivity(ShakeActivity.class, started[0]).setup();
        idle();
        return screen.get();
    }

    /**
     * Each call lays the list out again, so holders reflect the form's latest state.
     */
    private static RecyclerView form(Activity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(ShakeResources.id.shake_sdk_recycler_ui);
        layout(list);
        return list;
    }

    private static void layout(View view) throws InterruptedException {
        // The lists compute their changes off the main thread, then post them.
        for (int i = 0; i < 6; i++) {
            idle();
            Thread.sleep(50);
        }
        // An exact 1080 x 6000 px measure and layout give every row a holder;
        // findViewHolderForAdapterPosition returns null for positions not laid out.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 6000);
        idle();
    }

    /** The row views of the form list whose class is named name, in order. */
    private static List<View> rows(RecyclerView list, String holderName) {
        List<View> found = new ArrayList<>();
        // Positions without a holder are skipped, so the result holds only laid-out rows.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && holder.getClass().getSimpleName().equals(holderName)) {
                found.add(holder.itemView);
            }
        }
        return found;
    }

    private static EditText input(RecyclerView list, int index) {
        // The index counts text input rows only, skipping every other row type.
        return rows(list, "TextInputViewHolder").get(index).findViewById(ShakeResources.id.shake_sdk_input_edit_text);
    }

    private static RecyclerView attachments(RecyclerView list) throws InterruptedException {
        // The first attachments row's own list is laid out so its tiles have holders too.
        RecyclerView tiles = rows(list, "AttachmentsViewHolder").get(0).findViewById(ShakeResources.id.shake_sdk_attachments_list);
        layout(tiles);
        return tiles;
    }

    private static void clickDialogItem(int position) throws InterruptedException {
        // The latest dialog is the one just opened by the preceding click; the assertion fails the
        // test if none opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        RecyclerView items = dialog.findViewById(ShakeResources.id.shake_sdk_dialog_items);
        // The dialog's list must be laid out before a holder can be found at position.
        layout(items);
        items.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void formShowsConfiguredRowsWithScreenshot() throws Exception {
        ShakeActivity activity = openForm();
        RecyclerView list = form(activity);

        List<View> inputs = rows(list, "TextInputViewHolder");
        // Title, description and email all use the text input row, giving three.
        assertEquals(3, inputs.size());
        assertEquals("Title", ((TextView) inputs.get(0).findViewById(ShakeResources.id.shake_sdk_input_title)).getText().toString());
        assertEquals("Description", ((TextView) inputs.get(1).findViewById(ShakeResources.id.shake_sdk_input_title)).getText().toString());
        assertEquals("Email", ((TextView) inputs.get(2).findViewById(ShakeResources.id.shake_sdk_input_title)).getText().toString());
        View picker = rows(list, "PickerViewHolder").get(0);
        assertEquals("Bug", ((TextView) picker.findViewById(ShakeResources.id.shake_sdk_picker_text)).getText().toString());
        // The only option row is the inspect button's.
        assertEquals(1, rows(list, "OptionViewHolder").size());
        // The captured screenshot is the first tile, the "+" tile follows.
        RecyclerView tiles = attachments(list);
        // Two tiles: the screenshot and the "+" tile.
        assertEquals(2, tiles.getAdapter().getItemCount());
        assertEquals("AttachmentViewHolder", tiles.findViewHolderForAdapterPosition(0).getClass().getSimpleName());

        // Picking another item shows it in the row.
        picker.performClick();
        idle();
        // Position 1 is the second picker item, "Idea".
        clickDialogItem(1);
        // The list is laid out again so the picker row shows the new choice.
        list = form(activity);
        assertEquals("Idea", ((TextView) rows(list, "PickerViewHolder").get(0).findViewById(ShakeResources.id.shake_sdk_picker_text)).getText().toString());

        // The inspect button opens the inspect screen.
        rows(list, "OptionViewHolder").get(0).findViewById(ShakeResources.id.shake_sdk_option_button).performClick();
        idle();
        // The tag "h3" is the fragment the inspect button adds.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("h3"));
    }

    @Test
    public void submitSendsReportCallsListenerAndCloses() throws Exception {
        ShakeActivity activity = openForm();
        input(form(activity), 0).setText("Crash on login");
        input(form(activity), 1).setText("Steps here");
        // A final layout after typing lets the form take in the text before send is clicked.
        form(activity);

        activity.findViewById(ShakeResources.id.shake_sdk_submit_button).performClick();
        idle();

        assertEquals(1, submits.size());
        // The form submits with the type "feedback".
        assertEquals("feedback", submits.get(0)[0]);
        Map<?, ?> fields = (Map<?, ?>) submits.get(0)[1];
        assertEquals("Crash on login", fields.get("title"));
        assertEquals("Steps here", fields.get("description"));
        assertTrue(activity.isFinishing());
        assertTrue(dismissed);

        // Up to 20 seconds are allowed for the report to reach the test server.
        List<ShakeServer.Report> reports = server.awaitReports(1, 20000);
        ShakeServer.Report report = reports.get(0);
        boolean titleSent = false;
        for (CustomField field : report.report.getCustomFields()) {
            // The flag ORs over all fields, so a single matching title field is enough.
            titleSent |= "title".equals(field.getLabel()) && "Crash on login".equals(field.getValue());
        }
        // On failure the report's JSON is shown as the message.
        assertTrue(report.json, titleSent);
        // The report must carry at least one file.
        assertFalse(report.files.isEmpty());
    }

    /** The error rows of the form that show. */
    private static List<String> shownErrors(RecyclerView list) {
        List<String> shown = new ArrayList<>();
        // Error rows whose text is not visible are left out.
        for (View row : rows(list, "InputErrorViewHolder")) {
            TextView error = row.findViewById(ShakeResources.id.shake_sdk_input_error);
            if (error.getVisibility() == View.VISIBLE) {
                shown.add(error.getText().toString());
            }
        }
        return shown;
    }

    /** Types text into the form's input at index, then moves on to the first input. */
    private static void type(Activity activity, int index, String text) throws InterruptedException {
        EditText field = input(form(activity), index);
        // The field is focused first, so moving focus away afterwards is a real focus loss.
        field.requestFocus();
        field.setText(text);
        form(activity);
        // Focus moves to input 1 when index is 0, else to input 0, since it cannot move to the
        // same field; the focus loss lets validation run.
        input(form(activity), index == 0 ? 1 : 0).requestFocus();
        form(activity);
    }

    @Test
    public void requiredAndInvalidFieldsShowErrorsAndBlockSubmit() throws Exception {
        ShakeActivity activity = openForm();
        View send = activity.findViewById(ShakeResources.id.shake_sdk_submit_button);
        List<View> inputs = rows(form(activity), "TextInputViewHolder");
        // The required title is marked; the optional description is not.
        assertEquals(View.VISIBLE, inputs.get(0).findViewById(ShakeResources.id.shake_sdk_input_required_dot).getVisibility());
        assertEquals(View.GONE, inputs.get(1).findViewById(ShakeResources.id.shake_sdk_input_required_dot).getVisibility());

        // A required field left blank blocks the send.
        type(activity, 0, "Crash");
        assertTrue(send.isEnabled());
        // Text of spaces alone counts as blank.
        type(activity, 0, "  ");
        assertFalse(send.isEnabled());
        type(activity, 0, "Crash");
        assertTrue(send.isEnabled());

        // An invalid e-mail shows its error once the user leaves the field, and blocks the send.
        type(activity, 2, "not-an-email");
        assertFalse(send.isEnabled());
        // Exactly one error shows: the e-mail error.
        assertEquals(Arrays.asList(activity.getString(ShakeResources.string.shake_sdk_new_ticket_email_error)),
                shownErrors(form(activity)));

        // A valid address clears the error and re-enables send.
        type(activity, 2, "ana@example.com");
        assertTrue(send.isEnabled());
        assertTrue(shownErrors(form(activity)).isEmpty());
    }

    /** Opens the add-attachment sheet from the "+" tile and picks the item at position. */
    private static void addAttachment(ShakeActivity activity, int position) throws InterruptedException {
        RecyclerView tiles = attachments(form(activity));
        // The last tile is always the "+" tile, whatever the number of attachments.
        tiles.findViewHolderForAdapterPosition(tiles.getAdapter().getItemCount() - 1).itemView
                .findViewById(ShakeResources.id.shake_sdk_button_attachment_root).performClick();
        idle();
        clickDialogItem(position);
    }

    @Test
    public void fileFromThePickerIsAttached() throws Exception {
        File picked = new File(app.getCacheDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write("log lines".getBytes());
        }
        ShakeActivity activity = openForm();
        // Sheet item 2 starts the file picker, as the GET_CONTENT check below confirms.
        addAttachment(activity, 2);

        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picker's result is delivered straight to the activity with a file URI.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idle();

        RecyclerView tiles = attachments(form(activity));
        // Three tiles: the screenshot, the picked file and "+".
        assertEquals(3, tiles.getAdapter().getItemCount());
        View tile = tiles.findViewHolderForAdapterPosition(1).itemView;
        // The tile shows the file name without its extension.
        assertEquals("notes", ((TextView) tile.findViewById(ShakeResources.id.shake_sdk_attachment_file_name)).getText().toString());

        // The same picture picked twice is attached twice.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
        File picture = new File(app.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[] {1, 2, 3});
        }
        pick(activity, picture);
        pick(activity, picture);
        // The screenshot, the text file, two copies of the picture and "+" make 5.
        assertEquals(5, attachments(form(activity)).getAdapter().getItemCount());
    }

    @Test
    public void newScreenshotFromTheFormIsAttached() throws Exception {
        ShakeActivity activity = openForm();
        // Sheet item 0 asks for a new screenshot.
        addAttachment(activity, 0);
        // The SDK closes so the user can go to the screen to capture.
        assertTrue(activity.isFinishing());
        // The finished form is stopped and destroyed, then the host is resumed, so the SDK's
        // bubble is added to the host window.
        screen.pause().stop().destroy();
        host.pause().resume();
        idle();

        View bubble = null;
        // Every view in the host's window manager is scanned; the last one holding the bubble icon
        // is kept.
        for (View view : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow
                .extract(host.get().getWindowManager())).getViews()) {
            if (view.findViewById(ShakeResources.id.shake_sdk_bubble_icon) != null) {
                bubble = view;
            }
        }
        assertNotNull("the bubble shows", bubble);
        bubble.performClick();
        idle();

        // Tapping the bubble starts a new form screen, which nextForm builds.
        RecyclerView tiles = attachments(form(nextForm()));
        // The new screenshot is the second tile, after the first screenshot and before "+".
        assertEquals(3, tiles.getAdapter().getItemCount());
        assertEquals("AttachmentViewHolder", tiles.findViewHolderForAdapterPosition(1).getClass().getSimpleName());
    }

    /** Whether a view under view shows the text. */
    private static boolean findText(View view, String text) {
        // A depth-first search: it returns true at the first TextView whose text matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (findText(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void pick(ShakeActivity activity, File file) throws InterruptedException {
        // Item 2 of the sheet opens the file picker.
        addAttachment(activity, 2);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    @Test
    public void attachmentLimitsRefuseWithADialog() throws Exception {
        ShakeActivity activity = openForm();
        // A file of 10 MB is refused.
        File big = new File(app.getCacheDir(), "big.bin");
        try (java.io.RandomAccessFile out = new java.io.RandomAccessFile(big, "rw")) {
            // setLength gives a file of exactly 10 MiB, 10485760 bytes, without writing its
            // content.
            out.setLength(10 * 1024 * 1024);
        }
        pick(activity, big);
        // The refusal dialog names the limit and the file's size.
        assertTrue(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Files can be up to 10 MB. This file has 10 MB."));
        // The refused file adds no tile: still the screenshot and "+".
        assertEquals(2, attachments(form(activity)).getAdapter().getItemCount());

        // Ten files are the most: the screenshot and nine picked files, then the "+" tile refuses.
        for (int n = 0; n < 9; n++) {
            File small = new File(app.getCacheDir(), "notes" + n + ".txt");
            try (FileOutputStream out = new FileOutputStream(small)) {
                out.write(("log " + n).getBytes());
            }
            pick(activity, small);
        }
        RecyclerView tiles = attachments(form(activity));
        // One screenshot, nine files and "+" make 11 tiles.
        assertEquals(11, tiles.getAdapter().getItemCount());
        // Position 10 is the "+" tile, after ten attachments.
        tiles.findViewHolderForAdapterPosition(10).itemView
                .findViewById(ShakeResources.id.shake_sdk_button_attachment_root).performClick();
        idle();
        assertTrue(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "You can attach up to 10 files."));
    }
}
