/*
 * Gives the chat presenter the chat URL, the theme flag and a way to record chat state.
 */
package se.sj.android.features.help.chat

import com.melsanor.apputils.common.mvp.PresenterModel
import io.reactivex.Completable
import se.sj.android.features.help.models.ChatState

interface ChatModel : PresenterModel {
    val chatUrl: String
    val useDevChatTheme: Boolean
    fun updateChatState(chatState: ChatState): Completable
}
