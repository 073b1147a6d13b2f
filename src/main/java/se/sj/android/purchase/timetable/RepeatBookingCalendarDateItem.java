/*
 * Date cell of the repeat-booking calendar that records its role in a journey (default, same-day,
 * outbound, return or connection) and whether it is a locked template. The adapter state assigns
 * these roles and flips selection through toggle.
 */
package se.sj.android.purchase.timetable;

import org.joda.time.LocalDate;

public class RepeatBookingCalendarDateItem extends BaseCalendarDateItem {

    public static final int TYPE_CONNECTION = 5;
    public static final int TYPE_DEFAULT = 1;
    public static final int TYPE_OUTBOUND = 3;
    public static final int TYPE_RETURN = 4;
    public static final int TYPE_SAME_DAY = 2;

    public int type = TYPE_DEFAULT;
    public boolean isTemplate = false;
    public boolean toggleable = true;

    public RepeatBookingCalendarDateItem(LocalDate date, boolean isFirstWeek, boolean isFirstDayOfMonth) {
        super(date, isFirstWeek, isFirstDayOfMonth);
    }

    public void toggle() {
        // Non-toggleable items, such as templates, never change selection here.
        if (toggleable) {
            selected = !selected;
            // Clearing a non-template connection re-enables it, since setIsConnection disabled it.
            if (!selected) {
                if (type == TYPE_CONNECTION) {
                    if (!isTemplate) {
                        enabled = true;
                    }
                }
            }
        }
    }

    public void setIsOutbound() {
        type = TYPE_OUTBOUND;
    }

    public void setIsReturn() {
        type = TYPE_RETURN;
    }

    public void setIsReturnSameDay() {
        type = TYPE_SAME_DAY;
    }

    public void setIsConnection() {
        type = TYPE_CONNECTION;
        enabled = false;
        toggleable = true;
    }

    public void setIsTemplate(){
        // Templates stay selected, disabled and untoggleable.
        isTemplate = true;
        toggleable = false;
        selected = true;
        enabled = false;
    }

    public boolean isReturn(){
        // Only a selected return counts, so an unselected one is treated like any other date.
        if(type == TYPE_RETURN && selected){
            return true;
        }

        return false;
    }

    public void setDefault(){
        type = TYPE_DEFAULT;
    }
}
