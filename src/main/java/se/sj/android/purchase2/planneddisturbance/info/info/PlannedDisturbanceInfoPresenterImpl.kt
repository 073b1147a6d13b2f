/*
 * Loads the disturbance texts from the model each time the view starts and passes the first text's
 * markdown, together with the parameter's showTitle flag, to the view.
 */
package se.sj.android.purchase2.planneddisturbance.info.info

import android.os.Parcelable
import com.melsanor.apputils.common.dagger.FragmentScope
import com.melsanor.apputils.common.mvp.BaseStatePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import se.sj.android.api.ErrorUtils
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.purchase2.planneddisturbance.model.DisturbanceParameter
import se.sj.android.purchase2.planneddisturbance.model.PlannedDisturbancesModel

@FragmentScope
class PlannedDisturbanceInfoPresenterImpl @Inject constructor(
    model: PlannedDisturbancesModel,
    val parameter: DisturbanceParameter,
) : BaseStatePresenter<PlannedDisturbanceInfoView, PlannedDisturbancesModel, PlannedDisturbanceInfoPresenterImpl.State>(model), PlannedDisturbanceInfoPresenter {

    /**
     * No state is kept, so nothing is saved or restored.
     */
    override fun onCreateState(): State? = null

    override fun onRestoreState(state: State?) {}

    override fun onStart() {
        super.onStart()

        val subscription = model.getInfoDisturbanceTexts()
                .ensureObserveOnMain()
                .map { it.first().markdown }
                .subscribe({ info -> view.showDisturbance(info, parameter.showTitle) }, ErrorUtils::onRxError)

        // Disposed at stop, so a later start subscribes again.
        subscription.disposeWith(onStopDisposer)
    }

    @Parcelize
    class State : Parcelable
}
