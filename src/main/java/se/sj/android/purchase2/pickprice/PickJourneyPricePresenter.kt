/*
 * Declares what a PickJourneyPriceView's presenter must handle: compartment-pick results, clicks
 * for details and retry, and an available timetable price that it checks for alerts and saves as
 * state.
 */
package se.sj.android.purchase2.pickprice

import com.melsanor.apputils.common.mvp.Presenter
import se.sj.android.purchase2.compartment.PickCompartmentResult
import se.sj.android.purchase2.ui.TimetablePrice

interface PickJourneyPricePresenter : Presenter<PickJourneyPriceView> {

    fun onPickCompartmentResult(pickCompartmentResult: PickCompartmentResult)
    fun onShowJourneyInformationDetailsClicked()
    fun onRetryRequested()
    fun checkJourneyTimetableForAlerts(timetablePrice: TimetablePrice.Available)
    fun saveState(timetablePrice: TimetablePrice.Available)

}
