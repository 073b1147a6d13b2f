/*
 * Loads disturbance texts from the model each time the screen starts, turns their markdown into
 * title and description rows for the view, and routes taps to the detail screen with the discount
 * group from the injected parameter. The subscription lives from onStart to onStop. It is disposed
 * on stop and re-created, with a fresh load, on the next start. No state is kept across
 * recreation.
 */
package se.sj.android.purchase2.planneddisturbance.info.overview

import android.os.Parcel
import android.os.Parcelable
import com.melsanor.apputils.common.dagger.FragmentScope
import com.melsanor.apputils.common.mvp.BaseStatePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import se.sj.android.api.ErrorUtils
import javax.inject.Inject
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.purchase2.planneddisturbance.extractDisturbanceTitleAndDescription
import se.sj.android.purchase2.planneddisturbance.adapter.DisturbancesAdapter
import se.sj.android.purchase2.planneddisturbance.model.DisturbanceInfo
import se.sj.android.purchase2.planneddisturbance.model.DisturbanceParameter
import se.sj.android.purchase2.planneddisturbance.model.PlannedDisturbancesModel

@FragmentScope
class PlannedDisturbanceInfoOverviewPresenterImpl @Inject constructor(
    model: PlannedDisturbancesModel,
    private val parameter: DisturbanceParameter,
) : BaseStatePresenter<PlannedDisturbanceInfoOverviewView, PlannedDisturbancesModel,
        PlannedDisturbanceInfoOverviewPresenterImpl.State>(model), PlannedDisturbanceInfoOverviewPresenter {

    override fun onStart() {
        super.onStart()

        // Results are moved to the main thread before they touch the view. Errors go to the shared
        // Rx error handler rather than the view, so a failed load leaves the list as it was.
        model.getInfoDisturbanceTexts()
                .ensureObserveOnMain()
                .subscribe({
                    view.showDisturbances(
                            it.map { disturbanceText ->
                                val titleAndDescriptionText = disturbanceText.markdown.extractDisturbanceTitleAndDescription()
                                DisturbancesAdapter.DisturbancesOverviewItem.DisturbanceItem(
                                        disturbanceText.disturbanceInfo,
                                        titleAndDescriptionText.first,
                                        titleAndDescriptionText.second,
                                )
                            }
                    )
                }, ErrorUtils::onRxError)
                .disposeWith(onStopDisposer)
    }

    override fun disturbanceClicked(disturbanceInfo: DisturbanceInfo) =
            view.openDisturbanceInfo(disturbanceInfo, parameter.discountGroup)

    /**
     * Null means there is nothing to save, and restoring likewise does nothing.
     */
    override fun onCreateState(): State? = null

    override fun onRestoreState(state: State?) = Unit

    class State : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * Carries no data; the single int written here is the only thing createFromParcel reads
         * back, so the two must stay in step.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<State> = object : Parcelable.Creator<State> {
                override fun createFromParcel(source: Parcel): State {
                    source.readInt()
                    return State()
                }

                override fun newArray(size: Int): Array<State?> = arrayOfNulls(size)
            }
        }
    }
}
