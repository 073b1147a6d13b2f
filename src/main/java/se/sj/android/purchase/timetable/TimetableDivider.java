/*
 * Holds one immutable flag, badged, set at construction.
 */
package se.sj.android.purchase.timetable;

public class TimetableDivider {
    public final boolean badged;

    public TimetableDivider(boolean badged) {
        this.badged = badged;
    }
}
