// Written from its users (the timetable calendar adapter and month decoration of this package): the holders of the month grid's cells, as se.sj.android.calendar's.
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
    /**
     * The cell layout must contain a CalendarItemTextView with id date; the !! makes a missing one
     * fail as soon as the holder is created.
     */
    val label: CalendarItemTextView = itemView.findViewById<CalendarItemTextView>(R.id.date)!!

    protected abstract fun bindCalendarItem(item: BaseCalendarDateItem)

    open fun jumpBackgroundToCurrentState() {}

    /**
     * Records the item and its row flags before the subclass binds it; unless the item asks to
     * animate, the label's drawables and the background jump straight to their end state.
     */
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
        // The flags are set on the item itself, so they remain set for later binds of that same
        // item until something resets them.
        item.shouldAnimate = true
        item.startDelay = startDelay
        bind(item)
    }
}
