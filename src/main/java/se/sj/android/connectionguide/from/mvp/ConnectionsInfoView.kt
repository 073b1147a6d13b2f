/*
 * Calls a presenter makes on the connection guide's departures screen: showing a station's
 * departures grouped by tab, showing the journey the guide was opened for, and opening the
 * purchase flow with a ticket parameter.
 */
package se.sj.android.connectionguide.from.mvp

import com.melsanor.apputils.common.mvp.PresenterView
import java.util.SortedMap
import se.sj.android.connectionguide.from.DeparturesByTypeFragment.TabType
import se.sj.android.connectionguide.from.models.SimpleStation
import se.sj.android.connectionguide.from.view.DepartureItem
import se.sj.android.journey.models.SimpleJourney
import se.sj.android.purchase.PurchaseParameter

interface ConnectionsInfoView : PresenterView {
    /**
     * Shows the departures from the station, one list per tab in tab order.
     */
    fun setDepartures(departureStation: SimpleStation, itemsByTab: SortedMap<TabType, List<DepartureItem>>)

    fun setJourneyDetails(journey: SimpleJourney)

    fun startPurchaseActivity(parameter: PurchaseParameter)
}
