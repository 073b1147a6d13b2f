/*
 * Hands each filtered timetable list to the presenter's validateTimetable, which chooses the empty
 * or updated callback.
 */
package se.sj.android.movingo.departures

internal class MovingoDeparturesPresenterImplSearchDeparturesClosure15(private val presenter: MovingoDeparturesPresenterImpl) : (List<MovingoDeparture>) -> Unit {
  override fun invoke(timetable: List<MovingoDeparture>): Unit = presenter.validateTimetable(timetable)
}
