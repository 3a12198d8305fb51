package com.syvinor.shake.example;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

import androidx.core.graphics.PathParser;
import androidx.emoji2.text.flatbuffer.FlatBufferBuilder;
import androidx.emoji2.text.flatbuffer.MetadataList;

import com.google.android.material.internal.CheckableImageButton;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import a.WidgetUtils;
import app.transition.FadeTransition;
import app.transition.Transition;
import app.transition.TransitionManager;
import app.transition.TransitionSet;
import io.flutter.plugin.common.BinaryMessenger;
import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import okhttp3.Headers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test: calls one function of each group of the library helpers (a/WidgetUtils.kt and
 * app.transition) on input it makes, and prints what they return. Run it with
 * `mvn -B test -Dtest=LibraryResidueExample`.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryResidueExample {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();

        // view helpers, date checks, counting
        WidgetUtils helper = new WidgetUtils() {
            @Override
            public boolean isEnabledState() {
                return true;
            }

            @Override
            public boolean handleEvent(r1.WidgetEvent event) {
                return false;
            }
        };
        View view = new View(context);
        helper.setTransitionAlpha(view, 0.5f);
        helper.setViewFlags(view, View.INVISIBLE);
        print("transition alpha, visibility", helper.getTransitionAlpha(view) + ", " + view.getVisibility());
        try {
            WidgetUtils.checkIndexInRange(new org.joda.time.DateTime().monthOfYear().getField(), 13, 1, 12);
        } catch (org.joda.time.IllegalFieldValueException e) {
            print("month 13", e.getMessage());
        }
        print("10 choose 3", WidgetUtils.binomialCoefficient(10, 3));

        // the timetable widget, from the stand-in host app's settings and store
        new d1.AppDatabaseHelper(context, "app.db", null, 7).getWritableDatabase().insert("settings", null, settings());
        U2.Repository store = new U2.Repository(18, context);
        store.open();
        store.putTimetable(timetable());
        store.close();
        int day = WidgetUtils.calculateCurrentWeekIndex(context, 1, 0, false);
        print("widget day index, name", day + ", " + WidgetUtils.getDayOfWeekName(context, day));
        RemoteViews views = WidgetUtils.buildRemoteViews(context, 1);
        FrameLayout host = new FrameLayout(context);
        View widget = views.apply(context, host);
        print("widget list shown", widget.findViewById(app.firka.legacy.R.id.container).getVisibility() == View.VISIBLE);

        // font weight, parcels, coroutines, work-state mapping, uri triggers
        android.content.res.Configuration configuration = new android.content.res.Configuration();
        configuration.fontWeightAdjustment = 300;
        print("font weight +300 gives a typeface", WidgetUtils.adjustFontWeight(configuration, android.graphics.Typeface.DEFAULT) != null);
        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        Bundle back = (Bundle) WidgetUtils.unmarshallParcelable(bytes, p -> Bundle.CREATOR.createFromParcel(p));
        print("bundle through bytes", back.getString("k"));
        Continuation<Object> completion = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                print("suspend block result", result);
            }
        };
        WidgetUtils.runSuspendBlocking((receiver, continuation) -> "ran", completion, completion);
        print("work state 3", WidgetUtils.toDomainInt(3));
        ByteArrayOutputStream triggerBytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(triggerBytes)) {
            out.writeInt(1);
            out.writeUTF("content://x/y");
            out.writeBoolean(true);
        }
        print("uri triggers", WidgetUtils.readUriTriggers(triggerBytes.toByteArray()).size());

        // emoji metadata in a font
        print("emoji metadata version", WidgetUtils.readMetadata(fontWithMetadata(7)).version());

        // Result, HTTP, paths, buttons, permissions, comparison, image loader
        try {
            WidgetUtils.unwrapFailure(WidgetUtils.toFailure(new IllegalStateException("boom")));
        } catch (IllegalStateException e) {
            print("unwrapped failure", e.getMessage());
        }
        okhttp3.CacheControl cacheControl = WidgetUtils.parseCacheControl(Headers.of("Cache-Control", "max-age=60, private"));
        print("cache control", cacheControl.maxAgeSeconds() + " " + cacheControl.isPrivate());
        print("protocol h2", WidgetUtils.protocolFromString("h2"));
        StringBuilder nodes = new StringBuilder();
        for (PathParser.PathDataNode node : WidgetUtils.parseSvgPath("M10,20L30-40z")) {
            nodes.append(node.mType).append(Arrays.toString(node.mParams)).append(' ');
        }
        print("svg path", nodes);
        CheckableImageButton button = new CheckableImageButton(context);
        WidgetUtils.setClickableAndFocusable(button, v -> true);
        print("button focusable, clickable", button.isFocusable() + ", " + button.isClickable());
        print("camera permission", WidgetUtils.checkPermissionState(context, android.Manifest.permission.CAMERA));
        print("compare null, 1", WidgetUtils.compareNullable(null, 1));
        print("image loader", WidgetUtils.createWidgetViewModel(context) != null);

        // platform channels
        Map<String, BinaryMessenger.BinaryMessageHandler> channels = new HashMap<>();
        BinaryMessenger messenger = new BinaryMessenger() {
            @Override
            public void send(String channel, ByteBuffer message, BinaryReply callback) {
                channels.get(channel).onMessage(message, callback);
            }

            @Override
            public void setMessageHandler(String channel, BinaryMessageHandler handler) {
                if (handler == null) {
                    channels.remove(channel);
                } else {
                    channels.put(channel, handler);
                }
            }
        };
        v3.c_2 instances = new v3.c_2();
        WidgetUtils.setupInstanceManagerChannel(messenger, instances);
        WidgetUtils.setupWebChromeClientChannel(messenger, new v3.k(new v3.k.Registrar(instances)));
        unnamed.g_2 codec = new unnamed.g_2(0);
        messenger.send("dev.flutter.pigeon.webview_flutter_android.WebChromeClient.pigeon_defaultConstructor",
                codec.encodeMessage(Arrays.asList(5)), reply -> print("client made, reply", codec.decodeMessage(reply)));
        print("channels, instances", channels.size() + ", " + instances.size());

        // a transition set run on a scene root
        FrameLayout root = new FrameLayout(context);
        View child = new View(context);
        root.addView(child, 100, 100);
        root.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 200, 200);
        TransitionSet set = new TransitionSet();
        set.addTransition(new FadeTransition(FadeTransition.OUT));
        set.setDuration(10);
        List<String> events = new ArrayList<>();
        set.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
                events.add("start");
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                events.add("end");
            }
        });
        TransitionManager.beginDelayedTransition(root, set);
        child.setVisibility(View.INVISIBLE);
        root.getViewTreeObserver().dispatchOnPreDraw();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        print("transition events", events);
    }

    private static void print(String what, Object result) {
        System.out.println("[residue] " + what + ": " + result);
    }

    private static ContentValues settings() {
        ContentValues values = new ContentValues();
        values.put("theme", 1);
        values.put("custom_accent_color", 0);
        values.put("custom_background_color", 0xFF202020);
        values.put("last_account_id", "42");
        values.put("language", "hu");
        return values;
    }

    /** This school week (counted as the widget counts it), Monday to Friday, one lesson a day. */
    private static String timetable() throws Exception {
        LocalDate now = LocalDate.now();
        LocalDate monday = now.minusDays(now.getDayOfWeek().getValue() - 1L);
        LocalDate start = B4.WeekCalendar.startOfYear(now.getYear());
        if (!start.isBefore(now)) {
            start = B4.WeekCalendar.startOfYear(now.getYear() - 1);
        }
        long days = Duration.between(start.atStartOfDay(), monday.atStartOfDay()).toDays();
        JSONArray lessons = new JSONArray();
        for (int i = 0; i < 5; i++) {
            LocalDate date = monday.plusDays(i);
            lessons.put(new JSONObject().put("Datum", date.toString()).put("VegIdopont", date + "T16:00:00"));
        }
        return new JSONObject().put(String.valueOf((int) Math.ceil(days / 7.0)), lessons).toString();
    }

    /** A font file holding only a 'meta' table with an 'Emji' entry, mapped as a font would be. */
    private static java.nio.MappedByteBuffer fontWithMetadata(int version) throws Exception {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        int list = MetadataList.createListVector(builder, new int[0]);
        MetadataList.finishMetadataListBuffer(builder, MetadataList.createMetadataList(builder, version, list, 0));
        byte[] metadata = builder.sizedByteArray();
        ByteBuffer font = ByteBuffer.allocate(56 + metadata.length).order(ByteOrder.BIG_ENDIAN);
        font.putInt(0x00010000).putShort((short) 1).put(new byte[6]);
        font.putInt(0x6D657461).putInt(0).putInt(28).putInt(28 + metadata.length);
        font.putInt(1).putInt(0).putInt(0).putInt(1);
        font.putInt(0x456D6A69).putInt(28).putInt(metadata.length);
        font.put(metadata);
        File file = File.createTempFile("meta", ".ttf");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(font.array());
        }
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            return raf.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
        }
    }
}
