/*
 * Holds the per-day state of the repeat-booking calendar on top of BaseCalendarDateItem. That
 * state is a type from the companion constants, a template flag and whether taps may toggle the
 * day. Most setters change only the type. setIsConnection also disables the day, and setIsTemplate
 * locks it selected, disabled and untoggleable.
 */
package se.sj.android.purchase.journey.timetable

import java.time.LocalDate
import se.sj.android.calendar.BaseCalendarDateItem

class RepeatBookingCalendarDateItem(
    date: LocalDate,
    isFirstWeek: Boolean,
    isFirstDayOfMonth: Boolean,
    isToday: Boolean
) : BaseCalendarDateItem(date, isFirstWeek, isFirstDayOfMonth, isToday) {

    @JvmField
    var type = TYPE_DEFAULT

    @JvmField
    var isTemplate: Boolean = false

    private var toggleable: Boolean = true

    /**
     * Does nothing for templates. Deselecting a non-template connection day re-enables it, undoing
     * the disable from setIsConnection.
     */
    fun toggle() {
        if (!toggleable) return
        isSelected = !isSelected
        if (!isSelected && type == TYPE_CONNECTION && !isTemplate) {
            isEnabled = true
        }
    }

    val isReturn: Boolean
        get() = type == TYPE_RETURN && isSelected

    fun setDefault() {
        type = TYPE_DEFAULT
    }

    fun setIsOutbound() {
        type = TYPE_OUTBOUND
    }

    fun setIsReturn() {
        type = TYPE_RETURN
    }

    fun setIsReturnSameDay() {
        type = TYPE_SAME_DAY
    }

    fun setIsConnection() {
        type = TYPE_CONNECTION
        isEnabled = false
        toggleable = true
    }

    fun setIsTemplate() {
        isTemplate = true
        toggleable = false
        isSelected = true
        isEnabled = false
    }

    companion object {
        /**
         * Distinct ints that the adapter compares to choose label and background behaviour.
         */
        const val TYPE_DEFAULT = 1
        const val TYPE_SAME_DAY = 2
        const val TYPE_OUTBOUND = 3
        const val TYPE_RETURN = 4
        const val TYPE_CONNECTION = 5
    }
}
