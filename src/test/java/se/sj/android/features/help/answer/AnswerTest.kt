/*
 * Opens an answer from the help tab and checks its feedback row. First No and Yes appear; after
 * tapping Yes, only the thank-you text remains among the three feedback texts.
 */
package se.sj.android.features.help.answer

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import se.sj.android.features.help.HelpWalk
import se.sj.stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AnswerTest {

    @Test
    fun `an answer asks for feedback with Yes and No and thanks the user for it`() {
        BackendServer.start().use {
            val answer = HelpWalk.answer(HelpWalk.helpTab().get(), "How do I change my ticket?")
            val feedback = listOf("No", "Yes", "Thank you for your feedback.")
            // takeIf turns an empty list into null, so waitFor keeps polling until the feedback
            // row has loaded.
            HelpWalk.waitFor { HelpWalk.texts(answer.window.decorView).filter { it in feedback }.takeIf { it.isNotEmpty() } }
                .let { assertEquals(listOf("No", "Yes"), it) }
            HelpWalk.tap(answer, "Yes")
            // Read right after the tap, since tap has already idled the main looper.
            assertEquals(listOf("Thank you for your feedback."), HelpWalk.texts(answer.window.decorView).filter { it in feedback })
        }
    }
}
