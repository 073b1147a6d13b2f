/*
 * Contract the fragment calls into: lifecycle handling from Presenter, plus forwarding a tapped
 * disturbance.
 */
package se.sj.android.purchase2.planneddisturbance.info.overview

import com.melsanor.apputils.common.mvp.Presenter
import se.sj.android.purchase2.planneddisturbance.model.DisturbanceInfo

interface PlannedDisturbanceInfoOverviewPresenter : Presenter<PlannedDisturbanceInfoOverviewView> {
    fun disturbanceClicked(disturbanceInfo: DisturbanceInfo)
}
