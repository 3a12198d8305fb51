// Stands in for the host timetable app's calendar helper that WidgetUtils counts school weeks from.
package app.firka.legacy;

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
