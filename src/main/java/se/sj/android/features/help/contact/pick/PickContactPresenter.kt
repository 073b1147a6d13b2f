/*
 * Entry points the fragment calls: clicks on the chat button, the availability it derives from
 * chat state, and every raw chat state.
 */
package se.sj.android.features.help.contact.pick

import com.melsanor.apputils.common.mvp.Presenter
import se.sj.android.features.help.models.ChatState

/** Presenter for the [PickContactFragment]  */
interface PickContactPresenter : Presenter<PickContactView> {
    fun chatButtonClicked()
    fun onChatAvailable()
    fun onChatUnavailable()
    fun onChatStateChanged(chatState: ChatState)
}
