/*
 * Drives a paged list of help questions: each offset pushed into loadAction becomes a model
 * request for ten items, and the result is merged into the presenter's own questions list before
 * the whole list goes to the view. Items whose id is already in the list are dropped. A result
 * with no Loading entries clears earlier Loading entries. Error results show a small load error if
 * some Success item is present, otherwise a full-screen error. The subscription runs from onStart
 * until the stop disposer fires, and State saves no list contents.
 */
package se.sj.android.features.help.questions

import android.os.Parcel
import android.os.Parcelable
import com.melsanor.apputils.common.mvp.BaseStatePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import se.sj.android.features.help.models.Question
import se.sj.android.features.help.models.Resource
import se.sj.android.features.help.models.SearchResult

class QuestionsPresenterImpl @Inject constructor(
    model: QuestionsModel,
) : BaseStatePresenter<QuestionsView, QuestionsModel, QuestionsPresenterImpl.State>(model),
    QuestionsPresenter
{

    // Starts at 0 so the first subscription requests the first page at once; as a BehaviorSubject
    // it replays the last offset to each later onStart.
    private val loadAction = BehaviorSubject.createDefault(0)
    // Outlives each start and stop cycle, so a replayed offset after a restart only adds items
    // with new ids.
    private val questions = mutableListOf<Resource<Question>>()

    override fun onStart() {
        loadAction
            .switchMap {
                model
                    .getQuestions(it, QUESTIONS_PER_LOAD)
                    .onErrorReturn { SearchResult.error() }
            }
            .observeOn(EnsureMainThreadScheduler)
            .subscribe(
                { if (it.isError()) showError() else showResult(it) },
                { showFullScreenError() }
            )
            .disposeWith(onStopDisposer)
    }

    private fun showError() {
        questions.removeAll { it is Resource.Loading }
        when {
            // Already loaded questions stay visible behind a smaller error; with none loaded, the
            // whole screen shows the error.
            questions.any { it is Resource.Success } -> view.showLoadError()
            else -> view.showFullScreenError()
        }
    }

    private fun showFullScreenError() {
        questions.removeAll { it is Resource.Loading }
        // The view's list is emptied, while the presenter's list keeps any Success items.
        view.showData(QuestionsView.ViewData.empty())
        view.showFullScreenError()
    }

    private fun showResult(result: SearchResult<out Resource<Question>>) {
        // A page still holding Loading entries leaves the existing ones in place; a page of real
        // items removes them first so they are replaced.
        if (result.items.none { it is Resource.Loading }) {
            questions.removeAll { it is Resource.Loading } // Remove all skeletons
        }
        // Example: with ids 1 to 10 held and a page of ids 9 to 18, only 11 to 18 are added,
        // giving 18 items.
        questions.addAll(result.items.filterNot { item ->
            // Filter out all items that already exist in questions
            questions.any { questionsItem -> questionsItem.id == item.id }
        })
        // The same mutable list is passed each time; totalMatches comes from the latest result,
        // not the list size.
        view.showData(QuestionsView.ViewData(questions, result.totalMatches))
    }

    override fun loadMore() {
        // The number of loaded items is the next offset, e.g. 10 loaded items request the page
        // starting at 10; Loading items still in the list do not count toward it.
        loadAction.onNext(questions.count { it !is Resource.Loading })
    }

    override fun contactUsButtonClicked() {
        view.openContactView()
    }

    override fun noQuestionsContactUsButtonClicked() {
        view.openContactPickView()
    }

    override fun questionClicked(question: Question) {
        view.openAnswerView(question)
    }

    // No state is kept, so a restored presenter starts from an empty list.
    override fun onCreateState(): State? {
        return null
    }

    override fun onRestoreState(state: State?) {
        // nothing to do
    }

    // Writes and reads a single int and carries no data.
    class State : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        class Creator : Parcelable.Creator<State> {
            override fun createFromParcel(parcel: Parcel): State {
                parcel.readInt()
                return State()
            }

            override fun newArray(size: Int): Array<State?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<State> = Creator()
        }
    }

    companion object {
        private const val QUESTIONS_PER_LOAD = 10
    }
}
