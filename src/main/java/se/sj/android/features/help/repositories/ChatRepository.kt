/*
 * Contract for help chat data: an observable chat state with a Completable write, a stored session
 * timestamp, the claims sent with a chat, and an enabled flag.
 */
package se.sj.android.features.help.repositories

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import se.sj.android.features.help.models.ChatState
import se.sj.android.features.help.models.Claims

interface ChatRepository {

    fun observeChatState(): Observable<ChatState>

    fun getChatSessionTimestamp(): Long

    fun setChatSessionTimestamp(timestamp: Long)

    fun removeChatSessionTimestamp()

    fun updateChatState(chatState: ChatState): Completable

    val claims: Single<Claims>

    fun isChatEnabled(): Boolean
}
