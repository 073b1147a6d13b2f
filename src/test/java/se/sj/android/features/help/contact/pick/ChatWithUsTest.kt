/*
 * Follows an answer's No button to the contact picker, whose chat view hosts a WebView, and plays
 * the WebView's part by hand. The page finishes, each evaluated script gets its result, and the
 * page's Android interface is called as the page's scripts would call it. Order matters: each
 * callback leads the view to evaluate its next script, which the test checks before answering.
 * Once the group reports open, tapping the chat button must make the view call joinQueue with the
 * question. Joining the queue then moves the chat to the main activity.
 */
package se.sj.android.features.help.contact.pick

import android.view.View
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import se.sj.android.R
import se.sj.android.features.help.HelpWalk
import se.sj.android.features.help.chat.ui.ChatDialogueView
import se.sj.stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ChatWithUsTest {

    @Test
    fun `the contact picker runs the chat page's scripts, shows the open chat and joins its queue with the message`() {
        BackendServer.start().use {
            val main = HelpWalk.helpTab()
            val answer = HelpWalk.answer(main.get(), "How do I change my ticket?")
            // Answering No leads to the contact picker, started as the next activity.
            HelpWalk.tap(answer, "No")
            val picker = HelpWalk.next(answer)
            val chat = picker.findViewById<ChatDialogueView>(R.id.chatView)!!
            val webView = chat.findViewById<WebView>(R.id.webView)!!
            val web = shadowOf(webView)
            // The page is done, as a device's WebView tells its client; each script's result (none: "null") comes back as the WebView's does.
            web.webViewClient.onPageFinished(webView, web.lastLoadedUrl)
            // Each onReceiveValue answers the script evaluated last, which lets the view go on to
            // its next one.
            web.lastEvaluatedJavascriptCallback.onReceiveValue("null")
            assertTrue(web.lastEvaluatedJavascript.contains("Android.onInitialized()"))
            web.lastEvaluatedJavascriptCallback.onReceiveValue("null")
            val page = web.getJavascriptInterface("Android") as ChatDialogueView
            page.onInitialized()
            assertTrue(web.lastEvaluatedJavascript.contains("function joinQueue(claims, message)"))
            web.lastEvaluatedJavascriptCallback.onReceiveValue("null")
            assertEquals("getCurrentState()", web.lastEvaluatedJavascript)
            // The JSON string "Ready" is the page's current state and ends the start-up exchange.
            web.lastEvaluatedJavascriptCallback.onReceiveValue("\"Ready\"")

            val progress = picker.findViewById<View>(R.id.progressContainer)!!
            // The progress container stays up until the page reports the chat group's status.
            assertTrue(progress.isShown)
            page.onGroupStatus("isOpen")
            // The looper is idled so that any UI change posted by onGroupStatus has run before
            // visibility is checked.
            ShadowLooper.idleMainLooper()
            assertTrue(!progress.isShown && picker.findViewById<View>(R.id.openChatButton)!!.isShown)
            HelpWalk.tap(picker, "Chat with us")
            val join = HelpWalk.waitFor { web.lastEvaluatedJavascript.takeIf { it.startsWith("joinQueue(") } }
            // The message is the question of the answer the picker was opened from, passed after
            // the claims argument.
            assertTrue(join.endsWith(", \"How do I change my ticket?\")"))

            page.onJoinedQueue()
            // After onJoinedQueue the picker has started the main activity, which receives the
            // intent through newIntent and must then show its own chat view.
            main.newIntent(shadowOf(picker).nextStartedActivity)
            HelpWalk.waitFor { main.get().findViewById<ChatDialogueView>(R.id.chatView)?.takeIf { it.isShown } }
        }
    }
}
