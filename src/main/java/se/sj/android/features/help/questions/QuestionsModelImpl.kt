/*
 * Fetches one page of questions from the FAQ repository and wraps the items as Resource values for
 * the presenter. The repository call is subscribed on the IO scheduler, and results are delivered
 * through the main-thread scheduler.
 */
package se.sj.android.features.help.questions

import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import se.sj.android.features.help.api.parameters.QuestionsParameter
import se.sj.android.features.help.extensions.asResources
import se.sj.android.features.help.models.Question
import se.sj.android.features.help.models.Resource
import se.sj.android.features.help.models.SearchResult
import se.sj.android.features.help.repositories.FAQRepository

class QuestionsModelImpl @Inject constructor(
    private val faqRepository: FAQRepository,
) : QuestionsModel {

    override fun getQuestions(
        skip: Int,
        take: Int,
    ): Observable<SearchResult<Resource<Question>>> =
        faqRepository.getQuestions(QuestionsParameter(skip = skip, take = take))
            .asResources(skip, take)
            .subscribeOn(Schedulers.io())
            .observeOn(EnsureMainThreadScheduler)
}
