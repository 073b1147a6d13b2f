/*
 * Events the chat fragment forwards to its presenter about availability, the close button and chat
 * state changes.
 */
package se.sj.android.features.help.chat

import com.melsanor.apputils.common.mvp.Presenter
import se.sj.android.features.help.models.ChatState

interface ChatPresenter : Presenter<ChatView> {
    fun onChatAvailable()
    fun onChatNotAvailable()
    fun closeButtonClicked(chatState: ChatState)
    fun onChatStateChanged(chatState: ChatState)
}
