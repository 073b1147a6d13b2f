/*
 * Extends the base presenter for the overview view with the don't-show-again action.
 */
package se.sj.android.purchase2.planneddisturbance.splash.overview

import com.melsanor.apputils.common.mvp.Presenter

interface PlannedDisturbancesOverviewPresenter : Presenter<PlannedDisturbancesOverviewView> {
    fun notAgainButtonClicked()
}
