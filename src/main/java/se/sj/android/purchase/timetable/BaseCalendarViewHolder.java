/*
 * Shared holder for date and padding cells, carrying the isFirstWeek flag that
 * CalendarMonthItemDecoration reads to reserve room above a month's first row.
 */
package se.sj.android.purchase.timetable;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseCalendarViewHolder extends RecyclerView.ViewHolder {

    public boolean isFirstWeek = false;

    public BaseCalendarViewHolder(View itemView) {
        super(itemView);
    }
}
