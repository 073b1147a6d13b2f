/*
 * Declares what the presenter can ask the in-travel-mode screen to do. It can show or clear a
 * journey, show progress, the peek view, dialogs and errors, start purchase activities, handle
 * cancel, rebook and departure changes, log views, and manage arrival notifications.
 */
package se.sj.android.intravelmode.mvp

import com.melsanor.apputils.common.mvp.PresenterView
import java.time.Instant
import se.sj.android.intravelmode.models.JourneyInfo
import se.sj.android.intravelmode.models.PeekInfo
import se.sj.android.journey.models.SimpleJourney
import se.sj.android.purchase.PurchaseParameter
import se.sj.android.purchase2.PurchaseJourneyParameter

interface InTravelModeView : PresenterView {

    val component: InTravelModeComponent

    fun showJourney(journeyInfo: JourneyInfo)
    fun clearJourney()
    fun showProgress(message: Int)
    fun hideProgress()
    fun hideInTravelMode()
    fun startLocalTrafficPurchaseActivity(parameter: PurchaseParameter)
    fun startPurchaseActivity(parameter: PurchaseJourneyParameter)
    fun showPeekView(peekInfo: PeekInfo)
    fun hidePeekView()
    fun onError(throwable: Throwable)
    fun showDialog(title: Int, message: Int)
    /**
     * Cancel and rebook take the same arguments: a cart token, an id, a disrupted flag and an
     * optional flexibility.
     */
    fun onCancel(cartToken: String, id: String, disrupted: Boolean, flexibility: String?)
    fun onRebook(cartToken: String, id: String, disrupted: Boolean, flexibility: String?)
    fun onChangeDeparture(journey: SimpleJourney, flexibility: String?)
    fun logViewDisplayed(viewName: String)
    /**
     * Station name and arrival time may be null here, whereas addScheduledNotification requires
     * both.
     */
    fun toggleArrivalNotification(orderId: String, enabled: Boolean, arrivalStationName: String?, actualArrivalTime: Instant?)
    fun addScheduledNotification(orderId: String, arrivalStation: String, arrivalTime: Instant)

}
