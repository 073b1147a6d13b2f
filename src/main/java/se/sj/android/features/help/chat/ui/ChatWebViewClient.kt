/*
 * Opens every link the page navigates to in an external app instead of inside the WebView. Load,
 * SSL and HTTP failures are passed to the chat dialogue view as error codes. On the first finished
 * page load, theme values are injected and then the init script is loaded. hasRunInit becomes true
 * only when loadScript runs its callback, so an onPageFinished that arrives before then injects
 * again.
 */
package se.sj.android.features.help.chat.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import java.net.HttpURLConnection
import se.sj.android.features.help.extensions.hex
import se.sj.android.util.colorSurface
import timber.log.Timber

/**
 * Chat WebView client, used to handle chat actions and/or errors.
 */
internal class ChatWebViewClient(
    private val chatDialogueView: ChatDialogueView
) : WebViewClient() {

    var hasRunInit: Boolean = false

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest) =
        try {
            // Every navigation is handed to the system as ACTION_VIEW, and the WebView never loads
            // it itself. The result is true even when no app can open the URL; in that case the
            // failure is only logged.
            view.context.startActivity(Intent(Intent.ACTION_VIEW).apply { data = request.url })
        } catch (e: ActivityNotFoundException) {
            Timber.e(e, "No activity found for ${request.url}")
        }.let { true }

    @Suppress("DEPRECATION")
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        Timber.e("Error:: $description, $errorCode")
        chatDialogueView.onError(errorCode)
        // This is the legacy overload. Unlike the newer one below, it reports every failure to
        // onError whatever the resource type, and it passes the full failing URL rather than only
        // its path.
        chatDialogueView.onChatError(failingUrl, errorCode, description)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        Timber.e("Error: ${error.description} ${error.errorCode}")
        // onError fires only when the path ends with none of these suffixes. onChatError below is
        // always called.
        if (
            listOf(".css", ".jpg", ".png", ".ico")
                .any { request.url.path?.endsWith(it) == true }
            .not()
        ) {
            chatDialogueView.onError(error.errorCode)
        }
        chatDialogueView.onChatError(request.url.path, error.errorCode, error.description.toString())
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        Timber.e("Error: ${error?.primaryError}")
        // When no SslError is given, 404 is reported as the fallback code.
        chatDialogueView.onError(error?.primaryError ?: HttpURLConnection.HTTP_NOT_FOUND)
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        // Only main-frame HTTP errors reach the view; failing subresources such as images or
        // scripts are ignored. When there is no response, 500 is used.
        if (request?.isForMainFrame == true) {
            Timber.e("Error: ${request.url} ${errorResponse?.statusCode}")
            chatDialogueView.onError(errorResponse?.statusCode ?: HttpURLConnection.HTTP_INTERNAL_ERROR)
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        // Initialize with theme once:
        if (!hasRunInit) {
            // The background color and themeId are evaluated first, and chat/init.js is loaded
            // only in this script's result callback, so both already exist when the init script is
            // requested.
            view.evaluateJavascript(
                """
                    document.body.style.backgroundColor = '${chatDialogueView.context.colorSurface.hex}';
                    const themeId = '${chatDialogueView.themeId}';
                """.trimIndent()
            ) {
                loadScript(view, "chat/init.js") { hasRunInit = true }
            }
        }
    }
}
