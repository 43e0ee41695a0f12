package com.henry.calendarview;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for the calendar library's SimpleMonthAdapter (not served here): only its CalendarDay,
 * the day a date picker hands back; the app's own calendar screen creates them.
 */
public class SimpleMonthAdapter {

    public static class CalendarDay implements Serializable {
        private final int year;
        private final int month;
        private final int day;

        /** month is 0-based, as in java.util.Calendar. */
        public CalendarDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public Date getDate() {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(year, month, day);
            return calendar.getTime();
        }
    }
}
