/*
 * Actions a tickets screen asks of its presenter, typed over any TicketsView: refreshing,
 * rebooking, cancelling or removing journeys, removing multirides by ticket number, changing
 * departure, opening in-travel mode and showing a dialog.
 */
package se.sj.android.ticket.mvp

import com.melsanor.apputils.common.mvp.Presenter

import se.sj.android.journey.models.SimpleJourney

// region bindings
interface TicketsPresenter<V : TicketsView> : Presenter<V> {

	fun refresh()
	fun rebookJourney(journey: SimpleJourney, isDisrupted: Boolean)
    fun removeMultiride(ticketNumber: String)
    fun cancelJourney(journey: SimpleJourney, isDisrupted: Boolean)
    fun removeJourney(journey: SimpleJourney)
    fun changeDeparture(journey: SimpleJourney)
    fun showIntravelMode(orderId: String, journeyId: String, isNextJourney: Boolean)
	fun showDialog(title: Int, message: Int)
}

// endregion
