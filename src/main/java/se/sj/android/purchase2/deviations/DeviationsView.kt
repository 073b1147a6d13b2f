/*
 * Callbacks the presenter uses to show journeys and to open the booking summary.
 */
package se.sj.android.purchase2.deviations

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.mvp.PresenterView

interface DeviationsView : PresenterView {
	fun onJourneysLoaded(journeys: ImmutableList<Journey>)
	fun goToBookingSummary()
}
