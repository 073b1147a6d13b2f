/*
 * Actions the search fragment forwards to its presenter: a new query, the next page, a question
 * tap and two contact buttons.
 */
package se.sj.android.features.help.questions.search

import com.melsanor.apputils.common.mvp.Presenter
import se.sj.android.features.help.models.Question

interface SearchPresenter : Presenter<SearchView> {
	fun search(term: String)
	fun loadMore()
	fun questionClicked(question: Question)
	fun contactUsButtonClicked()
	fun noQuestionsContactButtonClicked()
}
