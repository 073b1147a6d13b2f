/*
 * Holds the dates a timetable calendar needs and hands them to BaseCalendarAdapterState through
 * overridden hooks: the start month, the last valid date, the validity periods and the day item to
 * build for each date. setData stores all five values at once. getStartDate and isValid
 * dereference mEarliestDate, so it must be non-null before they run. Selection lives on the items
 * list: setSelectedDate marks each item whose date matches and clears the rest, and
 * getAdapterPositionForSelectedDate returns the position of the first selected item.
 */
package se.sj.android.purchase.timetable;

import com.melsanor.apputils.common.util.CompareUtils;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Interval;
import org.joda.time.LocalDate;

public class TimetableCalendarAdapterState extends BaseCalendarAdapterState {

    LocalDate mEarliestDate;
    LocalDate mLastValidDate;
    LocalDate mSelectedJourneyDate;
    LocalDate mOutboundJourneyDate;
    List<Interval> mValidityPeriods;

    public void setData(LocalDate earliestDate,
                        LocalDate lastValidDate,
                        LocalDate selectedJourneyDate,
                        LocalDate outboundJourneyDate,
                        List<Interval> validityPeriods) {
        mEarliestDate = earliestDate;
        mLastValidDate = lastValidDate;
        mSelectedJourneyDate = selectedJourneyDate;
        mOutboundJourneyDate = outboundJourneyDate;
        mValidityPeriods = validityPeriods;
    }

    @Override
    protected BaseCalendarDateItem createCalendarDateItem(LocalDate date, boolean firstWeek,
                                                          boolean firstDayOfMonth) {
        // The item is flagged as outbound only when its date equals the stored outbound journey
        // date.
        return new TimetableCalendarDateItem(date, firstWeek, firstDayOfMonth,
                CompareUtils.equals(date, mOutboundJourneyDate));
    }

    @Override
    protected LocalDate getStartDate() {
        // Start at first of month in which the first selectable date is.
        return mEarliestDate.withDayOfMonth(1);
    }

    @Override
    protected LocalDate getLastValidDate() {
        return mLastValidDate;
    }

    @Override
    protected List<Interval> getValidityPeriods() {
        return mValidityPeriods;
    }

    @Override
    protected void markDates() {
        // Applies the stored mSelectedJourneyDate to the items currently in the list.
        setSelectedDate(mSelectedJourneyDate);
    }

    public void setSelectedJourney(BaseCalendarDateItem journey) {
        setSelectedDate(journey.date);
    }

    /**
     * Only items whose selected flag actually changes are passed to animateItemChanged. With a
     * null date, no item's date equals it, so every selected item is cleared.
     */
    public void setSelectedDate(LocalDate date) {
        TimetableCalendarDateItem selectedItem;
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof TimetableCalendarDateItem) {
                selectedItem = (TimetableCalendarDateItem) item;
                if (selectedItem.date.equals(date)) {
                    selectedItem.selected = true;
                    animateItemChanged(i);
                } else if (selectedItem.selected) {
                    selectedItem.selected = false;
                    animateItemChanged(i);
                }

            }
        }
    }

    @Override
    protected boolean isValid(DateTime dateTime) {
        // The cutoff is midnight at the start of mEarliestDate in Joda's default time zone, so any
        // time on that day passes this check, and the base check still applies.
        return !dateTime.isBefore(mEarliestDate.toDateTimeAtStartOfDay()) && super.isValid(dateTime);
    }

    /**
     * Returns the first selected position, or -1 when no timetable item is selected.
     */
    public int getAdapterPositionForSelectedDate() {
        Object item;
        for (int i = 0; i < items.size(); i++) {
            item = items.get(i);
            if (item instanceof TimetableCalendarDateItem
                    && ((TimetableCalendarDateItem) item).selected) {
                return i;
            }
        }
        return -1;
    }

}
