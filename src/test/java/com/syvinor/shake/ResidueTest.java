/*
 * Calls a wide range of library helpers directly, most of them through WidgetUtils, and each test
 * builds its own input. The groups cover view flags and arithmetic, a timetable widget read from a
 * local database, parcel, coroutine and trigger conversions, emoji metadata inside a font, HTTP
 * and SVG parsing, permission state, Flutter platform channels, and transitions stepped frame by
 * frame on a paused Choreographer. Shared helpers lay out a fixed 400x200 root, advance the main
 * looper in 16 ms frames, record a transition's start and end notices, and render the widget. The
 * tests share only the application context held in a field.
 */
package com.syvinor.shake;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.*;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.*;
import android.os.Process;
import android.view.View;
import android.widget.*;
import androidx.core.graphics.PathParser.PathDataNode;
import androidx.emoji2.text.flatbuffer.*;
import app.firka.legacy.AppDatabaseHelper;
import app.firka.legacy.R;
import app.firka.legacy.Repository;
import app.firka.legacy.widget_timetable.WidgetUtils;
import app.transition.*;
import com.google.android.material.internal.CheckableImageButton;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugins.webviewflutter.InstanceManager;
import io.flutter.plugins.webviewflutter.PigeonCodec;
import io.flutter.plugins.webviewflutter.WebChromeClientApi;
import java.io.*;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.time.*;
import java.util.*;
import kotlin.coroutines.*;
import okhttp3.*;
import org.json.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/** The library helpers, each group called directly on input made here. */
@RunWith(RobolectricTestRunner.class)
public class ResidueTest {
    /**
     * The Robolectric application, which the runner sets up again for each test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void viewFlagsBoundsAndCounting() {
        // An anonymous subclass supplies the two methods WidgetUtils leaves open; the calls below
        // do not use their answers.
        WidgetUtils helper = new WidgetUtils() {
            @Override public boolean isEnabledState() { return true; }
            @Override public boolean handleEvent(unknownlibrary.WidgetEvent event) { return false; }
        };
        View view = new View(context);
        helper.setTransitionAlpha(view, 0.5f);
        helper.setViewFlags(view, View.INVISIBLE);
        assertEquals(0.5f, helper.getTransitionAlpha(view), 0f);
        assertEquals(View.INVISIBLE, view.getVisibility());
        // 13 lies outside the month range 1 to 12, so the check throws joda-time's field error.
        assertThrows(org.joda.time.IllegalFieldValueException.class, () -> WidgetUtils.checkIndexInRange(
                new org.joda.time.DateTime().monthOfYear().getField(), 13, 1, 12));
        // Long.MAX_VALUE + 1 overflows, so addExact throws instead of wrapping around.
        assertThrows(ArithmeticException.class, () -> WidgetUtils.addExact(Long.MAX_VALUE, 1));
        // C(10,3) = 10 x 9 x 8 / 6 = 120.
        assertEquals(120, WidgetUtils.binomialCoefficient(10, 3));
    }

    @Test
    public void timetableWidget() throws Exception {
        // With no settings stored yet, the widget shows its error container in place of the
        // timetable.
        View error = widget();
        assertEquals(View.VISIBLE, error.findViewById(R.id.error_container).getVisibility());
        assertEquals(View.GONE, error.findViewById(R.id.container).getVisibility());

        ContentValues settings = new ContentValues();
        settings.put("theme", 1);
        settings.put("last_account_id", "42");
        settings.put("language", "hu");
        // The settings row the widget reads: theme 1, an account id of 42, and language hu.
        new AppDatabaseHelper(context, "app.db", null, 7).getWritableDatabase().insert("settings", null, settings);
        Repository store = new Repository(18, context);
        store.open();
        // The repository is opened only to store the thisWeek JSON and closed again before the
        // widget reads it.
        store.putTimetable(thisWeek());
        store.close();
        View shown = widget();
        assertEquals(View.VISIBLE, shown.findViewById(R.id.container).getVisibility());
        assertEquals(context.getColor(R.color.widget_dark_background),
                ((TextView) shown.findViewById(R.id.widget_empty_text)).getCurrentTextColor());

        // DayOfWeek values run from 1 for Monday to 7, so today is 0 to 6. Saturday and Sunday, 5
        // and 6, are expected to map to Monday, 0.
        int today = LocalDate.now().getDayOfWeek().getValue() - 1;
        int day = WidgetUtils.calculateCurrentDayIndex(context, 1, 0, false);
        assertEquals(today < 5 ? today : 0, day);
        // An offset of 1 moves one school day on and wraps Friday to Monday: day 4 gives (4 + 1) %
        // 5 = 0.
        assertEquals((day + 1) % 5, WidgetUtils.calculateCurrentDayIndex(context, 1, 1, false));
        // Index 0, with language hu, gives Monday's Hungarian name.
        assertEquals("Hétfő", WidgetUtils.getDayOfWeekName(context, 0));

        // Theme 0 follows the system, here in day mode.
        settings.put("theme", 0);
        new AppDatabaseHelper(context, "app.db", null, 7).getWritableDatabase().update("settings", settings, null, null);
        ((android.app.UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE)).setNightMode(android.app.UiModeManager.MODE_NIGHT_NO);
        assertEquals(context.getColor(R.color.widget_default_background),
                ((TextView) widget().findViewById(R.id.widget_empty_text)).getCurrentTextColor());
    }

    @Test
    public void fontParcelCoroutineAndWorkConversions() throws Exception {
        Configuration configuration = new Configuration();
        // A new Configuration has an undefined weight adjustment, so no adjusted typeface comes
        // back.
        assertNull(WidgetUtils.adjustFontWeight(configuration, Typeface.DEFAULT));
        configuration.fontWeightAdjustment = 300;
        // With an adjustment of 300, an adjusted typeface is returned.
        assertNotNull(WidgetUtils.adjustFontWeight(configuration, Typeface.DEFAULT));

        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        // The marshalled bytes go back through Bundle's creator, a round trip that must keep the k
        // to v entry.
        Object back = WidgetUtils.unmarshallParcelable(parcel.marshall(), Bundle.CREATOR::createFromParcel);
        assertEquals("v", ((Bundle) back).getString("k"));

        List<Object> results = new ArrayList<>();
        Continuation<Object> done = new Continuation<Object>() {
            @Override public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
            @Override public void resumeWith(Object result) { results.add(result); }
        };
        // The block returns "ran" at once, so the completion receives exactly that one value
        // before the call returns.
        WidgetUtils.startCoroutineCancellable((receiver, c) -> "ran", done, done);
        assertEquals(List.of("ran"), results);

        assertEquals(2, WidgetUtils.toDomainInt(3));
        // A serialized trigger list in the form the reader expects: a count of 1, then each
        // trigger's URI and a boolean flag.
        ByteArrayOutputStream triggers = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(triggers)) {
            out.writeInt(1);
            out.writeUTF("content://x/y");
            out.writeBoolean(true);
        }
        assertEquals(1, WidgetUtils.readUriTriggers(triggers.toByteArray()).size());
    }

    @Test
    public void emojiMetadataInFont() throws Exception {
        // A FlatBuffers metadata list with version 7 and no entries; this is the payload the font
        // carries.
        FlatBufferBuilder builder = new FlatBufferBuilder();
        int list = MetadataList.createListVector(builder, new int[0]);
        MetadataList.finishMetadataListBuffer(builder, MetadataList.createMetadataList(builder, 7, list, 0));
        byte[] meta = builder.sizedByteArray();
        // a font holding only a 'meta' table with an 'Emji' entry
        ByteBuffer font = ByteBuffer.allocate(56 + meta.length).putInt(0x00010000).putShort((short) 1).put(new byte[6]);
        // The table record gives tag, checksum 0, offset 28 (right after the 12-byte header) and
        // the meta table's length. The meta table then starts with version 1, flags 0, a reserved
        // 0 and a count of one data map.
        font.putInt(0x6D657461).putInt(0).putInt(28).putInt(28 + meta.length).putInt(1).putInt(0).putInt(0).putInt(1);
        // The data map's offset counts from the meta table's start: 16 header bytes plus this
        // 12-byte map put the payload at 28, which is 28 + 28 = 56 in the file, matching the
        // allocation.
        font.putInt(0x456D6A69).putInt(28).putInt(meta.length).put(meta);
        File file = File.createTempFile("meta", ".ttf");
        Files.write(file.toPath(), font.array());
        try (FileChannel channel = FileChannel.open(file.toPath())) {
            // Reading the mapped file has to find the payload and return its version, 7.
            assertEquals(7, WidgetUtils.readMetadata(channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size())).version());
        }
    }

    @Test
    public void resultHttpPathButtonPermissionCompareAndLoader() throws Exception {
        IllegalStateException boom = new IllegalStateException("boom");
        assertSame(boom, assertThrows(IllegalStateException.class,
                () -> WidgetUtils.unwrapFailure(WidgetUtils.toFailure(boom))));
        // A value that is not a failure passes through without throwing.
        WidgetUtils.unwrapFailure("v");

        // max-age=60 and private are both parsed from the one header.
        CacheControl cache = WidgetUtils.parseCacheControl(Headers.of("Cache-Control", "max-age=60, private"));
        assertTrue(cache.maxAgeSeconds() == 60 && cache.isPrivate());
        // h2 is the protocol identifier for HTTP/2.
        assertEquals(Protocol.HTTP_2, WidgetUtils.protocolFromString("h2"));

        // In 30-40 the minus both starts a new number and separates it from 30; z takes no
        // parameters.
        PathDataNode[] nodes = WidgetUtils.parseSvgPath("M10,20L30-40z");
        StringBuilder text = new StringBuilder();
        for (PathDataNode node : nodes) text.append(node.mType).append(Arrays.toString(node.mParams));
        assertEquals("M[10.0, 20.0]L[30.0, -40.0]z[]", text.toString());

        CheckableImageButton button = new CheckableImageButton(context);
        // Only a long-click listener is given, so the button becomes long-clickable and focusable
        // but not clickable.
        WidgetUtils.setClickableAndFocusable(button, v -> true);
        assertTrue(button.isFocusable() && button.isLongClickable() && !button.isClickable());

        String camera = Manifest.permission.CAMERA;
        // The state is -1 while the permission is not granted, 0 once it is granted, and -2 when
        // the camera app op is set to ignored despite the grant.
        assertEquals(-1, WidgetUtils.checkPermissionState(context, camera));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(camera);
        assertEquals(0, WidgetUtils.checkPermissionState(context, camera));
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_CAMERA,
                Process.myUid(), context.getPackageName(), AppOpsManager.MODE_IGNORED);
        assertEquals(-2, WidgetUtils.checkPermissionState(context, camera));

        // null orders before any value.
        assertEquals(-1, WidgetUtils.compareNullable(null, 1));
        assertNotNull(WidgetUtils.createImageLoader(context));
    }

    @Test
    public void platformChannels() {
        // Acts for the Flutter engine: it keeps each handler under its channel name and removes it
        // when a null handler is set.
        Map<String, BinaryMessenger.BinaryMessageHandler> channels = new HashMap<>();
        BinaryMessenger messenger = new BinaryMessenger() {
            @Override public void send(String name, ByteBuffer message, BinaryReply reply) { }
            @Override public void setMessageHandler(String name, BinaryMessageHandler handler) {
                if (handler == null) channels.remove(name); else channels.put(name, handler);
            }
        };
        InstanceManager instances = new InstanceManager();
        WidgetUtils.setupInstanceManagerChannel(messenger, instances);
        WidgetUtils.setupWebChromeClientChannel(messenger, new WebChromeClientApi(new WebChromeClientApi.Registrar(instances)));
        // The two setups register eight channels between them.
        assertEquals(8, channels.size());

        // A pigeon_defaultConstructor message carrying the single argument 5 adds one instance to
        // the manager.
        channels.get("dev.flutter.pigeon.webview_flutter_android.WebChromeClient.pigeon_defaultConstructor")
                .onMessage(new PigeonCodec(0).encodeMessage(List.of(5)), reply -> { });
        assertEquals(1, instances.size());
        // Passing null unregisters every channel the two setups added.
        WidgetUtils.setupInstanceManagerChannel(messenger, null);
        WidgetUtils.setupWebChromeClientChannel(messenger, null);
        assertTrue(channels.isEmpty());
    }

    @Test
    public void transitionSetRunsOnSceneRoot() {
        // Within the 400x200 root, moved is 40x40 at left 0 before the change.
        FrameLayout root = new FrameLayout(context);
        View child = new View(context);
        View moved = new View(context);
        root.addView(child);
        root.addView(moved, new FrameLayout.LayoutParams(40, 40));
        layout(root);
        TransitionSet set = new TransitionSet();
        set.addTransition(new FadeTransition(FadeTransition.OUT));
        set.addTransition(new ChangeBoundsTransition());
        set.setDuration(150);
        // A 120 ms delay at 16 ms per frame is 7.5 frames, so the first eight samples, taken from
        // 0 to 112 ms, must still read 0.
        set.setStartDelay(120);
        List<String> events = events(set);
        TransitionManager.beginDelayedTransition(root, set);
        child.setVisibility(View.INVISIBLE);
        ((FrameLayout.LayoutParams) moved.getLayoutParams()).leftMargin = 240;
        moved.requestLayout();
        layout(root);
        // Pre-draw is dispatched by hand, since this root is never attached to a window that would
        // draw it.
        root.getViewTreeObserver().dispatchOnPreDraw();
        // Frame by frame: at its start bounds through the delay, then sliding to its end bounds.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        List<Integer> lefts = new ArrayList<>();
        // 25 frames of 16 ms cover 400 ms, past the 120 ms delay plus the 150 ms duration.
        for (int frame = 0; frame < 25; frame++) {
            lefts.add(moved.getLeft());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertEquals(lefts.toString(), Arrays.asList(0, 0, 0, 0, 0, 0, 0, 0), lefts.subList(0, 8));
        assertTrue(lefts.toString(), lefts.stream().anyMatch(left -> left > 0 && left < 240));
        // The final bounds hold after the slide: a left margin of 240 and a width of 40 give a
        // right edge of 280.
        assertEquals(240, moved.getLeft());
        assertEquals(280, moved.getRight());
        // The set sends exactly one start and one end notice.
        assertEquals(Arrays.asList("start", "end"), events);
    }

    @Test
    public void aTransitionBegunOnABusyRootPausesTheRunningOne() {
        // The registry of running transitions is weakly held; the test keeps it for its length.
        androidx.collection.ArrayMap<android.view.ViewGroup, ArrayList<Transition>> running = TransitionManager.getRunningTransitions();
        // With the Choreographer paused, frames advance only when the test idles the main looper.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        FrameLayout root = new FrameLayout(context);
        View moved = new View(context);
        root.addView(moved, new FrameLayout.LayoutParams(40, 40));
        layout(root);
        ChangeBoundsTransition bounds = new ChangeBoundsTransition();
        bounds.setDuration(160);
        TransitionManager.beginDelayedTransition(root, bounds);
        ((FrameLayout.LayoutParams) moved.getLayoutParams()).leftMargin = 240;
        moved.requestLayout();
        layout(root);
        root.getViewTreeObserver().dispatchOnPreDraw();
        // Four frames, 64 ms into a 160 ms slide, leave moved between its start and end.
        frames(4);

        // An empty set begun on the root holds the slide until it plays, and starts before it ends.
        TransitionSet empty = new TransitionSet();
        List<String> events = events(empty);
        TransitionManager.beginDelayedTransition(root, empty);
        int held = moved.getLeft();
        assertTrue(held > 0 && held < 240);
        // While the empty set waits for pre-draw, frames do not move the held view.
        frames(3);
        assertEquals(held, moved.getLeft());
        root.getViewTreeObserver().dispatchOnPreDraw();
        // Once played, the empty set starts and ends at once, and the paused slide carries on.
        assertEquals(Arrays.asList("start", "end"), events);
        frames(10);
        // Ten more frames, 160 ms, finish what is left of the slide.
        assertEquals(240, moved.getLeft());
        // A finished transition is taken off its root's running list.
        assertTrue(running.get(root).isEmpty());
    }

    /** The start and end notices the transition sends, in order. */
    private static List<String> events(Transition transition) {
        // The returned list fills as notices arrive, so callers read it after the frames have run.
        List<String> events = new ArrayList<>();
        transition.addListener(new Transition.TransitionListener() {
            @Override public void onTransitionStart(Transition t) { events.add("start"); }
            @Override public void onTransitionEnd(Transition t) { events.add("end"); }
        });
        return events;
    }

    /**
     * Advances the paused main looper one 16 ms frame at a time, running whatever each frame
     * posts.
     */
    private static void frames(int count) {
        for (int frame = 0; frame < count; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /**
     * Measures and lays out the root at exactly 400x200 from the origin, doing the work a window's
     * layout pass would.
     */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 400, 200);
    }

    /**
     * Builds the widget's remote views, passing 1, and applies them under a plain parent so their
     * children can be looked up.
     */
    private View widget() {
        return WidgetUtils.buildRemoteViews(context, 1).apply(context, new FrameLayout(context));
    }

    /** This week's Monday to Friday, one lesson a day, stored under every school-week number. */
    private static String thisWeek() throws Exception {
        // The same five lessons are stored under every key from 0 to 53, so any week number the
        // widget computes finds them. Each lesson's VegIdopont is 16:00 on its Datum.
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        JSONArray lessons = new JSONArray();
        for (int i = 0; i < 5; i++) {
            LocalDate date = monday.plusDays(i);
            lessons.put(new JSONObject().put("Datum", date.toString()).put("VegIdopont", date + "T16:00:00"));
        }
        JSONObject weeks = new JSONObject();
        for (int week = 0; week <= 53; week++) weeks.put(String.valueOf(week), lessons);
        return weeks.toString();
    }
}
