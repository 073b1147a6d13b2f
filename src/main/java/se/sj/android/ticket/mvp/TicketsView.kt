/*
 * Declares the callbacks a tickets screen implements so its presenter can push journey lists,
 * rebook and cancel requests, dialogs, progress and ticket load state to it.
 */
package se.sj.android.ticket.mvp

import com.melsanor.apputils.common.mvp.PresenterView

import se.sj.android.journey.models.SimpleJourney

interface TicketsView : PresenterView {

    /**
     * nextJourneyId defaults to null, so callers may pass only the list.
     */
    fun onJourneysUpdated(journeys: List<SimpleJourney>, nextJourneyId: String? = null)

    fun onRebook(cartToken: String, id: String, disrupted: Boolean)

    fun onCancel(cartToken: String, id: String, disrupted: Boolean)

    fun onChangeDeparture(journey: SimpleJourney)

    fun showDialog(titleRes: Int, messageRes: Int)

    fun onError(throwable: Throwable)

    /**
     * travelMode defaults to 1 when the caller gives no value.
     */
    fun showInTravelMode(travelMode: Int = 1)

    fun showBasicIntravelMode(orderId: String?, journeyId: String?)

    fun showProgress(message: Int)

    fun hideProgress()

    fun onTicketsLoadStarted()

    fun onTicketsLoadCompleted()

    fun onTicketsLoadFailed(error: Throwable)
}
