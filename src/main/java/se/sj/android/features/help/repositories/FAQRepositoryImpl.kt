/*
 * Wraps FAQApiService, attaching the client id read from Preferences on every call and mapping API
 * objects to feature models. Questions and answers are converted field by field, while feedback is
 * returned as the raw API object.
 */
package se.sj.android.features.help.repositories

import io.reactivex.Single
import javax.inject.Inject
import se.sj.android.features.help.FeatureHelpScope
import se.sj.android.features.help.api.FAQApiService
import se.sj.android.features.help.api.objects.APIFeedback
import se.sj.android.features.help.api.parameters.QuestionsParameter
import se.sj.android.features.help.models.Answer
import se.sj.android.features.help.models.Question
import se.sj.android.features.help.models.SearchResult
import se.sj.android.preferences.Preferences

@FeatureHelpScope
internal class FAQRepositoryImpl @Inject constructor(
    private val faqService: FAQApiService,
    private val preferences: Preferences
) : FAQRepository {

    /**
     * totalMatches is copied from the API as is, so it need not equal items.size; the per-question
     * mapping repeats asQuestion field for field.
     */
    override fun getQuestions(
        questionsParameter: QuestionsParameter
    ): Single<SearchResult<Question>> = faqService.getQuestions(
        parameters = questionsParameter,
        clientId = preferences.humanyClientId
    ).map { result ->
        SearchResult(
            totalMatches = result.totalMatches,
            items = result.matches.map { question ->
                Question(
                    id = question.id,
                    title = question.title,
                    type = question.type,
                    relativeUrl = question.relativeUrl,
                    categories = question.categories
                )
            }.toList())
    }

    /**
     * A null phrase is sent as an empty string, and a missing related list becomes an empty list,
     * so relatedQuestions is never null.
     */
    override fun getAnswer(id: Long, phrase: String?): Single<Answer> {
        return faqService.getAnswer(
            questionId = id,
            phrase = phrase.orEmpty(),
            clientId = preferences.humanyClientId
        ).map { result ->
            Answer(
                id = result.id,
                title = result.title,
                body = result.body,
                type = result.type,
                connectionId = result.connectionId,
                relativeUrl = result.relativeUrl,
                categories = result.categories,
                relatedQuestions = result.related?.map { question -> question.asQuestion() }
                    ?: listOf()
            )
        }
    }

    override fun postAnswerFeedBack(
        questionId: Long,
        connectionId: String,
        feedbackType: String,
    ): Single<APIFeedback> {
        // Passed through without any mapping, so callers receive the APIFeedback exactly as the
        // service returns it.
        return faqService.postAnswerFeedback(
            questionId = questionId,
            connectionId = connectionId,
            clientId = preferences.humanyClientId,
            feedbackType = feedbackType
        )
    }
}
