/*
 * View contract: render disturbance markdown and optionally show its title.
 */
package se.sj.android.purchase2.planneddisturbance.info.info

import com.melsanor.apputils.common.mvp.PresenterView

interface PlannedDisturbanceInfoView : PresenterView {
    fun showDisturbance(info: String, showTitle: Boolean)
}
