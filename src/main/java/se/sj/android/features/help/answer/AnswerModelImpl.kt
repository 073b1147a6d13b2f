/*
 * Adapts the FAQ repository for the answer presenter by forwarding each call unchanged and setting
 * its threading. Network work is subscribed on the IO scheduler. Results are delivered through
 * EnsureMainThreadScheduler, so the presenter can update the view straight from its callbacks.
 */
package se.sj.android.features.help.answer

import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import se.sj.android.features.help.api.objects.APIFeedback
import se.sj.android.features.help.models.Answer
import se.sj.android.features.help.repositories.FAQRepository
import se.sj.android.preferences.Preferences

internal class AnswerModelImpl @Inject constructor(
    private val faqRepository: FAQRepository,
    private val preferences: Preferences,
) :
    AnswerModel {
    override fun getAnswer(id: Long, userInput: String?): Single<Answer> {
        // The returned Single stays cold until the presenter subscribes, and only then does the
        // repository request run off the caller's thread.
        return faqRepository.getAnswer(id, userInput)
            .subscribeOn(Schedulers.io())
            .observeOn(EnsureMainThreadScheduler)
    }

    override fun postAnswerFeedback(questionId: Long, connectionId: String, feedbackType: String): Single<APIFeedback> {
        return faqRepository.postAnswerFeedBack(questionId, connectionId, feedbackType)
            .subscribeOn(Schedulers.io())
            .observeOn(EnsureMainThreadScheduler)
    }
}
