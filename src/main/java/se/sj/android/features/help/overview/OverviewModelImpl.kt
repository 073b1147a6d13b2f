/*
 * Supplies the help start screen's data, taking questions from the FAQ repository and the current
 * order from the active journey repository.
 */
package se.sj.android.features.help.overview

import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.time.ZonedDateTime

import javax.inject.Inject

import se.sj.android.features.help.api.parameters.QuestionsParameter
import se.sj.android.features.help.models.Question
import se.sj.android.features.help.repositories.FAQRepository
import se.sj.android.ticket.shared.repository.ActiveJourneyRepository

class OverviewModelImpl @Inject constructor(
    private val faqRepository: FAQRepository,
    private val activeJourneyRepository: ActiveJourneyRepository
) : OverviewModel {

    /**
     * Asks for only three questions and keeps the item list. The request runs on the io scheduler
     * and results arrive on the main thread, so the presenter can update the view directly.
     */
    override fun getTopQuestions(): Single<List<Question>> =
        faqRepository.getQuestions(QuestionsParameter(take = 3))
            .map { it.items }
            .subscribeOn(Schedulers.io())
            .observeOn(EnsureMainThreadScheduler)

    /**
     * Looks up the journey active at the current moment and returns the repository's result
     * unchanged, or null when nothing is active.
     */
    override suspend fun currentOrderId(): String? {
        val currentUtcDateTime = ZonedDateTime.now()
        return activeJourneyRepository.getActiveJourney(currentUtcDateTime)
    }
}
