/*
 * Runs a help-question search: terms passed to search() are deduplicated, filtered, debounced and
 * turned into first-page queries whose results replace the held question list, while loadMore()
 * appends later pages through a second stream. Both streams are subscribed in onAttach and
 * disposed on detach, so results only reach the view while attached. searchTermSubject holds the
 * current term; both streams and the click handlers read it. Saved state carries no search data.
 */
package se.sj.android.features.help.questions.search

import android.os.Parcel
import android.os.Parcelable

import com.melsanor.apputils.common.mvp.BaseStatePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onDetachDisposer
import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler

import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import se.sj.android.api.ErrorUtils
import se.sj.android.features.help.models.Question
import se.sj.android.features.help.models.Resource
import se.sj.android.features.help.models.SearchResult

/**
 * SearchPresenter responsible for searching for Questions
 */
class SearchPresenterImpl @Inject constructor(
        model: SearchModel
) : BaseStatePresenter<SearchView, SearchModel, SearchPresenterImpl.State>(model), SearchPresenter {

    /**
     * Starts as "" so the first attach queries with an empty term, and because it replays its
     * latest value each new attach queries the current term again.
     */
    private val searchTermSubject: BehaviorSubject<String> = BehaviorSubject.createDefault("")
    private val loadAction: BehaviorSubject<QuestionsCriteria> = BehaviorSubject.create()

    /**
     * ViewData is built with this same list object, not a copy, so later clears and appends change
     * what it holds.
     */
    private val questions: MutableList<Resource<Question>> = mutableListOf()

    /**
     * Writes one int and reads it back on restore; no term or results survive.
     */
    class State() : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<State> {
            override fun createFromParcel(parcel: Parcel): State {
                parcel.readInt()
                return State()
            }

            override fun newArray(size: Int): Array<State?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun onCreateState(): State? {
        return null
    }

    override fun onRestoreState(state: State?) {
    }

    override fun onAttach() {
        setupSearchField()
        setupLoadAction()
    }

    private fun setupSearchField() {
        // Terms of one character are dropped (for example "a" sends no query while "" and "ab"
        // do), and only a term left unchanged for 200 ms is queried. switchMapSingle drops the
        // older query when a newer term arrives, and errors become SearchResult.error() so the
        // stream keeps running.
        val disposable = searchTermSubject
                .distinctUntilChanged()
                .filter { it.length == 0 || it.length >= 2 }
                .debounce(200, TimeUnit.MILLISECONDS, Schedulers.io())
                .observeOn(EnsureMainThreadScheduler)
                .switchMapSingle { searchTerm: String ->
                    model.getQuestions(searchTerm, 0, 10)
                            .onErrorReturn { SearchResult.error() }
                            .also { view.onLoadingStateChanged(isLoading = true) }
                }
                .subscribe(
                        { result: SearchResult<Resource<Question>> ->
                            view.onLoadingStateChanged(isLoading = false)
                            // On error the list is emptied; otherwise the first page replaces it.
                            if (result.isError()) showSearchError() else showSearchResult(result)
                        },
                        { ErrorUtils.onRxError(it) })
        // Dispose on detach.
        disposable.disposeWith(onDetachDisposer)
    }

    private fun setupLoadAction() {
        // switchMap drops a pending page once loadMore is called again, and the filter discards a
        // page if the term changed while it loaded, so it is not appended to another term's
        // results.
        val disposable = loadAction
                .switchMap { criteria: QuestionsCriteria ->
                    model.getMoreQuestions(criteria.searchTerm, criteria.skip, criteria.take)
                            .onErrorReturn { SearchResult.error() }
                            .filter { criteria.searchTerm == searchTermSubject.value }
                }
                .subscribe(
                        {
                            // A failed page keeps the current list and only signals the load
                            // error.
                            if (it.isError()) view.showLoadError()
                            else addAndShowResult(it)
                        },
                        { ErrorUtils.onRxError(it) }
                )
        // Dispose on detach.
        disposable.disposeWith(onDetachDisposer)
    }

    override fun search(term: String) {
        searchTermSubject.onNext(term)
    }

    override fun loadMore() {
        val searchTerm = searchTermSubject.value ?: return
        // The offset is the number of items already held, so after a first page of 10 the next
        // request skips 10. Any Resource.Loading item still in the list is not counted in this
        // offset.
        val skip = questions.count { it !is Resource.Loading }
        // take keeps its default of 10, the same page size search uses.
        loadAction.onNext(
                QuestionsCriteria(searchTerm = searchTerm, skip = skip)
        )
    }

    override fun questionClicked(question: Question) {
        view.openAnswerView(question, searchTermSubject.value ?: "")
    }

    override fun contactUsButtonClicked() {
        val searchTerm = searchTermSubject.value
        // A non-empty term opens the contact choice with that term, while null or "" opens the
        // plain contact view.
        if (searchTerm?.isNotEmpty() == true) view.openContactPickView(searchTerm)
        else view.openContactView()
    }

    override fun noQuestionsContactButtonClicked() {
        view.openContactPickView(searchTermSubject.value ?: "")
    }

    private fun showSearchResult(result: SearchResult<Resource<Question>>) {
        questions.clear()
        questions.addAll(result.items)
        view.showData(
                SearchView.ViewData(questions, result.totalMatches)
        )
        // The empty list is still sent through showData before the no-match notice.
        if (result.isEmpty) view.showNoMatchingQuestions()
    }

    private fun showSearchError() {
        // Remove any loading item if there is one
        questions.removeAll { it is Resource.Loading }
        view.showData(
                SearchView.ViewData.empty()
        )
        view.showError()
    }

    private fun addAndShowResult(result: SearchResult<Resource<Question>>) {
        // Remove any loading item unless the new result brings its own
        if (result.items.any { it is Resource.Loading }.not()) {
            questions.removeAll { it is Resource.Loading }
        }

        // New items go after existing ones, so pages appear in the order they arrive.
        questions.addAll(result.items)

        view.showData(
                SearchView.ViewData(questions, result.totalMatches)
        )
    }

    /**
     * Paging request; for example, a second page for "ticket" is searchTerm "ticket", skip 10,
     * take 10.
     */
    class QuestionsCriteria(
            val searchTerm: String = "",
            val skip: Int = 0,
            val take: Int = 10
    )
}
