/*
 * Presenter contract for the info splash, adding the don't-show-again action.
 */
package se.sj.android.purchase2.planneddisturbance.splash.info

import com.melsanor.apputils.common.mvp.Presenter

interface PlannedDisturbanceSplashPresenter : Presenter<PlannedDisturbanceSplashView> {
    fun notAgainButtonClicked()
}
