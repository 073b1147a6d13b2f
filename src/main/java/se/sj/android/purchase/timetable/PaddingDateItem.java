/*
 * Plain holder marking a padding cell, flagged if in the first week.
 */
package se.sj.android.purchase.timetable;

public class PaddingDateItem {
    boolean isFirstWeek;

    public PaddingDateItem(boolean isFirstWeek) {
        this.isFirstWeek = isFirstWeek;
    }
}
