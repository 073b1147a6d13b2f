/*
 * Calls updateContentDescription on the given CalendarController when it is invoked.
 */
package se.sj.android.ui

internal class CalendarControllerIsCalendarShownClosure2(private val controller: CalendarController) : () -> Unit {
    override fun invoke() {
        controller.updateContentDescription()
    }
}
