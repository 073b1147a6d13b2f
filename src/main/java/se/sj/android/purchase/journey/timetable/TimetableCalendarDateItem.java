/*
 * Adds an outbound flag to the base calendar date item for timetable cells. The flag is fixed at
 * construction.
 */
package se.sj.android.purchase.journey.timetable;

import org.threeten.bp.LocalDate;

public class TimetableCalendarDateItem extends BaseCalendarDateItem {
    public final boolean isOutbound;

    public TimetableCalendarDateItem(LocalDate date, boolean isSelected, boolean isEnabled, boolean isTemplate, boolean isOutbound) {
        super(date, isSelected, isEnabled, isTemplate);
        this.isOutbound = isOutbound;
    }
}
