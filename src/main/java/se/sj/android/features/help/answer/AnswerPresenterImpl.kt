/*
 * Loads one answer on every start and shows it. It turns the yes and no buttons into feedback
 * posts, and "no" also opens a contact picker. The loaded answer is kept so that feedback can name
 * its id and connection id. A parcelable State holds the message and contact source given to the
 * picker. It is saved and restored through BaseStatePresenter.
 */
package se.sj.android.features.help.answer

import android.os.Parcel
import android.os.Parcelable
import com.melsanor.apputils.common.mvp.BaseStatePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import javax.inject.Inject
import se.sj.android.features.help.api.FEEDBACK_NEGATIVE
import se.sj.android.features.help.api.FEEDBACK_POSITIVE
import se.sj.android.features.help.models.Answer
import se.sj.android.features.help.models.ContactSource
import timber.log.Timber

internal class AnswerPresenterImpl @Inject constructor(
    model: AnswerModel,
    private val parameter: AnswerParameter
) : AnswerPresenter, BaseStatePresenter<AnswerView, AnswerModel, AnswerPresenterImpl.State>(model) {

    var answer: Answer? = null
    /**
     * The default state starts from the search text with SEARCH as the source. onStart may replace
     * it, and a restored state overrides it.
     */
    var state: State? = State(message = parameter.userInput, contactSource = ContactSource.SEARCH)

    override fun onStart() {
        super.onStart()
        view.showLoading()

        val answer = model.getAnswer(parameter.question.id, parameter.userInput)

        // The subscription is disposed through onStopDisposer, so the request is dropped at stop
        // and a fresh one runs on the next onStart.
        answer.subscribe({
            this.answer = it
            // With no search text, the picker gets the answer title and FAQ as the source instead
            // of an empty message.
            if (parameter.userInput.isEmpty()) {
                state = State(contactSource = ContactSource.FAQ, message = it.title)
            }
            view.showAnswer(it)
        }, {
            // The error is logged, and the view stops loading and shows it.
            Timber.e(it, "Error...")
            view.showLoadError(it)
        }).disposeWith(onStopDisposer)
    }

    override fun onCreateState(): State? = state

    /**
     * A null restored state keeps whatever state the presenter already holds.
     */
    override fun onRestoreState(state: State?) {
        if (state != null) {
            this.state = state
        }
    }

    override fun yesButtonPressed() {
        sendFeedback(FEEDBACK_POSITIVE)
    }

    override fun noButtonPressed() {
        sendFeedback(FEEDBACK_NEGATIVE)
        view.openContactPicker(state?.message ?: "", state?.contactSource ?: ContactSource.FAQ)
    }

    private fun sendFeedback(feedback: String) {
        answer?.let {
            // This post is not tied to onStopDisposer, so it outlives the screen's stop. A failure
            // is only logged and is not shown to the user.
            model.postAnswerFeedback(it.id, it.connectionId, feedback).subscribe({ answerFeedback ->
                if (answerFeedback.created) {
                    Timber.i("Answer feedback created successfully!")
                }
            }, { throwable ->
                Timber.e(throwable, "Error while sending answer feedback...")
            })
        }

        // The confirmation is shown even when no answer has loaded and so nothing was posted.
        view.showFeedbackMessage()
    }

    data class State(
        val contactSource: ContactSource?,
        val message: String?,
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // A 0 or 1 flag comes before the enum name so that a null source can be told apart on
            // read. The source is stored by its constant name and restored with valueOf.
            if (contactSource == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(contactSource.name)
            }

            dest.writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<State> {

            override fun createFromParcel(parcel: Parcel): State {
                return State(

                    when (parcel.readInt() != 0) {
                        true -> ContactSource.valueOf(parcel.readString()!!)
                        false -> null
                    },
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<State?> {
                return arrayOfNulls(size)
            }
        }
    }
}
