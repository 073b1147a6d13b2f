// Stand-in written from its users (TimetableCalendarAdapterState, CalendarController) after se.sj.android.calendar's: the month grid, padding cells around each month (the source file is missing).
package se.sj.android.purchase.journey.timetable

import android.content.Context
import com.melsanor.apputils.recyclerview.AdapterState
import org.threeten.bp.LocalDate
import se.sj.android.util.DateUtils

abstract class BaseCalendarAdapterState : AdapterState() {

    protected val items = ArrayList<Any>()

    override val adapterCount: Int
        get() = items.size

    fun getItem(position: Int): Any = items[position]

    abstract val firstSelectableDate: LocalDate

    abstract val lastSelectableDate: LocalDate

    protected abstract fun createCalendarDateItem(
        date: LocalDate,
        firstWeek: Boolean,
        firstDayOfMonth: Boolean,
        isToday: Boolean,
    ): BaseCalendarDateItem

    protected abstract fun markDates(animate: Boolean)

    override fun onAttached(context: Context) {
        super.onAttached(context)
        rebuildItems()
    }

    fun rebuildItems() {
        items.clear()
        val firstDate = firstSelectableDate
        val lastDate = lastSelectableDate
        val today = LocalDate.now(org.threeten.bp.ZoneId.of(DateUtils.getSJZoneId().id))
        var month = firstDate.withDayOfMonth(1)
        while (!month.isAfter(lastDate)) {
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

    protected fun animateItemChanged(position: Int) {
        animateItemChangedWithDelay(position, 0)
    }

    protected fun animateItemChangedWithDelay(position: Int, startDelay: Int) {
        notifyItemRangeChanged(position, 1, BaseCalendarAdapter.AnimationPayload(startDelay))
    }
}
