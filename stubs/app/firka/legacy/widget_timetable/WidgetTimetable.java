// Stands in for the host timetable app's home-screen widget provider, the target of the widget's
// click broadcasts (list_widget.ACTION_WIDGET_CLICK_*, with AppWidgetManager.EXTRA_APPWIDGET_ID)
// built in WidgetUtils. The platform's AppWidgetProvider handling is all it needs here.
package app.firka.legacy.widget_timetable;

import android.appwidget.AppWidgetProvider;

public class WidgetTimetable extends AppWidgetProvider {
}
