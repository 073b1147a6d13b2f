/*
 * Defines the callbacks through which the presenter drives the timetable screen. These cover date
 * selection, banners, timetable content and its errors, loading state, navigation to the
 * compartment, price and booking-summary screens, planned-disturbance messages, and price and
 * rebooking information.
 */
package se.sj.android.purchase2.timetable

import com.melsanor.apputils.common.mvp.PresenterView

import kotlin.ranges.ClosedRange

import org.threeten.bp.LocalDate

import se.sj.android.persistence.realtime.nodes.RushHourBanner
import se.sj.android.purchase2.bookingsummary.BookingSummaryParameter
import se.sj.android.purchase2.compartment.PickCompartmentParameter
import se.sj.android.informationbanner.InformationBanner
import se.sj.android.purchase2.pickprice.PickJourneyPriceParameter

interface PurchaseTimetableView : PresenterView {
    /**
     * The range is closed, so both its start and its end dates are selectable.
     */
    fun onSelectableDateRangeChanged(dateRange: ClosedRange<LocalDate>)
    fun onSelectedDateChanged(date: LocalDate)
    fun onRushHourBannerUpdated(banner: RushHourBanner)
    fun onInfoBannerUpdated(infoBanner: InformationBanner?)
    fun onTransitionBannerUpdated(informationBanner: InformationBanner?)
    /**
     * Failed loads are reported through onTimetableFailedToLoad rather than here.
     */
    fun onTimetableUpdated(timetable: Timetable)
    fun onTimetableFailedToLoad(throwable: Throwable)
    fun showError(throwable: Throwable)
    /**
     * This is kept apart from showError and onTimetableFailedToLoad, so each kind of failure gets
     * its own callback.
     */
    fun onFatalError(throwable: Throwable)
    /**
     * Clears the shown content and shows a loading state.
     */
    fun clearAndShowLoading()
    fun startPickCompartmentActivity(parameter: PickCompartmentParameter)
    fun startPickJourneyPriceFragment(parameter: PickJourneyPriceParameter)
    fun startBookingSummaryFragment(parameter: BookingSummaryParameter)
    fun showPlannedDisturbanceSplash(plannedDisturbances: List<PlannedDisturbance>)
    fun showPlannedDisturbanceInfo(plannedDisturbances: List<PlannedDisturbance>)
    fun showCalendar()
    fun showDiscountNotValidForDate()
    fun showDisturbanceHint(): Boolean
    fun showPriceInformation(showVoucherInfo: Boolean, showRepayMessage: Boolean)
    /**
     * Both amounts are plain Doubles, with no currency attached.
     */
    fun showRebookValue(money: Double, repayMoney: Double)
}
