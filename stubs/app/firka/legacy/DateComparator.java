// Stands in for the host timetable app's comparator that WidgetUtils sorts the days of a week with:
// earlier dates first (ISO dates order as text).
package app.firka.legacy;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.Comparator;

public class DateComparator implements Comparator<JSONArray> {
    private final DateComparatorSource source;

    public DateComparator(DateComparatorSource source) {
        this.source = source;
    }

    @Override
    public int compare(JSONArray a, JSONArray b) {
        try {
            return source.keyOf(a).compareTo(source.keyOf(b));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
