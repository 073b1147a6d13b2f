/*
 * Builds the calendar's item list: for each month block from getStartDate up to the month of
 * getLastValidDate, it adds leading padding to put day one under its weekday column (Monday
 * first), one date item per day, and trailing padding to complete the last week. Subclasses supply
 * the range, the item objects, the validity periods and markDates, which runs after the list is
 * built and before the adapter is notified. Attaching to an adapter triggers the first rebuild;
 * items is transient, so it is left out of serialization.
 */
package se.sj.android.purchase.timetable;

import android.support.annotation.Nullable;

import com.melsanor.apputils.ui.recyclerview.AdapterState;
import com.melsanor.apputils.ui.recyclerview.RecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Interval;
import org.joda.time.LocalDate;
import org.joda.time.Months;

public abstract class BaseCalendarAdapterState extends AdapterState {

    protected final transient ArrayList<Object> items = new ArrayList<>();

    @Override
    public void onAttach(RecyclerViewAdapter adapter) {
        super.onAttach(adapter);
        rebuildItems();
    }

    @Override
    public int getAdapterCount() {
        return items.size();
    }

    public void rebuildItems() {
        items.clear();

        LocalDate startDate = getStartDate();
        LocalDate endDate = getLastValidDate();
        LocalDate currentDate;
        LocalDate currentMonthLastDay;
        BaseCalendarDateItem calendarDateItem;
        // The end bound is the first day of the month after the last valid date, so that month is
        // counted. Example: a start on the 1st of one month with a last valid date on the 10th two
        // months later gives 3 blocks.
        int numberOfMonths = Months
                .monthsBetween(
                        startDate,
                        endDate.withDayOfMonth(1).plusMonths(1)
                ).getMonths();
        LocalDate today = LocalDate.now();

        for (int iMonth = 0; iMonth < numberOfMonths; iMonth++) {

            // Each block runs one month from currentDate; currentMonthLastDay is the exclusive
            // end, the first day after the block.
            currentDate = startDate.plusMonths(iMonth);
            currentMonthLastDay = currentDate.plusMonths(1);

            // The padding count seeds iDay, so isFirstWeek is true only for cells in the block's
            // first grid row. Example: a month starting on Wednesday (day 3) gets 2 padding cells,
            // days 1 to 5 have iDay 2 to 6 and are in the first week, and day 6 is not.
            int iDay = addStartPaddingItems(currentDate);

            while (currentDate.isBefore(currentMonthLastDay)) {
                boolean isFirstWeek = iDay < 7;
                boolean isFirstDayOfMonth = currentDate.getDayOfMonth() == 1;
                calendarDateItem = createCalendarDateItem(currentDate, isFirstWeek, isFirstDayOfMonth);
                // A day is enabled only if it is not before today, not after the last valid date,
                // and inside a validity period when any are given.
                calendarDateItem.enabled = !currentDate.isBefore(today) && !endDate.isBefore(currentDate) && isValid(currentDate.toDateTimeAtStartOfDay());
                items.add(calendarDateItem);
                currentDate = currentDate.plusDays(1);
                iDay++;
            }
            // Passes the block's final day. Example: a month ending on Friday (5) gets 2 trailing
            // padding cells; one ending on Sunday (7) gets none.
            addEndPaddingItems(currentMonthLastDay.minusDays(1));

        }

        // Marking runs on the finished list before notifyDataSetChanged, so marks show in the
        // first bind.
        markDates();

        notifyDataSetChanged();
    }

    private int addStartPaddingItems(LocalDate currentDate) {
        LocalDate firstDayInMonth = currentDate;
        // Joda-Time numbers days Monday 1 through Sunday 7, so a month starting on Monday needs no
        // padding.
        int firstDayOfWeek = firstDayInMonth.getDayOfWeek();

        // Fill with padding days
        int paddingDays = firstDayOfWeek - 1; // -1 since we start at Monday
        for (int iPadding = 0; iPadding < paddingDays; iPadding++) {
            // Leading padding always sits in the month's first row, hence true for isFirstWeek.
            items.add(new PaddingDateItem(true));
        }
        return paddingDays;
    }

    private void addEndPaddingItems(LocalDate currentDate) {
        LocalDate lastDayInMonth = currentDate;
        int lastDayOfWeek = lastDayInMonth.getDayOfWeek();

        // Fill with padding days
        int paddingDays = 7 - lastDayOfWeek;
        for (int iPadding = 0; iPadding < paddingDays; iPadding++) {
            items.add(new PaddingDateItem(false));
        }
    }

    protected abstract LocalDate getStartDate();

    protected abstract LocalDate getLastValidDate();

    protected abstract void markDates();

    protected abstract BaseCalendarDateItem createCalendarDateItem(LocalDate date, boolean firstWeek, boolean firstDayOfMonth);

    /**
     * Null means no restriction; an empty list makes every date invalid because the loop in
     * isValid finds no match.
     */
    @Nullable
    protected abstract List<Interval> getValidityPeriods();

    protected boolean isValid(DateTime dateTime) {
        boolean valid = true;
        List<Interval> validityPeriods = getValidityPeriods();
        if (validityPeriods != null) {
            valid = false;
            for (Interval period : validityPeriods) {
                // Interval.contains includes the start and excludes the end, and dateTime is
                // midnight, so a period must cover that day's start.
                if (period.contains(dateTime)) {
                    valid = true;
                    break;
                }
            }
        }
        return valid;
    }

    protected void animateItemChanged(int position) {
        animateItemChangedWithDelay(position, 0);
    }

    /**
     * Changes one position with an AnimationPayload, which BaseCalendarAdapter.onHandlePayload
     * turns into a delayed, animated rebind.
     */
    protected void animateItemChangedWithDelay(int position, int startDelay) {
        notifyItemRangeChanged(position, 1,
                new BaseCalendarAdapter.AnimationPayload(
                        startDelay
                )
        );
    }
}
