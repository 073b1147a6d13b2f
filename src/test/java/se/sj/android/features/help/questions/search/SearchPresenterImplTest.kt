/*
 * Feeds the search presenter typed terms and page requests against a fake FAQ that filters 25
 * questions by title, records every QuestionsParameter it receives in asked, and delays each page
 * after the first by 250 ms. The view keeps the last list it was shown and the contact screens it
 * was asked to open. settle sleeps and idles the main looper so that timed work in the presenter
 * can run. The first test traces which terms reach the repository, how the next page is asked for
 * and what contact-us opens; the second checks that a repeated page request and a newer search do
 * not mix results.
 */
package se.sj.android.features.help.questions.search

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

/** The help search: which typed terms reach the FAQ, and how further pages of questions are asked for. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SearchPresenterImplTest {

    private val asked = mutableListOf<QuestionsParameter>()
    private val faq = object : FAQRepository {
        val questions = (1..25L).map { Question(it, "Ticket question $it", "guide", "/q/$it", listOf()) }
        override fun getQuestions(questionsParameter: QuestionsParameter): Single<SearchResult<Question>> {
            asked += questionsParameter
            // Matching is case-insensitive on the title: "question 1" hits 1 and 10 to 19 (11
            // matches), "question 2" hits 2 and 20 to 25 (7 matches), and "ticket" hits all 25.
            val matches = questions.filter { it.title.contains(questionsParameter.phrase, ignoreCase = true) }
            val page = Single.just(SearchResult(matches.size, matches.drop(questionsParameter.skip).take(questionsParameter.take)))
            // A further page answers slowly, so the list shows loading rows for it first.
            return if (questionsParameter.skip > 0) page.delay(250, TimeUnit.MILLISECONDS) else page
        }
        override fun getAnswer(id: Long, phrase: String?) = throw UnsupportedOperationException()
        override fun postAnswerFeedBack(questionId: Long, connectionId: String, feedbackType: String) =
            throw UnsupportedOperationException()
    }
    private var shown: List<Resource<Question>> = emptyList()
    private val opened = mutableListOf<String>()
    private val view = object : SearchView {
        override fun onLoadingStateChanged(isLoading: Boolean) = Unit
        override fun showData(data: SearchView.ViewData) { shown = data.questions.toList() }
        override fun showError() = Unit
        override fun showLoadError() = Unit
        override fun openContactView() { opened += "contact" }
        override fun openContactPickView(searchTerm: String) { opened += "contact:$searchTerm" }
        override fun openAnswerView(question: Question, searchTerm: String) = Unit
        override fun showNoMatchingQuestions() = Unit
    }

    /** Lets the main thread run for half a second, and on until [done] (five seconds at most). */
    private fun settle(done: () -> Boolean = { true }) {
        // There are always at least ten rounds, half a second, before done is checked, so late
        // work is still seen; 100 rounds of 50 ms cap it at five seconds, and it returns without
        // failing.
        for (i in 0 until 100) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle(); if (i >= 9 && done()) return }
    }

    @Test
    fun `the latest term of two letters or more is searched and paged on`() {
        val presenter = SearchPresenterImpl(SearchModelImpl(faq))
        presenter.attach(view)
        // Settling right after attach lets the empty starting term reach the repository, which is
        // the first entry the assertion expects.
        settle()
        presenter.search("q")
        settle()
        presenter.search("qu")
        // Typed straight after "qu" with no settling in between, so only this term should reach
        // the repository.
        presenter.search("question 1")
        settle { shown.isNotEmpty() }
        // The empty start term searches; "q" is too short and "qu" is overtaken by the next term.
        assertEquals(listOf("" to 0, "question 1" to 0), asked.map { it.phrase to it.skip })
        assertEquals((listOf(1L) + (10L..18L)).map { it }, shown.map { (it as Resource.Success).data.id })

        asked.clear()
        presenter.loadMore()
        // "question 1" has 11 matches, so the second page holds only id 19, which makes 11 rows.
        settle { shown.size == 11 }
        assertEquals(listOf(QuestionsParameter("question 1", 10, 10)), asked)
        // The loading rows are gone once the page has come.
        assertEquals(listOf(19L), shown.drop(10).map { (it as Resource.Success).data.id })

        // While a term is set, contact-us opens the picker with that term; after the empty search
        // it opens the plain contact view.
        presenter.contactUsButtonClicked()
        presenter.search("")
        settle()
        presenter.contactUsButtonClicked()
        assertEquals(listOf("contact:question 1", "contact"), opened)
    }

    @Test
    fun `a further page asked for again while it loads comes once, and never into a newer search`() {
        val presenter = SearchPresenterImpl(SearchModelImpl(faq))
        presenter.attach(view)
        presenter.search("ticket")
        settle { shown.size == 10 }
        presenter.loadMore()
        // Polls in 10 ms steps until loading rows appear, so the second loadMore lands while page
        // two is still on its way.
        for (i in 0 until 100) { if (shown.any { it is Resource.Loading }) break; Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        // The end of the list is reached again while its loading rows show.
        presenter.loadMore()
        settle { shown.size == 20 && shown.none { it is Resource.Loading } }
        assertEquals((1L..20L).toList(), shown.map { (it as Resource.Success).data.id })

        // This page request is still pending when the new search starts; "question 2" must show
        // only its own seven rows, 2 and 20 to 25, with no stale "ticket" rows mixed in.
        presenter.loadMore()
        presenter.search("question 2")
        settle { shown.size == 7 }
        assertEquals(listOf(2L) + (20L..25L), shown.map { (it as Resource.Success).data.id })
    }
}
