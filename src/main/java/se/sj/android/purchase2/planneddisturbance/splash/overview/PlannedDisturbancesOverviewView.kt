/*
 * Lets the presenter fill the overview list with disturbance rows and dismiss the screen; the
 * fragment dismisses it by finishing its activity.
 */
package se.sj.android.purchase2.planneddisturbance.splash.overview

import com.melsanor.apputils.common.mvp.PresenterView
import se.sj.android.purchase2.planneddisturbance.adapter.DisturbancesAdapter

interface PlannedDisturbancesOverviewView : PresenterView {
    fun showDisturbances(items: List<DisturbancesAdapter.DisturbancesOverviewItem.DisturbanceItem>)
    fun close()
}
