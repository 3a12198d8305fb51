// Stands in for the host timetable app's RemoteViewsService that fills the widget's list
// (WidgetUtils sets it as the remote adapter): one row per day of the loaded week, showing the
// day's name.
package app.firka.legacy.widget_timetable;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public class WidgetTimetableService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new DayListFactory(getApplicationContext());
    }

    static final class DayListFactory implements RemoteViewsFactory {
        private final Context context;
        private List<JSONArray> days = new ArrayList<>();

        DayListFactory(Context context) {
            this.context = context;
        }

        @Override
        public void onCreate() {
        }

        @Override
        public void onDataSetChanged() {
            days = WidgetUtils.loadTimetableDays(context);
        }

        @Override
        public void onDestroy() {
            days.clear();
        }

        @Override
        public int getCount() {
            return days.size();
        }

        @Override
        public RemoteViews getViewAt(int position) {
            RemoteViews row = new RemoteViews(context.getPackageName(), android.R.layout.simple_list_item_1);
            row.setTextViewText(android.R.id.text1, WidgetUtils.getDayOfWeekName(context, position));
            return row;
        }

        @Override
        public RemoteViews getLoadingView() {
            return null;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }
    }
}
