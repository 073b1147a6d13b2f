/*
 * Backs the customer-service model with ChatRepository, delegating every member to it.
 */
package se.sj.android.features.help.customerservice

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import se.sj.android.features.help.models.ChatState
import se.sj.android.features.help.repositories.ChatRepository

class CustomerServiceModelImpl @Inject constructor(
        private val chatRepository: ChatRepository
) : CustomerServiceModel {

    /**
     * firstOrError takes one value from the repository stream on each subscription and errors if
     * that stream completes without a value.
     */
    override val chatState: Single<ChatState> = chatRepository.observeChatState().firstOrError()

    /**
     * Not cached; every read and write goes straight to the repository.
     */
    override var chatSessionTimestamp: Long
        get() = chatRepository.getChatSessionTimestamp()
        set(value) {
            chatRepository.setChatSessionTimestamp(value)
        }

    override fun removeChatSessionTimestamp() {
        chatRepository.removeChatSessionTimestamp()
    }

    override fun updateChatState(chatState: ChatState): Completable = chatRepository.updateChatState(chatState)
}
