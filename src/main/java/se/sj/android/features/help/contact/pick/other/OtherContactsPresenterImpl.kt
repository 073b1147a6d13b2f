/*
 * Presenter that, on each view attach, fetches customer data from the model and hands it to the
 * view. It keeps no state: no state is created on start, and nothing is read back on restore.
 */
package se.sj.android.features.help.contact.pick.other

import android.os.Parcel
import android.os.Parcelable
import com.melsanor.apputils.common.mvp.BaseStatePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onDetachDisposer
import javax.inject.Inject
import timber.log.Timber

class OtherContactsPresenterImpl @Inject constructor(
    model: OtherContactsModel
) : BaseStatePresenter<OtherContactsView, OtherContactsModel, OtherContactsPresenterImpl.State>(model), OtherContactsPresenter {

    override fun onCreateState(): State? {
        return null
    }

    override fun onRestoreState(state: State?) {
    }

    /**
     * Subscribes again on every attach. The subscription is disposed on detach, so a result
     * arriving later never reaches a detached view. On error, only a log entry is written and the
     * sheet shows no options.
     */
    override fun onAttach() {
        model.getCustomerData()
            .subscribe(
                { customerData -> view.showContactOptions(customerData) },
                { e -> Timber.e(e, "Failed to fetch customer data") }
            )
            .disposeWith(onDetachDisposer)
    }

    /**
     * Carries no data. writeToParcel writes a single int and createFromParcel reads and discards
     * it, so these two must stay paired.
     */
    class State : Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

        class Creator : Parcelable.Creator<State> {
            override fun createFromParcel(parcel: Parcel): State {
                parcel.readInt()
                return State()
            }

            override fun newArray(size: Int) = arrayOfNulls<State?>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<State> = Creator()
        }
    }
}
