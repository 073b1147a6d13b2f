/*
 * Opens the chat through the app's navigator while BackendServer runs and checks the URL the chat
 * WebView loads. It then talks to that page over HttpURLConnection to show that a posted message
 * appears in the conversation. Last, it calls the WebView client by hand: a link no app can open
 * returns true, and a load error on the chat page sets the dialogue view's state to Error. request
 * builds the WebResourceRequest objects those client calls take.
 */
package se.sj.android.features.help.chat

import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import se.sj.android.R
import se.sj.android.app.SjApp
import se.sj.android.features.help.HelpWalk
import se.sj.android.features.help.chat.ui.ChatDialogueView
import se.sj.android.features.help.models.ChatState
import se.sj.stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ChatTest {

    @Test
    fun `the help tab's chat loads the server's chat page, where a sent message joins the conversation`() {
        BackendServer.start().use {
            val main = HelpWalk.helpTab()
            // Waiting for the search field's text makes sure the help tab is drawn before the
            // navigator is used.
            HelpWalk.waitFor { HelpWalk.texts(main.get().window.decorView).takeIf { "Search questions" in it } }
            // The contact picker opens the chat as the app's navigator does, by a link to the Help tab.
            (main.get().application as SjApp).navigator.navigateToChat(main.get())
            // newIntent delivers the started intent to the activity that is already running,
            // instead of building a new one.
            main.newIntent(shadowOf(main.get()).nextStartedActivity)
            val chat = HelpWalk.waitFor { main.get().findViewById<ChatDialogueView>(R.id.chatView)?.takeIf { it.isShown } }
            val url = shadowOf(chat.findViewById<WebView>(R.id.webView)).lastLoadedUrl
            // The lang=en-GB query carries the app's language to the page.
            assertEquals("https://127.0.0.1/help-chat/chattiapp-prod.html?lang=en-GB", url)

            // The WebView runs no page here: the page's form is posted as the WebView posts it, in the page's session.
            val page = URL(url).openConnection() as HttpURLConnection
            assertTrue(page.inputStream.reader().readText().contains("<input id=\"message\" name=\"message\" required>"))
            val sent = (URL(url).openConnection() as HttpURLConnection).apply {
                requestMethod = "POST"
                doOutput = true
                // Only the cookie's name=value part, before the first semicolon, is sent back,
                // tying the post to the session the GET opened.
                setRequestProperty("Cookie", page.getHeaderField("Set-Cookie").substringBefore(";"))
                setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                // The body is form-encoded: + stands for a space and %3F for a question mark.
                outputStream.use { it.write("message=Is+my+train+on+time%3F".toByteArray()) }
            }
            assertTrue(sent.inputStream.reader().readText().contains("<li>You: Is my train on time?</li>"))

            // A link that no app on the device opens leaves the chat as it is; the chat page failing to load ends it.
            val webView = chat.findViewById<WebView>(R.id.webView)
            val client = shadowOf(webView).webViewClient
            // With checkActivities(true), startActivity throws when no activity resolves the
            // intent, which makes the chatlink: scheme unopenable here.
            shadowOf(main.get().application).checkActivities(true)
            // True tells the WebView not to load the link itself.
            assertTrue(client.shouldOverrideUrlLoading(webView, request("chatlink:nowhere")))
            // An anonymous WebResourceError supplies the code and description that a failed host
            // lookup reports.
            client.onReceivedError(webView, request(url), object : WebResourceError() {
                override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
                override fun getDescription(): CharSequence = "net::ERR_NAME_NOT_RESOLVED"
            })
            assertEquals(ChatState.Error, chat.chatState)
        }
    }

    /**
     * Every request built here reports a main-frame GET with a user gesture and no redirect.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
