/*
 * Callbacks the presenter uses to update the screen or navigate. finishActivity defaults to false,
 * so only callers that pass true close the current activity.
 */
package se.sj.android.features.help.contact.relatedquestions

import com.melsanor.apputils.common.mvp.PresenterView
import se.sj.android.features.help.models.Question

interface RelatedQuestionsView : PresenterView {
    fun openContactPickerView(userInput: String, finishActivity: Boolean = false)
    fun openAnswerView(question: Question, userInput: String)
    fun showQuestions(questions: List<Question>)
}
