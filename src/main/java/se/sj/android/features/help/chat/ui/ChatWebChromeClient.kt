/*
 * Logs page console messages as warnings and routes file-upload requests from the chat page. The
 * WebView's result callback is kept in uploadMessage, and the chooser intent built from the page's
 * parameters goes to the listener, which is expected to launch it; the picked files then go back
 * through uploadMessage.
 */
package se.sj.android.features.help.chat.ui

import android.content.Intent
import android.net.Uri
import android.webkit.ConsoleMessage
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import timber.log.Timber

/**
 * Chat WebView Chrome client, used to handle file upload.
 */
@Suppress("DEPRECATION")
internal class ChatWebChromeClient : WebChromeClient() {

    var uploadMessage: ValueCallback<Array<Uri?>?>? = null

    var mOnShowFileChooserListener: OnShowFileChooserListener? = null

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        Timber.w("Message: ${consoleMessage?.message()}, ${consoleMessage?.lineNumber()}")
        // Returning true marks the console message as handled by this client.
        return true
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri?>?>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        uploadMessage = filePathCallback
        val intent: Intent = fileChooserParams.createIntent()
        mOnShowFileChooserListener?.onShowFileChooser(intent)
        // Returning true tells the WebView that the callback stored above will be answered.
        return true
    }
}
