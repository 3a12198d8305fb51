// Stands in for the host timetable app's calendar helper (B4.WeekCalendar) that a/WidgetUtils.kt
// counts school weeks from.
package B4;

import java.time.LocalDate;

public final class WeekCalendar {
    private WeekCalendar() {
    }

    /**
     * The school year of a calendar year starts on 1 September.
     */
    public static LocalDate startOfYear(int year) {
        return LocalDate.of(year, 9, 1);
    }
}
