/*
 * Defines what the booking summary presenter can ask of its screen. The presenter pushes state
 * into the view: summary rows, total price, booking deadline state, the banner and errors. It also
 * asks the view to navigate: to the timetable, the journey and travellers root, seat and food
 * options, banner details, checkout, and the two repeat booking activities. Results of those
 * screens are returned to the presenter by the implementing view.
 */
package se.sj.android.purchase2.bookingsummary

import com.melsanor.apputils.common.mvp.PresenterView
import com.melsanor.apputils.common.util.Optional
import org.threeten.bp.LocalDate
import se.sj.android.api.objects.Price
import se.sj.android.purchase.JourneyDetails
import se.sj.android.purchase.journey.main.MatchRepeatJourneysParameter
import se.sj.android.purchase.journey.options.OptionsFragmentParameter
import se.sj.android.purchase2.BookingDeadlineState
import se.sj.android.purchase2.PurchaseJourneyParameter
import se.sj.android.purchase2.food.SelectFoodParameter
import se.sj.android.informationbanner.InformationBanner
import se.sj.android.purchase2.timetable.PurchaseTimetableParameter
import se.sj.android.util.Interval

/**
 * Callbacks the booking summary presenter drives: the summary rows and total price, the screens
 * reached from the summary and the repeat booking flow.
 */
interface BookingSummaryView : PresenterView {
    fun bookingDeadlineStateChanged(state: BookingDeadlineState)
    fun finishWithJourneyDetails(journeyDetails: JourneyDetails)
    fun updateTotalPrice(totalPrice: Price)
    fun setRepeatBookingVisibility(visible: Boolean)
    fun showSecondClassCalmBanner(banner: Optional<InformationBanner>)
    fun showInvalidJourneyError()
    fun showError(error: Error)
    fun updateJourney(items: List<BookingSummaryItem>)
    fun priceUpdated(newPrice: Price, oldPrice: Price)
    fun showTimetable(parameter: PurchaseTimetableParameter)
    fun showJourneyAndTravellers(parameter: PurchaseJourneyParameter)
    fun showSecondClassCalmBannerDetails(banner: InformationBanner)
    fun showPreOrderWarningDetails()
    fun showFoodOptions(parameter: SelectFoodParameter)
    fun showSeatOptions(parameter: OptionsFragmentParameter)
    /**
     * The return row count and return date are nullable, so the repeat booking can cover a journey
     * without a return.
     */
    fun startRepeatBookingActivity(
        numberOfOutboundRows: Int,
        numberOfReturnRows: Int?,
        outboundDate: LocalDate,
        returnDate: LocalDate?,
        discountValidityPeriods: List<Interval>?,
    )

    fun startMatchRepeatBookingActivity(parameter: MatchRepeatJourneysParameter)
    /**
     * Asks the user whether to continue to checkout, keeping the promotion code for when they do.
     */
    fun showCheckoutConfirmUnSelectedSeatsDialog(promotionCode: String?)
    fun showCheckout(promotionCode: String?)

    /**
     * Failures the view reports through showError.
     */
    enum class Error {
        // The only failure the view is told about; each constant needs its own message mapping in
        // the view.
        PRICES_LOAD_FAILED,
    }
}
