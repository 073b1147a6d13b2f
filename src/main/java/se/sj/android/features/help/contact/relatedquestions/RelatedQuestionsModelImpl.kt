/*
 * Fetches FAQ questions that match the user's text from FAQRepository, asking for at most three
 * results (take = 3).
 */
package se.sj.android.features.help.contact.relatedquestions

import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import se.sj.android.features.help.api.parameters.QuestionsParameter
import se.sj.android.features.help.models.Question
import se.sj.android.features.help.models.SearchResult
import se.sj.android.features.help.repositories.FAQRepository

internal class RelatedQuestionsModelImpl @Inject constructor(
    private val faqRepository: FAQRepository
) : RelatedQuestionsModel {

    override fun getRelatedQuestions(term: String): Single<SearchResult<Question>> {
        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // the presenter's subscribe callbacks can touch the view directly.
        return faqRepository.getQuestions(QuestionsParameter(phrase = term, take = 3))
            .subscribeOn(Schedulers.io())
            .observeOn(EnsureMainThreadScheduler)
    }
}
