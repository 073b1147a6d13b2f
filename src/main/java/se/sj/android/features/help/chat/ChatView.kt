/*
 * Calls the presenter makes on the chat screen: close, load and confirm close.
 */
package se.sj.android.features.help.chat

import com.melsanor.apputils.common.mvp.PresenterView

interface ChatView : PresenterView {
    fun closeChatDialogue()
    fun loadChatDialogue(chatUrl: String, useDevChatTheme: Boolean)
    fun showConfirmClose()
}
