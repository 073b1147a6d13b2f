/*
 * View side of the info splash, which shows markdown text and closes the screen.
 */
package se.sj.android.purchase2.planneddisturbance.splash.info

import com.melsanor.apputils.common.mvp.PresenterView

interface PlannedDisturbanceSplashView : PresenterView {
    fun showDisturbance(info: String)
    fun close()
}
