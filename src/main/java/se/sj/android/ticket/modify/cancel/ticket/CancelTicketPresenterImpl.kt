/*
 * Drives the cancel-ticket screen. On the first start it loads cancel data for the parameter's
 * cart token and fills the view, and the loaded data is kept through state restoration. Selecting
 * travellers changes that data and redraws the prices. Continuing submits the changes and passes a
 * copy holding the new cart token to the confirm step. Paths that do not hand the token on unlock
 * it: a failed load, the suppressDispose success callback, or detaching while the token is still
 * held.
 */
package se.sj.android.ticket.modify.cancel.ticket

import android.os.Parcelable

import com.melsanor.apputils.common.mvp.BasePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import com.melsanor.apputils.common.mvp.stateRestoration
import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler
import com.melsanor.apputils.rxjava.util.suppressDispose

import javax.inject.Inject

import kotlinx.parcelize.Parcelize

import org.threeten.bp.LocalDate

import se.sj.android.api.ErrorUtils
import se.sj.android.ticket.modify.ModifyTicketParameter
import se.sj.android.ticket.modify.parameter.CancelDepartureParameter

import timber.log.Timber
import com.melsanor.apputils.rxjava.util.emptyConsumer

class CancelTicketPresenterImpl @Inject constructor(
	model: CancelTicketModel,
	private var parameter: ModifyTicketParameter,
) : BasePresenter<CancelTicketView, CancelTicketModel>(model), CancelTicketPresenter {

	lateinit var modifyData: CancelDepartureParameter
	/**
	 * Cleared on the first onStart so the data loads only once; onCancellationAborted sets it
	 * again to force a reload.
	 */
	private var shouldInitialize = true

	// Set once the cart token has been handed on, so onDetach leaves it locked
	var ignoreUnlockingCartToken = false

	override val journeyDate: LocalDate
		get() = modifyData.departureDate

	init {
		stateRestoration {
			// Saves state only after loading, so restoring null leaves modifyData uninitialized
			// and the isInitialized checks guard against it.
			saveState { if (::modifyData.isInitialized) SavedState(modifyData) else null }
			restoreState { state ->
				if (state != null) {
					modifyData = (state as SavedState).modifyOrderParameter
				}
			}
		}
	}

	override fun onStart() {
		super.onStart()
		if (shouldInitialize) {
			shouldInitialize = false
			initializeModifyData()
		}
	}

	private fun initializeModifyData() {
		view.showProgress()
		// If the load succeeds after being disposed, the returned locked token is unlocked so it
		// is not left held. On error, the parameter's own token is unlocked instead.
		model.getModifyData(parameter.cartToken, parameter.serviceGroupId, parameter.disrupted)
			.suppressDispose(onDisposedSuccess = { unlockCartToken(it.lockedCartToken!!) })
			.observeOn(EnsureMainThreadScheduler)
			.subscribe({ data ->
				modifyData = data as CancelDepartureParameter
				view.createAdapter(
					data.order,
					parameter.serviceGroupId,
					false,
					parameter.disrupted,
					data.hasRepayPrice,
					modifyData.rebuyPrices,
				)
				view.setTravellers(data.customerInformations)
				view.startTransition(parameter.disrupted)
				// These are the initial amounts; selectTraveller redraws them after each selection
				// change.
				view.setPrices(data.voucherAmount, data.repayAmount, data.repayPoints)
				view.hideProgress()
			}, { e ->
				unlockCartToken(parameter.cartToken)
				view.onFinishWithError(e)
				view.hideProgress()
			})
			.disposeWith(onStopDisposer)
	}

	override fun onCancellationAborted() {
		// Re-arms loading and unlocking, so the next onStart fetches fresh data after the confirm
		// step is aborted.
		shouldInitialize = true
		ignoreUnlockingCartToken = false
	}

	override fun selectTraveller(id: String) = selectTraveller(true, id)

	override fun deselectTraveller(id: String) = selectTraveller(false, id)

	private fun selectTraveller(select: Boolean, travellerId: String) {
		// Changes the selection inside modifyData, then reads the prices back from it so the
		// amounts match the new selection.
		modifyData.select(select, travellerId)
		view.onTravellerSelected(travellerId, select)
		view.setPrices(modifyData.voucherAmount, modifyData.repayAmount, modifyData.repayPoints)
	}

	override fun onPriceLayoutClicked() {
		view.showPriceInformation(modifyData.hasVoucherPrice, modifyData.hasRepayPrice)
	}

	override fun onContinue() {
		// Nothing is submitted until at least one traveller is chosen.
		if (modifyData.hasSelectedTravellers()) {
			model.makeChanges(modifyData, parameter.disrupted)
				.subscribe({ cartToken ->
					val modifiedData = modifyData.copy(lockedCartToken = cartToken)
					ignoreUnlockingCartToken = true
					// Only the copy carries the token returned by makeChanges; modifyData keeps
					// its previous lockedCartToken.
					view.onStartConfirmCancelActivity(modifiedData)
				}, view::onError)
				.disposeWith(onStopDisposer)
		} else {
			view.selectTravellersToContinue()
		}
	}

	override fun onStartCancel() {}

	override fun onInfoButtonClicked() {
		view.showCancelInfo(parameter.disrupted)
	}

	override fun onDetach() {
		// Unlocks only if data was loaded and no token was handed on; before loading, the load's
		// own error and dispose paths deal with the token.
		if (::modifyData.isInitialized && !ignoreUnlockingCartToken) {
			Timber.w("OnDetach, should unlock cart token")
			unlockCartToken(modifyData.lockedCartToken)
		}
		super.onDetach()
	}

	private fun unlockCartToken(cartToken: String) {
		// The result is ignored and errors go only to ErrorUtils; this subscription is not added
		// to onStopDisposer.
		model.unlockCartToken(cartToken).subscribe(emptyConsumer(), { ErrorUtils.onRxError(it) })
	}

	/**
	 * Parcelable wrapper that carries the loaded cancel data through state restoration.
	 */
	@Parcelize
	data class SavedState(
		val modifyOrderParameter: CancelDepartureParameter,
	) : Parcelable
}
