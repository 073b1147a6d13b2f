/*
 * Drives the chat screen from the model. On each start it asks the view to load the chat URL. It
 * turns availability and close-button events into either a confirmation dialog or an immediate
 * close. It records every chat state through the model without waiting for the result. It keeps no
 * saved state, and its State parcel holds only one constant int.
 */
package se.sj.android.features.help.chat

import android.os.Parcel
import android.os.Parcelable
import com.melsanor.apputils.common.mvp.BaseStatePresenter
import javax.inject.Inject
import se.sj.android.features.help.models.ChatState
import se.sj.android.util.fireAndForget
import timber.log.Timber

class ChatPresenterImpl @Inject constructor(model: ChatModel) :
    BaseStatePresenter<ChatView, ChatModel, ChatPresenterImpl.State>(model),
    ChatPresenter {

    override fun onRestoreState(state: State?) {
    }

    override fun onCreateState(): State? {
        return null
    }

    override fun onStart() {
        view.loadChatDialogue(model.chatUrl, model.useDevChatTheme)
    }

    override fun onChatAvailable() {
        view.closeChatDialogue()
    }

    override fun onChatNotAvailable() = view.closeChatDialogue()

    override fun closeButtonClicked(chatState: ChatState) {
        // InDialog is matched by type and InQueue by equality. Either one counts as an active
        // chat, so the user must confirm before closing.
        if ((chatState is ChatState.InDialog || chatState == ChatState.InQueue)) {
            // We have an active chat
            view.showConfirmClose()
        } else {
            view.closeChatDialogue()
        }
    }

    override fun onChatStateChanged(chatState: ChatState) {
        // A failure is only logged and never reaches the view.
        model.updateChatState(chatState).fireAndForget {
            Timber.e("Failed to update chat state")
        }
    }

    class State() : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        class Creator : Parcelable.Creator<State?> {

            override fun createFromParcel(source: Parcel): State? {
                // Reads back the int that writeToParcel wrote, so the parcel position stays
                // aligned.
                @Suppress("UNUSED_VARIABLE")
                val flags = source.readInt()
                return State()
            }

            override fun newArray(size: Int): Array<out State?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<State?> = Creator()
        }
    }
}
