/*
 * Keeps the typed text in a BehaviorSubject that starts as an empty string, saves and restores it
 * through the parcelable State, and checks it when continue is pressed. Edits arrive through
 * inputChanged, and between onStart and onStop each distinct value is pushed to the view's
 * updateInput.
 */
package se.sj.android.features.help.contact

import android.os.Parcelable
import com.melsanor.apputils.common.mvp.BaseStatePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import io.reactivex.subjects.BehaviorSubject
import kotlinx.parcelize.Parcelize
import se.sj.android.api.ErrorUtils
import se.sj.android.extensions.requireValue
import javax.inject.Inject

class ContactPresenterImpl @Inject constructor(
    model: ContactModel
) : BaseStatePresenter<ContactView, ContactModel, ContactPresenterImpl.State>(model), ContactPresenter {

    private var userInputSubject: BehaviorSubject<String> = BehaviorSubject.createDefault("")

    override fun onStart() {
        super.onStart()
        // A BehaviorSubject replays its latest value, so each start first pushes the current text
        // and after that only changes.
        userInputSubject
            .distinctUntilChanged()
            .subscribe(view::updateInput, ErrorUtils::onRxError)
            .disposeWith(onStopDisposer)
    }

    override fun onCreateState(): State {
        return State(userInputSubject.requireValue())
    }

    override fun onRestoreState(state: State?) {
        state?.run { userInputSubject.onNext(userInput) }
    }

    override fun inputChanged(input: String) {
        userInputSubject.onNext(input)
    }

    override fun continueButtonPressed() {
        // Text that is blank or only whitespace, such as "  ", shows the error instead of
        // navigating.
        if (userInputSubject.value.isNullOrBlank()) {
            view.showInputError()
        } else {
            view.openRelatedQuestions(userInputSubject.requireValue())
        }
    }

    @Parcelize
    class State(val userInput: String) : Parcelable
}
