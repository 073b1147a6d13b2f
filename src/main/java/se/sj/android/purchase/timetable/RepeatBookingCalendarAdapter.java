/*
 * Supplies calendar cells for the repeat-booking calendar on top of BaseCalendarAdapter. Each cell
 * label gets its own RepeatBookingCalendarItemBackgroundDrawable. Binding copies the item's
 * template flag, type and animation delay into that drawable, then sets the label's text,
 * selection and enabled state.
 */
package se.sj.android.purchase.timetable;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import se.sj.android.R;
import se.sj.android.ui.RepeatBookingCalendarItemBackgroundDrawable;

public class RepeatBookingCalendarAdapter extends BaseCalendarAdapter {

    public RepeatBookingCalendarAdapter(Context context, RepeatBookingCalendarAdapterState adapterState) {
        super(context, adapterState);
    }

    @Override
    protected BaseCalendarItemViewHolder createCalendarItemViewHolder(ViewGroup parent) {
        // The last argument is false because the caller attaches the returned view to the parent.
        return new CalendarItemViewHolder(inflater.inflate(R.layout.item_calendar_cell, parent, false));
    }

    public static class CalendarItemViewHolder extends BaseCalendarItemViewHolder {

        public CalendarItemViewHolder(View itemView) {
            super(itemView);
            // Each holder gets its own drawable, which bindCalendarItem later reads back by
            // casting label.getBackground().
            label.setBackground(new RepeatBookingCalendarItemBackgroundDrawable(itemView.getContext()));
            label.setTextColor(ContextCompat.getColorStateList(label.getContext(), R.color.calendar_item_text_color));
        }

        @Override
        protected void bindCalendarItem(BaseCalendarDateItem baseCalendarItem) {
            // The cast requires the adapter state to produce only RepeatBookingCalendarDateItem
            // instances.
            RepeatBookingCalendarDateItem calendarItem = (RepeatBookingCalendarDateItem) baseCalendarItem;
            RepeatBookingCalendarItemBackgroundDrawable background = (RepeatBookingCalendarItemBackgroundDrawable) label.getBackground();
            background.setIsTemplate(calendarItem.isTemplate);
            background.setType(calendarItem.type);
            background.setStartDelay(calendarItem.startDelay);
            // TYPE_CONNECTION cells hide their label when selected, so bolding applies only to non-template
            // cells of other types.
            label.setBoldOnSelected(!calendarItem.isTemplate && calendarItem.type != RepeatBookingCalendarDateItem.TYPE_CONNECTION);
            label.setHideOnSelected(calendarItem.type == RepeatBookingCalendarDateItem.TYPE_CONNECTION);
            label.setText(calendarItem.date.dayOfMonth().getAsText());

            // TYPE_CONNECTION items shift the label animation slightly relative to the background
            long labelAnimationDelay = calendarItem.type == RepeatBookingCalendarDateItem.TYPE_CONNECTION ?
                    (calendarItem.selected ? calendarItem.startDelay - 37 : calendarItem.startDelay + 37) :
                    calendarItem.startDelay;
            if (labelAnimationDelay < 0) labelAnimationDelay = 0;
            // The delay is narrowed to int after clamping.
            label.setSelected(calendarItem.selected, (int) labelAnimationDelay);
            label.setEnabled(calendarItem.enabled);
        }
    }

}
