// Stands in for the host timetable app's database helper: it opens the app's database, whose
// "settings" table WidgetUtils reads (theme, colours, account, language).
package app.firka.legacy;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AppDatabaseHelper extends SQLiteOpenHelper {
    public AppDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE settings (theme INTEGER, custom_accent_color INTEGER, "
                + "custom_background_color INTEGER, last_account_id TEXT, language TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
