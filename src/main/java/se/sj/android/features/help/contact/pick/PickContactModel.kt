/*
 * Contract for what the pick-contact presenter reads, namely the chat flags, URL and claims, plus
 * a way to push chat state changes to storage.
 */
package se.sj.android.features.help.contact.pick

import com.melsanor.apputils.common.mvp.PresenterModel
import io.reactivex.Completable
import io.reactivex.Single
import se.sj.android.features.help.models.ChatState
import se.sj.android.features.help.models.Claims

interface PickContactModel : PresenterModel {
    val isChatEnabled: Boolean
    val useDevChatTheme: Boolean
    val claims: Single<Claims>
    val chatUrl: String
    fun updateChatState(chatState: ChatState): Completable
}
