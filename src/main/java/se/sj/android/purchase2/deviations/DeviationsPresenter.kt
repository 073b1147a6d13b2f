/*
 * Presenter contract for the deviations screen, adding the booking-summary action.
 */
package se.sj.android.purchase2.deviations

import com.melsanor.apputils.common.mvp.Presenter

interface DeviationsPresenter : Presenter<DeviationsView> {
	fun onBookingSummaryRequested()
}
