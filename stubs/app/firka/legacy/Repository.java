// Stands in for the host timetable app's widget store that WidgetUtils reads: the stored timetable
// (JSON keyed by school-week number) and each widget's chosen day index. Cursors come back on their
// first row, as the callers read them without moving.
package app.firka.legacy;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Repository {
    private final SQLiteOpenHelper helper;
    private SQLiteDatabase db;

    public Repository(int kind, Context context) {
        helper = new SQLiteOpenHelper(context, "widget.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE timetable (json TEXT)");
                db.execSQL("CREATE TABLE widgets (widget_id INTEGER PRIMARY KEY, day_index INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public void open() {
        db = helper.getWritableDatabase();
    }

    public void close() {
        helper.close();
    }

    /** Replaces the stored timetable (the host app writes it after a sync). */
    public void putTimetable(String json) {
        db.delete("timetable", null, null);
        ContentValues values = new ContentValues();
        values.put("json", json);
        db.insert("timetable", null, values);
    }

    public Cursor queryTimetable() {
        Cursor cursor = db.rawQuery("SELECT json FROM timetable", null);
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor queryWidget(int widgetId) {
        Cursor cursor = db.rawQuery("SELECT widget_id, day_index FROM widgets WHERE widget_id = ?",
                new String[]{String.valueOf(widgetId)});
        cursor.moveToFirst();
        return cursor;
    }

    public void insertWidgetDay(int widgetId, int index) {
        ContentValues values = new ContentValues();
        values.put("widget_id", widgetId);
        values.put("day_index", index);
        db.insert("widgets", null, values);
    }

    public void updateWidgetDay(int widgetId, int index) {
        ContentValues values = new ContentValues();
        values.put("day_index", index);
        db.update("widgets", values, "widget_id = ?", new String[]{String.valueOf(widgetId)});
    }
}
