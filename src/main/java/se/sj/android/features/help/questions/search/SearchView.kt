/*
 * Callbacks the search presenter drives: loading changes, data, search and page-load errors, a
 * no-match notice, and navigation to contact or answer screens. ViewData pairs the question list
 * with the total match count.
 */
package se.sj.android.features.help.questions.search

import com.melsanor.apputils.common.mvp.PresenterView

import se.sj.android.features.help.models.Question
import se.sj.android.features.help.models.Resource

/**
 * SearchView view for [SearchPresenter]
 */
interface SearchView : PresenterView {

    fun onLoadingStateChanged(isLoading: Boolean)

    fun showData(data: ViewData)

    fun showError()

    fun showLoadError()

    fun openContactView()

    fun openContactPickView(searchTerm: String)

    fun openAnswerView(question: Question, searchTerm: String)

    fun showNoMatchingQuestions()

    class ViewData(
            val questions: List<Resource<Question>>,
            val totalMatches: Int
    ) {
        companion object {
            /**
             * Used after a search error: no items and zero matches.
             */
            fun empty(): ViewData = ViewData(emptyList(), totalMatches = 0)
        }
    }
}
