/*
 * Presenter contract for the detail view, adding nothing to Presenter.
 */
package se.sj.android.purchase2.planneddisturbance.info.info

import com.melsanor.apputils.common.mvp.Presenter

interface PlannedDisturbanceInfoPresenter : Presenter<PlannedDisturbanceInfoView>
