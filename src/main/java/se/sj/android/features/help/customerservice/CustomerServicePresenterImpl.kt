/*
 * Decides on each start whether the screen shows the help overview or the chat, using the stored
 * chat state and how long the screen was stopped. onStop stores the current time as the chat
 * session timestamp, and chatSessionExpired compares it with the clock on the next onStart. One
 * subscription resets a stale in-progress state to Unknown, and the other picks the child to show
 * and then clears the timestamp.
 */
package se.sj.android.features.help.customerservice

import android.os.Parcel
import android.os.Parcelable
import com.melsanor.apputils.common.mvp.BaseStatePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import com.melsanor.apputils.common.util.DateUtils
import io.reactivex.Completable
import javax.inject.Inject
import se.sj.android.api.ErrorUtils
import se.sj.android.features.help.models.ChatState
import timber.log.Timber

/**
 * The comparison is strict, so a gap of 300000 ms is still fresh and 300001 ms counts as expired.
 */
private const val CHAT_SESSION_TIMEOUT_MS = 5 * 60 * 1000 // 5 minutes

class CustomerServicePresenterImpl @Inject constructor(
        model: CustomerServiceModel,
) : BaseStatePresenter<CustomerServiceView, CustomerServiceModel, CustomerServicePresenterImpl.State>(model),
        CustomerServicePresenter {

    class State : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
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
        // no state to restore
    }

    override fun onStart() {
        model.chatState
                .filter { chatState ->
                    chatState is ChatState.InQueue || chatState is ChatState.InDialog
                }
                .flatMapCompletable {
                    // An in-progress session with no chat child and an expired timestamp is reset
                    // to Unknown; otherwise nothing is written.
                    if (!view.isChatFragmentCreated() && chatSessionExpired()) {
                        model.updateChatState(ChatState.Unknown)
                    } else {
                        Completable.complete()
                    }
                }
                .subscribe({ /* NOOP */}, { ErrorUtils.onRxError(it) })
                .disposeWith(disposer = onStopDisposer)

        model.chatState.subscribe({ chatState ->
            when {
                chatState is ChatState.InQueue || chatState == ChatState.InDialog -> {
                    if (!view.isChatFragmentCreated() && chatSessionExpired()) {
                        view.showOverview()
                    } else {
                        view.showChatDialogue()
                    }
                }
                else -> view.showOverview()
            }
            // Cleared only on success, after the view has been updated; the error path leaves the
            // timestamp as it is.
            model.removeChatSessionTimestamp()
        }, { e: Throwable ->
            Timber.e(e, "Failed to read chat state")
            view.showOverview()
        })
                .disposeWith(disposer = onStopDisposer)
    }

    override fun onStop() {
        super.onStop()
        // chatSessionExpired reads this value on the next onStart.
        model.chatSessionTimestamp = DateUtils.currentTimeMillis
    }

    /**
     * Example: a stored timestamp of 1000 and a current time of 302000 give 301000 ms, which is
     * above 300000, so the result is true.
     */
    private fun chatSessionExpired(): Boolean {
        val now = DateUtils.currentTimeMillis
        val previousChatSessionTimestamp = model.chatSessionTimestamp
        return (now - previousChatSessionTimestamp > CHAT_SESSION_TIMEOUT_MS)
    }
}
