/*
 * Drives the chat part of the contact-picking screen. On start it either loads or hides the chat
 * button, then feeds chat-button clicks through a BehaviorSubject into a claims lookup on the
 * model, and the result asks the view to join the chat queue. That subscription is disposed with
 * onStopDisposer, and a click made while stopped is not replayed on the next start. Chat
 * availability callbacks toggle the button, state changes go to the model, and entering the queue
 * opens the chat dialogue. The saved state holds no data.
 */
package se.sj.android.features.help.contact.pick

import android.os.Parcel
import android.os.Parcelable
import com.melsanor.apputils.common.mvp.BaseStatePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import com.melsanor.apputils.rxjava.util.emptyAction
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import se.sj.android.features.help.models.ChatState
import timber.log.Timber

class PickContactPresenterImpl @Inject constructor(
        val parameter: Parameter,
        model: PickContactModel
) : BaseStatePresenter<PickContactView, PickContactModel, PickContactPresenterImpl.State>(model), PickContactPresenter {

    /**
     * Each click is pushed here and turned into a claims lookup; the click that a BehaviorSubject
     * replays to the subscription made in onStart is skipped.
     */
    private val joinChatQueue: BehaviorSubject<Boolean> = BehaviorSubject.create()

    /**
     * A failed claims lookup is logged and turned into completion, so that click never reaches the
     * view and the stream stays subscribed for later clicks.
     */
    override fun onStart() {
        when {
            model.isChatEnabled && !view.isTalkBackEnabled -> view.loadChatButton(model.chatUrl, model.useDevChatTheme)
            else -> view.hideChatButton()
        }

        // switchMapMaybe drops an unfinished claims lookup when a newer click arrives, so only
        // the latest click joins the queue.
        joinChatQueue
                .skip(if (joinChatQueue.hasValue()) 1L else 0L)
                .switchMapMaybe { model.claims.toMaybe().doOnError { e -> Timber.e(e) }.onErrorComplete() }
                .subscribe(
                        { claims -> view.joinChatQueue(parameter.message, parameter.contactSource, claims) },
                        { e -> Timber.e(e) }
                )
                .disposeWith(onStopDisposer)
    }

    override fun chatButtonClicked() {
        joinChatQueue.onNext(true)
    }

    override fun onChatAvailable() {
        view.showChatButton()
    }

    override fun onChatUnavailable() {
        view.hideChatButton()
    }

    override fun onChatStateChanged(chatState: ChatState) {
        // The model update runs apart from the dialogue check below; its failure is only logged
        // and does not stop InQueue from opening the dialogue.
        model.updateChatState(chatState)
                .subscribe(emptyAction()) {
                    Timber.i("Failed to update chat state")
                }
        when (chatState) {
            is ChatState.InQueue -> view.openChatDialogue()
            else -> Unit
        }
    }

    /**
     * Returning null means no state is kept, so onRestoreState has nothing to apply.
     */
    override fun onCreateState(): State? = null

    override fun onRestoreState(state: State?) = Unit

    class State : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes one int that createFromParcel reads back and discards, keeping writing and
            // reading in step.
            dest.writeInt(1)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<State> = object : Parcelable.Creator<State> {
                override fun createFromParcel(parcel: Parcel): State {
                    parcel.readInt()
                    return State()
                }

                override fun newArray(size: Int): Array<State?> = arrayOfNulls(size)
            }
        }
    }
}
