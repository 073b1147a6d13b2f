/*
 * Contract the purchase-journey root presenter calls to drive its screen. Through it the presenter
 * pushes station, traveller, company-contract and promotion-code changes, switches between the
 * start and selected-journeys layouts, and opens the timetable, booking summary or to-station
 * picker. It also shows toasts and errors and exits the screen. Being an interface over
 * PresenterView, it holds no state itself. The traveller- and journey-removal callbacks carry an
 * undo lambda that the view can run later.
 */
package se.sj.android.purchase2.root

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.mvp.PresenterView

import se.sj.android.api.objects.Station
import se.sj.android.purchase.journey.main.QualifiedCompanyContract
import se.sj.android.purchase2.bookingsummary.BookingSummaryParameter
import se.sj.android.purchase2.timetable.TimetableParameter
import se.sj.android.purchase2.ui.PurchaseJourneyTraveller
import se.sj.android.transition.utils.TransitionInformationBanner

interface PurchaseJourneyRootView : PresenterView {
    fun onStationsUpdated(fromStation: Station, toStation: Station)
    fun onTransitionInformationChanged(transitionInformationBanner: TransitionInformationBanner)
    fun onCompanyContractsChanged(
            available: ImmutableList<QualifiedCompanyContract>,
            selected: QualifiedCompanyContract?
    )

    fun setSelectedJourneysViewConfig()
    fun setStartViewConfig()
    fun onShowSummary(parameter: BookingSummaryParameter)
    fun onCanAddTravellerChanged(canAddTraveller: Boolean)
    fun showTimetable(parameter: TimetableParameter)
    fun showToast(message: String)
    fun pickToStation(selectedFromStationId: String?)
    fun onTravellerRemoved(undo: () -> Unit)
    fun enableScreenLogging(enable: Boolean)
    fun onPromotionCodeChanged(promotionCode: String?)
    fun exit()
    fun onJourneyRemoved(undo: () -> Unit)
    fun showError(error: Error)
    fun onTravellersUpdated(travellers: ImmutableList<PurchaseJourneyTraveller>)
    /**
     * Validation and request failures passed to showError; each constant is a separate case for
     * the view to present.
     */
    enum class Error {
        MISSING_STATIONS,
        DUPLICATE_STATION,
        DUPLICATE_LOYALTY_CARDS,
        DUPLICATE_DISCOUNT,
        NO_TRAVELLERS,
        TOO_FEW_ADULTS,
        YOUNG_CHILD_CANNOT_BE_ALONE,
        ENQUEUE_FIND_JOURNEY_NO_INTERNET,
        ENQUEUE_FIND_JOURNEY_ERROR,
    }
}
