/*
 * Loads the pop-up disturbance texts from the model each time the view starts. It splits each
 * markdown text into a title and a description and hands the resulting rows to the view. The
 * don't-show-again action tells the model to mark the disturbances unwanted and then closes the
 * view. No state is saved, since onCreateState returns null.
 */
package se.sj.android.purchase2.planneddisturbance.splash.overview

import android.os.Parcel
import android.os.Parcelable
import com.melsanor.apputils.common.dagger.FragmentScope
import com.melsanor.apputils.common.mvp.BaseStatePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import javax.inject.Inject
import se.sj.android.api.ErrorUtils
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.purchase2.planneddisturbance.adapter.DisturbancesAdapter
import se.sj.android.purchase2.planneddisturbance.extractDisturbanceTitleAndDescription
import se.sj.android.purchase2.planneddisturbance.model.PlannedDisturbancesModel

@FragmentScope
class PlannedDisturbanceSplashOverviewPresenterImpl @Inject constructor(
    model: PlannedDisturbancesModel,
) : BaseStatePresenter<PlannedDisturbancesOverviewView, PlannedDisturbancesModel, PlannedDisturbanceSplashOverviewPresenterImpl.State>(model), PlannedDisturbancesOverviewPresenter {

    override fun onStart() {
        super.onStart()

        // Subscribing in onStart rather than once re-fetches the texts whenever the screen starts
        // again, for example after returning from the detail screen. The subscription is handed to
        // onStopDisposer.
        model.getPopupDisturbanceTexts()
            .ensureObserveOnMain()
            .subscribe({ disturbances ->
                view.showDisturbances(disturbances.map { disturbance ->
                    val (title, description) = disturbance.markdown.extractDisturbanceTitleAndDescription()
                    DisturbancesAdapter.DisturbancesOverviewItem.DisturbanceItem(disturbance.disturbanceInfo, title, description)
                })
            }, ErrorUtils::onRxError)
            .disposeWith(onStopDisposer)
    }

    override fun notAgainButtonClicked() {
        model.markDisturbancesAsUnwanted()
        view.close()
    }

    override fun onCreateState(): State? {
        return null
    }

    override fun onRestoreState(state: State?) {
    }

    class State : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes exactly one int, which createFromParcel reads and discards, so the two must
            // stay paired.
            dest.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<State> {
            override fun createFromParcel(parcel: Parcel): State {
                parcel.readInt()
                return State()
            }

            override fun newArray(size: Int): Array<State?> {
                return arrayOfNulls(size)
            }
        }
    }
}
