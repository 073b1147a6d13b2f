package se.sj.android.features.help.answer

import com.melsanor.apputils.common.mvp.PresenterView
import se.sj.android.features.help.models.Answer
import se.sj.android.features.help.models.ContactSource

/**
 * Screen contract driven by AnswerPresenterImpl.
 */
interface AnswerView : PresenterView {
    fun showAnswer(answer: Answer)
    fun showFeedbackMessage()
    /**
     * Receives the message and source to prefill contact after negative feedback.
     */
    fun openContactPicker(message: String, contactSource: ContactSource)
    fun showLoading()
    /**
     * Ends the loading shown by showLoading and tells the user why the answer could not be loaded.
     */
    fun showLoadError(error: Throwable)
}
