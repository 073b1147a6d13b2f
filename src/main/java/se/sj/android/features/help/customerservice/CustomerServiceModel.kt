/*
 * Contract the presenter uses to read the chat state once, change it, and store or clear the chat
 * session timestamp.
 */
package se.sj.android.features.help.customerservice

import com.melsanor.apputils.common.mvp.PresenterModel
import io.reactivex.Completable
import io.reactivex.Single
import se.sj.android.features.help.models.ChatState

interface CustomerServiceModel : PresenterModel {

    val chatState: Single<ChatState>

    var chatSessionTimestamp: Long

    fun updateChatState(chatState: ChatState): Completable

    fun removeChatSessionTimestamp()
}
