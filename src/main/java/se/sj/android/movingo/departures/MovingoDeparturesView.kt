/*
 * Receives the departures presenter's callbacks: the timetable's loading, updated, empty and
 * failed states, and echoes of the from, to and date selections.
 */
package se.sj.android.movingo.departures

import com.melsanor.apputils.common.mvp.PresenterView
import org.threeten.bp.LocalDate
import se.sj.android.api.objects.RequiredBasicObject

interface MovingoDeparturesView : PresenterView {

  fun onTimetableLoadingStarted()

  fun onTimetableUpdated(timetable: List<MovingoDeparture>)

  fun onTimetableEmpty()

  fun onTimetableFailedToLoad(throwable: Throwable)

  fun onDateChanged(date: LocalDate)

  /**
   * The presenter passes a departure's transportId here as trainNumber.
   */
  fun onDepartureSelected(trainNumber: String, date: LocalDate)

  fun onFromStationChanged(fromStation: RequiredBasicObject)

  fun onToStationChanged(toStation: RequiredBasicObject)

  fun dispatchUpdates()
}
