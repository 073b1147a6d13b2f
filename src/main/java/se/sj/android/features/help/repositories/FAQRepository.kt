/*
 * Contract for FAQ lookups: searching questions, fetching one answer with an optional search
 * phrase, and posting feedback on an answer, all returned as Singles.
 */
package se.sj.android.features.help.repositories

import io.reactivex.Single
import se.sj.android.features.help.api.objects.APIFeedback
import se.sj.android.features.help.api.parameters.QuestionsParameter
import se.sj.android.features.help.models.Answer
import se.sj.android.features.help.models.Question
import se.sj.android.features.help.models.SearchResult

interface FAQRepository {

    /**
     * Callers going through the interface get a default QuestionsParameter() when they pass none.
     */
    fun getQuestions(
        questionsParameter: QuestionsParameter = QuestionsParameter()
    ): Single<SearchResult<Question>>

    fun getAnswer(id: Long, phrase: String?): Single<Answer>

    fun postAnswerFeedBack(
        questionId: Long,
        connectionId: String,
        feedbackType: String,
    ): Single<APIFeedback>
}
