/*
 * Presenter contract for the booking summary screen: the view forwards user actions such as food,
 * seat, timetable, checkout, journey removal and repeat booking choices, and option screens report
 * their results back through it.
 */
package se.sj.android.purchase2.bookingsummary

import com.melsanor.apputils.common.mvp.Presenter
import se.sj.android.api.objects.Price
import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.purchase.JourneyDetails
import se.sj.android.purchase.journey.options.OptionsFragmentResult
import se.sj.android.purchase.journey.timetable.Dates
import se.sj.android.informationbanner.InformationBanner
import se.sj.android.purchase2.ui.TimetableJourney

interface BookingSummaryPresenter : Presenter<BookingSummaryView> {

    fun onShowFoodOptionsSelected(
        bookingSummaryItem: BookingSummaryItem,
        segmentIndex: Int,
    )

    fun onShowSeatOptionsSelected(
        bookingSummaryItem: BookingSummaryItem,
        segmentIndex: Int,
    )

    /**
     * Placement choices come back as an OptionsFragmentResult, while seat choices come back as a
     * list of service group element keys.
     */
    fun onPlacementResult(result: OptionsFragmentResult)

    fun onSeatResult(result: List<ServiceGroupElementKey>)

    fun addMatchedJourneysToState(matchedJourneys: List<JourneyDetails>)

    fun onShowPriceUpdated(newPrice: Price, oldPrice: Price)

    fun onShowTimetableSelected(journey: TimetableJourney)

    fun onShowCheckoutSelected()

    fun onPurchaseJourneyRootClicked()

    fun onAddReturnJourneySelected()

    /**
     * Journeys are removed by their token string, not by object or index.
     */
    fun onRemoveJourneySelected(journeyToken: String)

    fun onSecondClassCalmBannerClicked(banner: InformationBanner)

    fun onPreOrderWarningBannerClicked()

    fun onRepeatBooking()

    fun onRepeatBookingResultReceived(selectedJourneyDates: Dates)

    val parameter: BookingSummaryParameter
}
