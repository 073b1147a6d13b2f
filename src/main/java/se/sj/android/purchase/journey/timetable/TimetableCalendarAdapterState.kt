package se.sj.android.purchase.journey.timetable

import org.threeten.bp.LocalDate
import se.sj.android.util.DateUtils

class TimetableCalendarAdapterState : BaseCalendarAdapterState() {

    var selectedJourneyDate: LocalDate
    var outboundJourneyDate: LocalDate? = null
    /**
     * Selectable range starts today in the SJ time zone, not the device zone, and spans exactly
     * one year.
     */
    override var firstSelectableDate: LocalDate = LocalDate.now(org.threeten.bp.ZoneId.of(DateUtils.getSJZoneId().id))
    override var lastSelectableDate = firstSelectableDate.plusYears(1)

    init {
        // The initial selection is today, so a fresh state always has a selected date.
        selectedJourneyDate = firstSelectableDate
    }

    override fun createCalendarDateItem(date: LocalDate, firstWeek: Boolean, firstDayOfMonth: Boolean, isToday: Boolean) =
        TimetableCalendarDateItem(date, firstWeek, firstDayOfMonth, isToday, date == outboundJourneyDate)

    override fun markDates(animate: Boolean) {
        setSelectedDate(selectedJourneyDate, animate)
    }

    fun setSelectedDate(selectedDate: LocalDate, animate: Boolean) {
        selectedJourneyDate = selectedDate

        // Only items whose selection actually changes are animated, so unaffected cells are not
        // redrawn.
        for (i in 0..<items.size) {
            val item = items[i]
            if (item !is TimetableCalendarDateItem) {
                continue
            }

            if (item.date == selectedDate) {
                item.isSelected = true
                if (animate) {
                    animateItemChanged(i)
                }

            } else if (item.isSelected) {
                item.isSelected = false
                if (animate) {
                    animateItemChanged(i)
                }
            }
        }
    }

    /**
     * Returns the first selected date item's position, or -1 when the selected date is outside the
     * loaded items.
     */
    fun getAdapterPositionForSelectedDate(): Int {
        for ((i, item) in items.withIndex()) {
            if (item is TimetableCalendarDateItem && item.isSelected) {
                return i
            }
        }
        return -1
    }
}
