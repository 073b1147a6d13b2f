/*
 * Presenter for the settings screen that keeps no state of its own: onCreateState yields null and
 * onRestoreState does nothing. State is a Parcelable whose write and read each handle a single
 * int. A parcelled State therefore round-trips as one int and comes back holding nothing.
 */
package se.sj.android.features.login.settings

import android.os.Parcel
import android.os.Parcelable

import com.melsanor.apputils.common.mvp.BaseStatePresenter

import javax.inject.Inject

class MultiFactorSettingsPresenterImpl @Inject constructor(
    parameter: MultiFactorSettingsParameter,
    model: MultiFactorSettingsModel
) : BaseStatePresenter<MultiFactorSettingsView, MultiFactorSettingsModel, MultiFactorSettingsPresenterImpl.State>(
    model
), MultiFactorSettingsPresenter {

    override fun onCreateState(): State? {
        return null
    }

    override fun onRestoreState(state: State?) {
    }

    class State : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // This marker int must be matched by exactly one read in createFromParcel, or any data
            // parcelled after it would be read out of place.
            parcel.writeInt(1)
        }

        class Creator : Parcelable.Creator<State?> {
            override fun createFromParcel(parcel: Parcel): State {
                parcel.readInt()
                return State()
            }

            override fun newArray(size: Int): Array<State?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<State?> = Creator()
        }
    }

}
