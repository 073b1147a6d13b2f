/*
 * Declares what the in-travel-mode screen can ask of its presenter. This covers resume, open and
 * close hooks, colour updates, journey modification and dismissal, order setup and removal,
 * to-station and from-station connection purchase flows, and switching the arrival notification on
 * or off per order.
 */
package se.sj.android.intravelmode.mvp

import com.melsanor.apputils.common.mvp.Presenter
import se.sj.android.journey.models.SimpleJourney
import se.sj.android.ticket.modify.ModifyAction

/**
 * Presenter for the in travel-mode page (ITM)
 */
interface InTravelModePresenter : Presenter<InTravelModeView> {

    fun onResume()
    fun onInTravelModeOpened()
    fun onInTravelModeClosed()
    fun canUpdateColors(): Boolean
    fun modifyJourney(journey: SimpleJourney, action: ModifyAction)
    fun dismiss()
    fun setOrderInfo(orderId: String, journeyId: String)
    fun removeOrder(orderId: String)
    fun openToStationConnectionPurchaseFlow(journey: SimpleJourney)
    fun openFromStationConnectionPurchaseFlow(journey: SimpleJourney)
    fun toggleArrivalNotification(orderId: String, enabled: Boolean)

}
