/*
 * A calendar day item that also records whether its date is the outbound journey date, fixed when
 * it is constructed.
 */
package se.sj.android.purchase.timetable;

import org.joda.time.LocalDate;

public class TimetableCalendarDateItem extends BaseCalendarDateItem {

    boolean isOutbound = false;

    public TimetableCalendarDateItem(LocalDate date, boolean firstWeekOfMonth,
                              boolean firstDayOfMonth, boolean isOutbound) {
        super(date, firstWeekOfMonth, firstDayOfMonth);
        this.isOutbound = isOutbound;
    }
}
