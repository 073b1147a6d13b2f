/*
 * Drives the info splash. On each start it loads the popup disturbance texts from the model and
 * shows the first one's markdown. The don't-show-again action marks the disturbances unwanted and
 * closes the view. Its saved state carries no data.
 */
package se.sj.android.purchase2.planneddisturbance.splash.info

import android.os.Parcel
import android.os.Parcelable
import com.melsanor.apputils.common.dagger.FragmentScope
import com.melsanor.apputils.common.mvp.BaseStatePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import javax.inject.Inject
import se.sj.android.api.ErrorUtils
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.purchase2.planneddisturbance.model.PlannedDisturbancesModel

@FragmentScope
class PlannedDisturbanceSplashPresenterImpl @Inject constructor(
    model: PlannedDisturbancesModel
) : BaseStatePresenter<PlannedDisturbanceSplashView, PlannedDisturbancesModel, PlannedDisturbanceSplashPresenterImpl.State>(model), PlannedDisturbanceSplashPresenter {
    class State : Parcelable {
        override fun writeToParcel(out: Parcel, flags: Int) {
            // Only a format version is written, and createFromParcel reads that int back and
            // discards it, returning an empty State.
            out.writeInt(FORMAT_VERSION)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<State> {
                override fun createFromParcel(parcel: Parcel): State {
                    parcel.readInt()
                    return State()
                }
                override fun newArray(size: Int): Array<State?> = arrayOfNulls(size)
            }
            private const val FORMAT_VERSION = 1
        }
    }

    /**
     * No state is created, so there is nothing to restore.
     */
    override fun onCreateState(): State? = null

    override fun onRestoreState(state: State?) {
    }

    override fun onStart() {
        super.onStart()
        // Tied to onStopDisposer, the subscription is disposed on stop and made again on the next
        // start. With an empty list, first() throws inside map, so ErrorUtils::onRxError gets the
        // error and showDisturbance is never called.
        model.getPopupDisturbanceTexts()
            .map { it.first().markdown }
            .ensureObserveOnMain()
            .subscribe(
                view::showDisturbance,
                ErrorUtils::onRxError
            )
            .disposeWith(onStopDisposer)
    }

    override fun notAgainButtonClicked() {
        // The model is told before the view closes.
        model.markDisturbancesAsUnwanted()
        view.close()
    }
}
