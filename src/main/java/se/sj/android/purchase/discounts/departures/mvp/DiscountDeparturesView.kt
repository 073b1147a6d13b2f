/*
 * Callbacks the departures presenter drives: a reset before each search, then either a list or an
 * error, plus echoes of each changed date or station.
 */
package se.sj.android.purchase.discounts.departures.mvp

import com.melsanor.apputils.common.mvp.PresenterView
import org.threeten.bp.LocalDate
import se.sj.android.models.SimpleKeyValue

interface DiscountDeparturesView : PresenterView {

    fun prepareForNewSearch()
    fun onJourneysLoaded(departures: List<DiscountDeparture>)
    fun onJourneysFailedToLoad(error: Throwable)
    fun onDateChanged(selectedDate: LocalDate)
    fun onFromStationChanged(selectedFromStation: SimpleKeyValue)
    fun onToStationChanged(selectedToStation: SimpleKeyValue)
}
