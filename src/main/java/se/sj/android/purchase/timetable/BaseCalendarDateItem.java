/*
 * Mutable model for one calendar day. BaseCalendarAdapterState.rebuildItems creates one per day
 * and sets enabled; shouldAnimate and startDelay are written by BaseCalendarItemViewHolder's
 * delayed bind and stay set on the item.
 */
package se.sj.android.purchase.timetable;

import org.joda.time.LocalDate;

public abstract class BaseCalendarDateItem {
    public boolean selected;
    public boolean isFirstWeek;
    public boolean isFirstDayOfMonth;
    public LocalDate date;
    /**
     * Defaults to true, but rebuildItems overwrites it for every date it creates.
     */
    public boolean enabled = true;
    public boolean shouldAnimate = false;
    public int startDelay = 0;

    public BaseCalendarDateItem(LocalDate date, boolean isFirstWeek, boolean isFirstDayOfMonth) {
        this.date = date;
        this.isFirstWeek = isFirstWeek;
        this.isFirstDayOfMonth = isFirstDayOfMonth;
        selected = false;
    }
}
