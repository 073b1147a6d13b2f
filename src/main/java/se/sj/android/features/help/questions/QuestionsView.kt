/*
 * Contract the questions presenter calls to render the list, show errors and open the contact or
 * answer screens.
 */
package se.sj.android.features.help.questions

import com.melsanor.apputils.common.mvp.PresenterView
import se.sj.android.features.help.models.Question
import se.sj.android.features.help.models.Resource

interface QuestionsView : PresenterView {
    /**
     * totalMatches comes from the latest search result rather than from the size of questions.
     */
    data class ViewData(
        val questions: List<Resource<Question>>,
        val totalMatches: Int,
    ) {
        companion object {
            /**
             * Used together with the full-screen error to clear the list.
             */
            fun empty(): ViewData = ViewData(
                questions = emptyList(),
                totalMatches = 0
            )
        }
    }

    fun showData(data: ViewData)

    fun showLoadError()

    fun showFullScreenError()

    fun openContactView()

    fun openContactPickView()

    fun openAnswerView(question: Question)
}
