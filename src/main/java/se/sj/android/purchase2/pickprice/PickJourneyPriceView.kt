/*
 * Declares the callbacks a presenter uses to drive the journey price screen. They deliver a loaded
 * journey with prices or a load failure, update two banners and show journey details. They also
 * report timetable alert lookups for a chosen available price and navigate onward or exit.
 */
package se.sj.android.purchase2.pickprice

import com.melsanor.apputils.common.mvp.PresenterView

import se.sj.android.persistence.realtime.nodes.RushHourBanner
import se.sj.android.purchase2.compartment.PickCompartmentParameter
import se.sj.android.informationbanner.InformationBanner
import se.sj.android.purchase2.pickprice.symbollegend.SymbolLegendParameter
import se.sj.android.purchase2.ui.TimetableJourney
import se.sj.android.purchase2.ui.TimetablePrice
import se.sj.android.purchase2.ui.TimetablePrices
import se.sj.android.traffic.models.TimetableStationLookupResult

interface PickJourneyPriceView : PresenterView {
    fun onJourneyUpdated(
        journey: TimetableJourney,
        prices: TimetablePrices,
        haveChildInLap: Boolean,
    )

    fun onJourneyFailedToLoad(error: Throwable)

    fun onRushHourBannerUpdated(rushHourBanner: RushHourBanner)

    fun onSecondClassCalmBannerUpdated(secondClassCalmBannerInfo: InformationBanner)

    fun showJourneyInformationDetails(parameters: SymbolLegendParameter)

    /**
     * It has a matching hideFetchingTimetableAlertsProgress call, and a caller that shows progress
     * is expected to hide it again.
     */
    fun showFetchingTimetableAlertsProgress()

    /**
     * Accepts only the Available variant of TimetablePrice, alongside the station lookup results.
     */
    fun hasGotTimetableAlerts(
        statuses: List<TimetableStationLookupResult>,
        price: TimetablePrice.Available,
    )

    fun hideFetchingTimetableAlertsProgress()

    fun exit()

    fun startPickCompartmentActivity(parameter: PickCompartmentParameter)

    fun startBookingSummaryFragment()
}
