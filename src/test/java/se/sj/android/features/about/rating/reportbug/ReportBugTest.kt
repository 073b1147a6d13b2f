/*
 * Walks with HelpWalk from the help tab to the rating screen and on to the bug report screen while
 * a BackendServer runs. It checks that both screens show an up arrow and that the report screen
 * explains what it sends. Tapping Continue must start an e-mail intent, possibly wrapped in a
 * chooser, with the recipient, the app version line and a single zip attachment.
 */
package se.sj.android.features.about.rating.reportbug

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import se.sj.android.R
import se.sj.android.features.help.HelpWalk
import se.sj.stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ReportBugTest {

    @Test
    fun `the bug report from the help tab says what it sends, and Continue sends it by e-mail with its attachments`() {
        // use closes the server when the block ends, even when an assertion fails.
        BackendServer.start().use {
            val main = HelpWalk.helpTab().get()
            HelpWalk.tap(main, "Rate the app")
            val rating = HelpWalk.next(main)
            assertNotNull(HelpWalk.views(rating.window.decorView).filterIsInstance<Toolbar>().first().navigationIcon)
            HelpWalk.tap(rating, "Service report problem")
            val report = HelpWalk.next(rating)
            assertNotNull(HelpWalk.views(report.window.decorView).filterIsInstance<Toolbar>().first().navigationIcon)
            // The screenshot switch, then its label.
            assertEquals(listOf("Tell us what went wrong. Continue opens an e-mail with the bug report for you to send.",
                "Include in the report", "", "A screenshot", "Continue"),
                HelpWalk.texts(report.window.decorView).dropWhile { !it.startsWith("Tell us") })

            // Window positions are compared so that the Continue button cannot sit hidden beneath
            // the app bar.
            assertTrue(HelpWalk.below(report.findViewById<View>(R.id.continueButton)!!, report.findViewById<View>(R.id.reportAppBarLayout)!!))
            HelpWalk.tap(report, "Continue")
            // waitFor keeps idling the main looper, up to 600 tries 50 ms apart, until an activity
            // start has been recorded.
            val email = HelpWalk.waitFor { shadowOf(report).nextStartedActivity }
            // The send intent may come wrapped in a chooser, with the real intent under
            // EXTRA_INTENT; either way the unwrapped send intent is checked.
            val send = if (email.action == Intent.ACTION_CHOOSER) email.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!! else email
            assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
            assertTrue(send.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.contentEquals(arrayOf("app-support@rail.example")))
            // Only the first body line starting with the version label is checked, so the other
            // lines of the body can change.
            assertEquals("Feedback app version: se.sj.android/12.5.0 (1540)", send.getStringExtra(Intent.EXTRA_TEXT)!!.lines().first { it.startsWith("Feedback app version") })
            // No screenshot is taken: the report attaches its info file alone, with no empty entry beside it.
            assertEquals(listOf("bugreport.zip"), send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.map { it?.lastPathSegment })
        }
    }
}
