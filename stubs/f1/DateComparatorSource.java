// Stands in for the host timetable app's key selector (f1.DateComparatorSource) that
// a/WidgetUtils.kt passes to DateComparator: a day's key is the "Datum" of its first lesson.
package f1;

import org.json.JSONArray;
import org.json.JSONException;

public class DateComparatorSource {
    public String keyOf(JSONArray day) throws JSONException {
        return day.getJSONObject(0).getString("Datum");
    }
}
