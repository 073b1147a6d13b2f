/*
 * Shared logic for ticket screens: reloading and removing a journey or multiride go to the model,
 * while changing departure, cancelling, rebooking, dialogs and in-travel mode go straight to the
 * view. Subscriptions made here are tied to the stop disposer, so they end when the presenter
 * stops. No state is kept: onCreateState returns null and onRestoreState ignores its argument.
 */
package se.sj.android.ticket.mvp

import android.os.Parcelable

import com.melsanor.apputils.common.mvp.BaseStatePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer

import se.sj.android.api.ErrorUtils
import se.sj.android.journey.models.SimpleJourney
import com.melsanor.apputils.rxjava.util.emptyAction

abstract class BaseTicketsPresenter<V : TicketsView, M : TicketsModel, S : Parcelable> protected constructor(
	model: M,
) : BaseStatePresenter<V, M, S>(
	model
), TicketsPresenter<V> {

	protected override fun onCreateState(): S? {
		return null
	}

	protected override fun onRestoreState(state: S?) {
		// Do nothing.
	}

	protected override fun onStart() {
		super.onStart()
		// Subscribing in onStart means the reload state is observed afresh after each stop and
		// restart, since the earlier subscription was disposed at stop.
		model.observeReloadState()
			.subscribe({ isReloading ->
				if (isReloading) {
					view.onTicketsLoadStarted()
				} else {
					view.onTicketsLoadCompleted()
				}
			}, { ErrorUtils.onRxError(it) })
			.disposeWith(onStopDisposer)
	}

	override fun refresh() {
		// A failed reload is both logged and passed to the view through onTicketsLoadFailed, while
		// success needs no handling here.
		model.reload()
			.doOnError(ErrorUtils::onRxError)
			.subscribe(emptyAction(), { error ->
				view.onTicketsLoadFailed(error)
			})
			.disposeWith(onStopDisposer)
	}

	override fun removeJourney(journey: SimpleJourney) {
		model.removeJourney(journey)
	}

	override fun changeDeparture(journey: SimpleJourney) {
		view.onChangeDeparture(journey)
	}

	override fun cancelJourney(journey: SimpleJourney, isDisrupted: Boolean) {
		view.onCancel(journey.cartToken, journey.id, isDisrupted)
	}

	override fun rebookJourney(journey: SimpleJourney, isDisrupted: Boolean) {
		view.onRebook(journey.cartToken, journey.id, isDisrupted)
	}

	override fun showDialog(title: Int, message: Int) {
		view.showDialog(title, message)
	}

	override fun showIntravelMode(orderId: String, journeyId: String, isNextJourney: Boolean) {
		// The next journey gets the full in-travel mode, and any other journey gets the basic mode
		// keyed by its order and journey ids.
		if (isNextJourney) {
			view.showInTravelMode()
		} else {
			view.showBasicIntravelMode(orderId, journeyId)
		}
	}

	override fun removeMultiride(ticketNumber: String) {
		model.removeMultiride(ticketNumber)
	}
}
