/*
 * Static helpers that read and write the five package-visible fields of a
 * TimetableCalendarAdapterState from outside the object. Each setter assigns its argument straight
 * to the field, and each getter returns the field's current reference as it stands. No method
 * checks its input, so a null state throws NullPointerException, and null field values pass
 * through unchanged.
 */
package se.sj.android.purchase.timetable;

import java.util.List;

import org.joda.time.LocalDate;

public class TimetableCalendarAdapterState$$PackageHelper {
    public static void accessTimetableCalendarAdapterState$FS$mLastValidDate(TimetableCalendarAdapterState state, LocalDate to) {
        state.mLastValidDate = to;
    }
    public static void accessTimetableCalendarAdapterState$FS$mSelectedJourneyDate(TimetableCalendarAdapterState state, LocalDate to) {
        state.mSelectedJourneyDate = to;
    }
    /**
     * The parameter is a raw List, so nothing here checks that its elements are Interval values; a
     * wrong element type would only fail later, when the list is read as List<Interval>.
     */
    public static void accessTimetableCalendarAdapterState$FS$mValidityPeriods(TimetableCalendarAdapterState state, List to) {
        state.mValidityPeriods = to;
    }
    public static void accessTimetableCalendarAdapterState$FS$mOutboundJourneyDate(TimetableCalendarAdapterState state, LocalDate to) {
        state.mOutboundJourneyDate = to;
    }
    public static void accessTimetableCalendarAdapterState$FS$mEarliestDate(TimetableCalendarAdapterState state, LocalDate to) {
        state.mEarliestDate = to;
    }
    public static LocalDate accessTimetableCalendarAdapterState$FG$mLastValidDate(TimetableCalendarAdapterState state) {
        return state.mLastValidDate;
    }
    public static LocalDate accessTimetableCalendarAdapterState$FG$mSelectedJourneyDate(TimetableCalendarAdapterState state) {
        return state.mSelectedJourneyDate;
    }
    public static List accessTimetableCalendarAdapterState$FG$mValidityPeriods(TimetableCalendarAdapterState state) {
        return state.mValidityPeriods;
    }
    public static LocalDate accessTimetableCalendarAdapterState$FG$mOutboundJourneyDate(TimetableCalendarAdapterState state) {
        return state.mOutboundJourneyDate;
    }
    public static LocalDate accessTimetableCalendarAdapterState$FG$mEarliestDate(TimetableCalendarAdapterState state) {
        return state.mEarliestDate;
    }
}
