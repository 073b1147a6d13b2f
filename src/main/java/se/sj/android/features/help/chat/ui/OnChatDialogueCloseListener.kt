/*
 * Callback invoked when the chat dialogue has been closed.
 */
package se.sj.android.features.help.chat.ui

interface OnChatDialogueCloseListener {
    fun onDialogueClosed()
}
