/*
 * Lists what the help overview screen must do for its presenter: show the loaded questions, open
 * each shortcut, search, contact or question, and show the error dialog for the
 * customer-service-at-station shortcut.
 */
package se.sj.android.features.help.overview

import com.melsanor.apputils.common.mvp.PresenterView
import se.sj.android.features.help.models.Question

interface OverviewView : PresenterView {

	fun showData(data: ViewData)

	fun openCustomerServiceAtStationShortcut(orderId: String)

	fun openRightsAndCompensationShortcut()

	fun openAppReviewShortcut()

	fun showCustomerServiceAtStationShortcutErrorDialog()

	fun openSearch()

	fun openContact()

	fun openMoreQuestions()

	fun openQuestion(question: Question)

	data class ViewData(
		val questions: List<Question>
	)
}
