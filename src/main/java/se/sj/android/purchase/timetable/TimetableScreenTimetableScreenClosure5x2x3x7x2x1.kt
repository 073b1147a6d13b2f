/*
 * Forwards a selected departure id to the wrapped callback unchanged.
 */
package se.sj.android.purchase.timetable

internal class TimetableScreenTimetableScreenClosure5x2x3x7x2x1(private val onSelectDeparture: (String) -> Unit) : (String) -> Unit {
  override fun invoke(departureId: String) {
    onSelectDeparture(departureId)
  }
}
