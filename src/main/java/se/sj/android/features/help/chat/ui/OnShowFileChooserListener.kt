/*
 * Receives the file chooser intent that the chat page asked to open.
 */
package se.sj.android.features.help.chat.ui

import android.content.Intent

interface OnShowFileChooserListener {
    fun onShowFileChooser(intent: Intent)
}
