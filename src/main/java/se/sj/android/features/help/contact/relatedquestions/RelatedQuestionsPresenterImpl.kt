/*
 * Drives the related-questions screen. On each start it searches with the user's text and either
 * shows the matches or sends the user on to the contact picker and closes this screen. It does the
 * second when no items come back or when the call fails. The tap handlers pass the stored user
 * input on to the answer or contact views. State keeps nothing, so after recreation nothing is
 * restored and the search simply runs again on the next start.
 */
package se.sj.android.features.help.contact.relatedquestions

import android.os.Parcel
import android.os.Parcelable
import com.melsanor.apputils.common.mvp.BaseStatePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import javax.inject.Inject
import se.sj.android.features.help.models.Question

internal class RelatedQuestionsPresenterImpl @Inject constructor(
    model: RelatedQuestionsModel,
    private val parameter: RelatedQuestionsParameter
) : BaseStatePresenter<RelatedQuestionsView, RelatedQuestionsModel, RelatedQuestionsPresenterImpl.State>(model), RelatedQuestionsPresenter {

    override fun onStart() {
        super.onStart()

        // A new search runs on every onStart, for example after returning from an answer screen;
        // the subscription is tied to onStopDisposer.
        model.getRelatedQuestions(parameter.userInput)
            .subscribe({ result ->
                if (result.items.isNotEmpty()) {
                    view.showQuestions(result.items)
                } else {
                    view.openContactPickerView(parameter.userInput, true)
                }
            }, {
                // Errors are handled the same way as an empty result and are not shown to the
                // user.
                view.openContactPickerView(parameter.userInput, true)
            })
            .disposeWith(onStopDisposer)
    }

    override fun contactUsButtonPressed() {
        // Uses the default finishActivity = false, so this screen stays behind the contact picker.
        view.openContactPickerView(parameter.userInput)
    }

    override fun questionPressed(question: Question) {
        view.openAnswerView(question, parameter.userInput)
    }

    // Holds no data; only a placeholder value is written to the parcel
    class State : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object {

            @Suppress("unused")
            @JvmField val CREATOR: Parcelable.Creator<State> = object : Parcelable.Creator<State> {
                override fun createFromParcel(parcel: Parcel): State {
                    parcel.readInt()
                    return State()
                }

                override fun newArray(size: Int): Array<State?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun onCreateState(): State? {
        return null
    }

    override fun onRestoreState(state: State?) {

    }
}
