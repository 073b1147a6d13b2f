/*
 * Reads the dev-chat preference once, at construction, and derives both the URL and the theme flag
 * from it, so the two agree for each instance. A later change to the preference takes effect only
 * in a new instance. State updates pass straight to the repository.
 */
package se.sj.android.features.help.chat

import io.reactivex.Completable
import javax.inject.Inject
import se.sj.android.features.help.api.HelpConfig
import se.sj.android.features.help.models.ChatState
import se.sj.android.features.help.repositories.ChatRepository
import se.sj.android.preferences.Preferences

class ChatModelImpl @Inject constructor(
    helpConfig: HelpConfig,
    private val chatRepository: ChatRepository,
    preferences: Preferences
) : ChatModel {
    override val chatUrl: String = helpConfig.chatUrl(useDevUrl = preferences.getUseDevChatUrl()).toString()
    override val useDevChatTheme: Boolean = preferences.getUseDevChatUrl()

    override fun updateChatState(chatState: ChatState): Completable {
        return chatRepository.updateChatState(chatState)
    }
}
