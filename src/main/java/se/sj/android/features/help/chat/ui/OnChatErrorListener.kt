package se.sj.android.features.help.chat.ui

/**
 * Chat error listener.
 * Call for client failures *and* for error images loaded in the chat window.
 */
interface OnChatErrorListener {
    /**
     * The description defaults to null when the caller has no text.
     */
    fun onChatError(url: String?, errorCode: Int, description: String? = null)
}
