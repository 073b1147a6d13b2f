/*
 * Checks that the questions list asks for its next page only once when its end is reached a second
 * time while that page loads. A fake FAQ repository pages 25 questions by skip and take and delays
 * every page after the first by 250 ms, so loading rows are visible in between. The view keeps
 * only the last list it was shown, and waitFor idles Robolectric's main looper between checks so
 * that work posted there runs.
 */
package se.sj.android.features.help.questions

import android.os.Looper
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import se.sj.android.features.help.api.parameters.QuestionsParameter
import se.sj.android.features.help.models.Question
import se.sj.android.features.help.models.Resource
import se.sj.android.features.help.models.SearchResult
import se.sj.android.features.help.repositories.FAQRepository

/** The Help tab's list of questions, paged on as the user reaches its end. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class QuestionsPresenterImplTest {

    private val faq = object : FAQRepository {
        // With ids 1 to 25 and the first page holding ten rows, as the test expects, there are two
        // full pages and a short third.
        val questions = (1..25L).map { Question(it, "Ticket question $it", "guide", "/q/$it", listOf()) }
        override fun getQuestions(questionsParameter: QuestionsParameter): Single<SearchResult<Question>> {
            // The total is the full count, so the presenter can tell that more remain; skip 10
            // with take 10, for example, yields ids 11 to 20.
            val page = Single.just(SearchResult(questions.size, questions.drop(questionsParameter.skip).take(questionsParameter.take)))
            // A further page answers slowly, so the list shows loading rows for it first.
            return if (questionsParameter.skip > 0) page.delay(250, TimeUnit.MILLISECONDS) else page
        }
        override fun getAnswer(id: Long, phrase: String?) = throw UnsupportedOperationException()
        override fun postAnswerFeedBack(questionId: Long, connectionId: String, feedbackType: String) =
            throw UnsupportedOperationException()
    }
    private var shown: List<Resource<Question>> = emptyList()
    private val view = object : QuestionsView {
        override fun showData(data: QuestionsView.ViewData) { shown = data.questions.toList() }
        override fun showLoadError() = Unit
        override fun showFullScreenError() = Unit
        override fun openContactView() = Unit
        override fun openContactPickView() = Unit
        override fun openAnswerView(question: Question) = Unit
    }

    /** Lets the main thread run until [done], five seconds at most. */
    private fun waitFor(done: () -> Boolean) {
        // 500 rounds of 10 ms set the five-second cap; on timeout it returns without failing, so a
        // miss only shows in the later assertion.
        for (i in 0 until 500) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(10) }
    }

    @Test
    fun `the end of the list reached again while the next page loads loads that page once`() {
        val presenter = QuestionsPresenterImpl(QuestionsModelImpl(faq))
        presenter.attach(view)
        presenter.restoreState(null)
        presenter.start()
        waitFor { shown.size == 10 && shown.none { it is Resource.Loading } }
        presenter.loadMore()
        // The second loadMore comes while the loading rows are still shown, that is, while the
        // first request for page two is in flight.
        waitFor { shown.any { it is Resource.Loading } }
        presenter.loadMore()
        waitFor { shown.size >= 20 && shown.none { it is Resource.Loading } }
        // Exactly ids 1 to 20 in order: a second fetch of page two would repeat 11 to 20, and a
        // skipped page would bring in 21 and later ids.
        assertEquals((1L..20L).toList(), shown.map { (it as Resource.Success).data.id })
    }
}
