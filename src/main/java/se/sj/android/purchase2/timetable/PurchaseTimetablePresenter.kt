/*
 * Defines the contract between the purchase timetable view and its presenter. The view reports
 * user actions through these methods: retrying, changing the date, filter or points payment, and
 * picking journeys, compartments, alternate routes or fast-track prices. It also reports which
 * journeys are visible and when disturbance info is clicked. The presenter exposes the current
 * filter, date and display flags as read-only properties.
 */
package se.sj.android.purchase2.timetable

import com.melsanor.apputils.common.collect.ImmutableSet
import com.melsanor.apputils.common.mvp.Presenter
import org.threeten.bp.LocalDate
import se.sj.android.purchase2.compartment.PickCompartmentResult
import se.sj.android.purchase2.ui.TimetableJourney
import se.sj.android.purchase2.ui.TimetableJourneyWithPrices
import se.sj.android.purchase2.ui.TimetablePrice
import se.sj.android.purchase2.ui.TimetableRoute

interface PurchaseTimetablePresenter : Presenter<PurchaseTimetableView> {
    fun retry()
    fun setDate(date: LocalDate)
    fun setFilter(filter: TimetableFilter)
    fun setPayWithPoints(payWithPoints: Boolean)
    fun onJourneySelected(journey: TimetableJourneyWithPrices, columnName: String, timetable: Timetable)
    fun onPickCompartmentResult(pickCompartmentResult: PickCompartmentResult)
    fun onAlternateRouteSelected(route: TimetableRoute)
    fun onVisibleJourneysChanged(visibleJourneyIds: ImmutableSet<String>)
    fun onDisturbanceInfoClicked()
    fun onFastTrackCompartmentPriceSelected(journeyToken: String, pricingToken: String, journey: TimetableJourney)
    fun onFastTrackPriceSelected(price: TimetablePrice.Available, journeyToken: String, pricingToken: String)

    val filter: TimetableFilter
    val date: LocalDate
    val payWithPoints: Boolean
    val shouldShowPendingDisturbanceHint: Boolean
    val maybeShowDisturbanceSplash: Boolean

    /**
     * The two disturbance flags are declared as val, so implementations change them only through
     * these setters.
     */
    fun setShouldShowPendingDisturbanceHint(maybeShowPendingDisturbanceHint: Boolean)
    fun setMaybeShowDisturbanceSplash(maybeShowDisturbanceSplash: Boolean)
}
