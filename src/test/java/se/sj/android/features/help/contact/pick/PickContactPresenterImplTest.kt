/*
 * Drives the contact presenter through attach, restoreState and start with a hand-built model and
 * view, then taps the chat button and counts how often the view is asked to join the chat queue.
 * The model's claims come from a getter that fails with an IOException while offline is set, and
 * the view keeps each message it is queued with. Calling stop and then start stands for leaving
 * the screen and coming back to it.
 */
package se.sj.android.features.help.contact.pick

import io.reactivex.Completable
import io.reactivex.Single
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import se.sj.android.features.help.models.ChatState
import se.sj.android.features.help.models.Claims
import se.sj.android.features.help.models.ContactSource

/** The contact picker's chat button: each tap joins the chat queue once. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PickContactPresenterImplTest {

    @Test
    fun `a tap joins the queue once, also after the screen comes back, and a failed lookup leaves later taps working`() {
        // The claims getter reads this on every access, so each tap gets a failing or a succeeding
        // lookup depending on its value at that moment.
        var offline = false
        val model = object : PickContactModel {
            override val isChatEnabled = true
            override val useDevChatTheme = false
            override val claims: Single<Claims>
                get() = if (offline) Single.error(IOException("offline")) else Single.just(Claims("1", "device", null))
            override val chatUrl = "https://127.0.0.1/chat"
            override fun updateChatState(chatState: ChatState) = Completable.complete()
        }
        val joined = mutableListOf<String>()
        val view = object : PickContactView {
            override val isTalkBackEnabled = false
            override fun showChatButton() = Unit
            override fun loadChatButton(chatUrl: String, useDevChatTheme: Boolean) = Unit
            override fun hideChatButton() = Unit
            override fun joinChatQueue(message: String, contactSource: ContactSource, claims: Claims) { joined += message }
            override fun openChatDialogue() = Unit
        }
        val presenter = PickContactPresenterImpl(Parameter("Where is my train?", ContactSource.FAQ), model)
        presenter.attach(view)
        presenter.restoreState(null)
        presenter.start()
        presenter.chatButtonClicked()
        assertEquals(1, joined.size)

        // The user leaves the screen and comes back.
        presenter.stop()
        presenter.start()
        // Still one: restarting must not queue the earlier tap again.
        assertEquals(1, joined.size)

        // The offline tap queues nothing, yet the next tap must still work, so the list ends with
        // the first tap's message followed by the retry's.
        offline = true
        presenter.chatButtonClicked()
        offline = false
        presenter.chatButtonClicked()
        assertEquals(listOf("Where is my train?", "Where is my train?"), joined)
    }
}
