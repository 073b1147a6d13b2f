/*
 * Passes each value from the presenter's date subject to the view's onDateChanged.
 */
package se.sj.android.movingo.departures

import org.threeten.bp.LocalDate

internal class MovingoDeparturesPresenterImplSearchDeparturesClosure7(private val view: MovingoDeparturesView) : (LocalDate) -> Unit {
  override fun invoke(date: LocalDate): Unit = view.onDateChanged(date)
}
