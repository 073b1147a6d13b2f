package se.sj.android.features.help.chat.ui

import se.sj.android.features.help.models.ChatState

/**
 * Chat state changes listener.
 */
interface OnChatStateChangeListener {
    /**
     * Receives each ChatState transition of the chat.
     */
    fun onChatState(chatState: ChatState)
}
