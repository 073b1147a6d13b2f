/*
 * Holds one date cell. bind copies the layout flags from the item for the item decorations, lets
 * the subclass style the cell through bindCalendarItem, and then snaps the label's drawables to
 * their final state unless the item is marked to animate. The two-argument bind, used for
 * AnimationPayload changes, marks the item to animate with a delay before binding.
 */
package se.sj.android.purchase.timetable;

import android.view.View;

import butterknife.ButterKnife;

import se.sj.android.R;
import se.sj.android.ui.CalendarItemTextView;

public abstract class BaseCalendarItemViewHolder extends BaseCalendarViewHolder {
    public boolean isFirstDayOfMonth;
    public BaseCalendarDateItem calendarDateItem;
    public CalendarItemTextView label;

    public BaseCalendarItemViewHolder(View itemView) {
        super(itemView);
        label = ButterKnife.findById(itemView, R.id.date);
    }

    protected abstract void bindCalendarItem(BaseCalendarDateItem calendarDateItem);

    public void bind(BaseCalendarDateItem calendarDateItem) {
        this.calendarDateItem = calendarDateItem;
        isFirstWeek = calendarDateItem.isFirstWeek;
        isFirstDayOfMonth = calendarDateItem.isFirstDayOfMonth;

        bindCalendarItem(calendarDateItem);

        if (!calendarDateItem.shouldAnimate) {
            label.jumpDrawablesToCurrentState();
        }
    }

    /**
     * The flags are written on the item, not the holder, so later plain binds of the same item
     * also skip the jump to the final state.
     */
    public void bind(BaseCalendarDateItem calendarDateItem, int startDelay) {
        calendarDateItem.shouldAnimate = true;
        calendarDateItem.startDelay = startDelay;

        bind(calendarDateItem);
    }
}
