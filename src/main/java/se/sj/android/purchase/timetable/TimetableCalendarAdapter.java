/*
 * Supplies the timetable calendar grid with day cells drawn on a
 * TimetableCalendarItemBackgroundDrawable, and leaves everything else to BaseCalendarAdapter.
 * createCalendarItemViewHolder inflates each cell, and the holder installs the drawable once.
 * bindCalendarItem then updates that same drawable and the label for each date.
 */
package se.sj.android.purchase.timetable;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.joda.time.LocalDate;

import se.sj.android.R;
import se.sj.android.util.AccessibilityUtils;

public class TimetableCalendarAdapter extends BaseCalendarAdapter {

    public TimetableCalendarAdapter(Context context, BaseCalendarAdapterState state) {
        super(context, state);
    }

    @Override
    protected RecyclerView.ViewHolder createCalendarItemViewHolder(ViewGroup parent) {
        return new CalendarItemViewHolder(inflater.inflate(R.layout.item_calendar_cell, parent, false));
    }

    public static class CalendarItemViewHolder extends BaseCalendarItemViewHolder {

        CalendarItemViewHolder(View itemView) {
            super(itemView);
            // The background is set once per holder. bindCalendarItem casts it back and only
            // changes its flags, so replacing the background elsewhere would break that cast.
            label.setBackground(new TimetableCalendarItemBackgroundDrawable(itemView.getContext()));
        }

        @Override
        protected void bindCalendarItem(BaseCalendarDateItem item) {
            TimetableCalendarItemBackgroundDrawable background = (TimetableCalendarItemBackgroundDrawable) label.getBackground();
            // Today is judged by LocalDate.now() in the device's default zone at bind time.
            background.setIsToday(item.date.equals(LocalDate.now()));
            // This cast requires every item bound here to be a TimetableCalendarDateItem.
            background.setIsOutbound(((TimetableCalendarDateItem) item).isOutbound);
            label.setBoldOnSelected(true);
            label.setText(item.date.dayOfMonth().getAsText());
            label.setSelected(item.selected);
            label.setEnabled(item.enabled);
            // The Joda date is rebuilt as a java.time LocalDate from its year, month and day. Both
            // libraries number months from 1, so 2 stays February.
            label.setContentDescription(AccessibilityUtils.formatLocalDate(label.getContext(), java.time.LocalDate.of(item.date.getYear(), item.date.getMonthOfYear(), item.date.getDayOfMonth())));
        }
    }
}
