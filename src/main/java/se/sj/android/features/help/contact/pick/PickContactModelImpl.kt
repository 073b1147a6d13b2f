/*
 * Implements PickContactModel by reading flags and the URL from ChatRepository, Preferences and
 * HelpConfig, and by passing claims and state updates through the repository.
 */
package se.sj.android.features.help.contact.pick

import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import se.sj.android.features.help.api.HelpConfig
import se.sj.android.features.help.models.ChatState
import se.sj.android.features.help.models.Claims
import se.sj.android.features.help.repositories.ChatRepository
import se.sj.android.preferences.Preferences

class PickContactModelImpl @Inject constructor(
    private val chatConfig: HelpConfig,
    private val chatRepository: ChatRepository,
    private val preferences: Preferences,
) : PickContactModel {

    /**
     * Both flags are read once, when the model is built, while chatUrl reads the dev preference
     * again on every access.
     */
    override val isChatEnabled: Boolean = chatRepository.isChatEnabled()
    override val useDevChatTheme: Boolean = preferences.getUseDevChatUrl()

    /**
     * Each access builds a new Single that subscribes on the io scheduler and delivers its result
     * through EnsureMainThreadScheduler.
     */
    override val claims: Single<Claims>
        get() = chatRepository.claims
            .observeOn(EnsureMainThreadScheduler)
            .subscribeOn(Schedulers.io())

    override val chatUrl: String
        get() = chatConfig.chatUrl(useDevUrl = preferences.getUseDevChatUrl()).toString()

    override fun updateChatState(chatState: ChatState): Completable {
        return chatRepository.updateChatState(chatState)
    }
}
