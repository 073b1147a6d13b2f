/*
 * Contract for the answer screen's data: fetching one answer for a question and posting yes or no
 * feedback on it, each as a single-result Rx stream.
 */
package se.sj.android.features.help.answer

import com.melsanor.apputils.common.mvp.PresenterModel
import io.reactivex.Single
import se.sj.android.features.help.api.objects.APIFeedback
import se.sj.android.features.help.models.Answer

interface AnswerModel : PresenterModel {
    fun getAnswer(id: Long, userInput: String?): Single<Answer>
    fun postAnswerFeedback(questionId: Long, connectionId: String, feedbackType: String): Single<APIFeedback>
}
