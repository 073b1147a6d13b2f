// Stand-in written from its users (TimetableCalendarAdapter, CalendarMonthItemDecoration, CalendarController) after se.sj.android.calendar's (the source file is missing).
package se.sj.android.purchase.journey.timetable

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import se.sj.android.R
import se.sj.android.ui.CalendarItemTextView

open class BaseCalendarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var isFirstWeek: Boolean = false
}

abstract class BaseCalendarItemViewHolder(itemView: View) : BaseCalendarViewHolder(itemView) {
    var isFirstDayOfMonth: Boolean = false
    var calendarDateItem: BaseCalendarDateItem? = null
    val label: CalendarItemTextView = itemView.findViewById<CalendarItemTextView>(R.id.date)!!

    protected abstract fun bindCalendarItem(item: BaseCalendarDateItem)

    open fun jumpBackgroundToCurrentState() {}

    fun bind(item: BaseCalendarDateItem) {
        calendarDateItem = item
        isFirstWeek = item.isFirstWeek
        isFirstDayOfMonth = item.isFirstDayOfMonth
        bindCalendarItem(item)
        if (!item.shouldAnimate) {
            label.jumpDrawablesToCurrentState()
            jumpBackgroundToCurrentState()
        }
    }

    fun bind(item: BaseCalendarDateItem, startDelay: Int) {
        item.shouldAnimate = true
        item.startDelay = startDelay
        bind(item)
    }
}
