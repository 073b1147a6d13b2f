/*
 * Drives the deviations screen. While it is started, it passes the model's journey list to the
 * view. On a booking-summary request, it unlocks the cart and then navigates. Its saved state
 * holds no data.
 */
package se.sj.android.purchase2.deviations

import android.os.Parcel
import android.os.Parcelable
import com.melsanor.apputils.common.mvp.BaseStatePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import javax.inject.Inject
import se.sj.android.api.ErrorUtils

class DeviationsPresenterImpl @Inject constructor(
	model: DeviationsModel,
	val parameter: DeviationsParameter
) : BaseStatePresenter<DeviationsView, DeviationsModel, DeviationsPresenterImpl.State>(model), DeviationsPresenter {

	/**
	 * cancelBooking does not wait for the result, so navigation happens whether or not the unlock
	 * succeeds.
	 */
	override fun onBookingSummaryRequested() {
		model.cancelBooking(parameter.cartToken)
		view.goToBookingSummary()
	}

	override fun onStart() {
		super.onStart()
		// The subscription is disposed on stop, so a new one is made on each start.
		model.selectedJourneys
			.subscribe(
				{ view.onJourneysLoaded(it) },
				{ ErrorUtils.onRxError(it) }
			)
			.disposeWith(onStopDisposer)
	}

	override fun onCreateState(): State = State()

	override fun onRestoreState(state: State?) {}

	class State : Parcelable {
		override fun describeContents(): Int = 0

		override fun writeToParcel(dest: Parcel, flags: Int) {
			// State has no fields. This int is written so that createFromParcel has a matching
			// value to read.
			dest.writeInt(1)
		}

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<State> = object : Parcelable.Creator<State> {
				override fun createFromParcel(pc: Parcel): State {
					pc.readInt() // reads the placeholder int written by writeToParcel
					return State()
				}

				override fun newArray(size: Int): Array<State?> = arrayOfNulls(size)
			}
		}
	}
}
