// Stands in for the host timetable app's key selector that WidgetUtils passes to DateComparator: a
// day's key is the "Datum" of its first lesson.
package app.firka.legacy;

import org.json.JSONArray;
import org.json.JSONException;

public class DateComparatorSource {
    public String keyOf(JSONArray day) throws JSONException {
        return day.getJSONObject(0).getString("Datum");
    }
}
