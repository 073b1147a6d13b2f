// Stand-in written from its users (the date picker sheet) after the timetable calendar's state: the month grid from the first to the last selectable date, Monday first (the source file is missing).
package se.sj.android.calendar

import android.content.Context
import com.melsanor.apputils.recyclerview.AdapterState
import java.time.LocalDate

abstract class BaseCalendarAdapterState : AdapterState() {

    protected val items = ArrayList<Any>()

    override val adapterCount: Int
        get() = items.size

    fun getItem(position: Int): Any = items[position]

    abstract fun getFirstSelectableDate(): LocalDate

    abstract fun getLastSelectableDate(): LocalDate

    protected abstract fun createCalendarDateItem(
        date: LocalDate,
        isFirstWeek: Boolean,
        isFirstDayOfMonth: Boolean,
        isToday: Boolean,
    ): BaseCalendarDateItem

    protected abstract fun markDates(animate: Boolean)

    protected fun isSelectable(date: LocalDate): Boolean =
        !date.isBefore(getFirstSelectableDate()) && !date.isAfter(getLastSelectableDate())

    override fun onAttached(context: Context) {
        super.onAttached(context)
        rebuildItems()
    }

    fun rebuildItems() {
        items.clear()
        val firstDate = getFirstSelectableDate()
        val lastDate = getLastSelectableDate()
        val today = LocalDate.now()
        var month = firstDate.withDayOfMonth(1)
        while (!month.isAfter(lastDate)) {
            // Padding cells fill the first row up to the month's first weekday (Monday is 1).
            val startPadding = month.dayOfWeek.value - 1
            repeat(startPadding) { items.add(PaddingDateItem(true)) }
            var index = startPadding
            var date = month
            val nextMonth = month.plusMonths(1)
            while (date.isBefore(nextMonth)) {
                val item = createCalendarDateItem(date, index < 7, date.dayOfMonth == 1, date.isEqual(today))
                item.isEnabled = !date.isBefore(firstDate) && !date.isAfter(lastDate)
                items.add(item)
                date = date.plusDays(1)
                index++
            }
            repeat(7 - nextMonth.minusDays(1).dayOfWeek.value) { items.add(PaddingDateItem(false)) }
            month = nextMonth
        }
        markDates(false)
        notifyDataSetChanged()
    }

    /**
     * The position of the selected date, or 0 when no date is selected.
     */
    fun indexOfSelectedDate(): Int =
        items.indexOfFirst { it is BaseCalendarDateItem && it.isSelected }.coerceAtLeast(0)

    protected fun animateItemChanged(position: Int) {
        animateItemChangedWithDelay(position, 0)
    }

    protected fun animateItemChangedWithDelay(position: Int, startDelay: Int) {
        notifyItemRangeChanged(position, 1, BaseCalendarAdapter.AnimationPayload(startDelay))
    }
}
