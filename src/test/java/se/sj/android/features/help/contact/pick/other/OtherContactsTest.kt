/*
 * Walks from an answer screen through its "No" button to the contact picker, opens the
 * other-contacts sheet, and checks its two rows before and after the activity is recreated. The
 * sheet is found by its fragment tag, so the recreated activity has to bring back the same
 * DialogFragment with its dialog. Tapping the rows must start a dial intent and a wrapped send
 * intent whose text carries the question asked. The backend stub is opened with use, so it closes
 * when the test ends.
 */
package se.sj.android.features.help.contact.pick.other

import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import se.sj.android.features.help.HelpWalk
import se.sj.android.features.help.contact.pick.PickContactActivity
import se.sj.stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OtherContactsTest {

    @Test
    fun `an answer's No leads to the contact picker, whose phone and e-mail leave the app with their intents`() {
        BackendServer.start().use {
            val answer = HelpWalk.answer(HelpWalk.helpTab().get(), "How do I change my ticket?")
            HelpWalk.tap(answer, "No")
            // The picker is built from the very intent the answer screen started, so it receives
            // whatever extras the answer passed on.
            val controller = Robolectric.buildActivity(PickContactActivity::class.java, shadowOf(answer).nextStartedActivity).setup()
            HelpWalk.tap(controller.get(), "Other ways to contact us")
            val call = "Contact us call us"
            val email = "Contact us email us"
            // Looks the sheet up afresh on each call, because recreate yields a new activity and
            // fragment manager; the !! fails the test if the fragment has no dialog.
            fun sheetOf(picker: FragmentActivity) = (picker.supportFragmentManager.findFragmentByTag("show_other_contacts") as DialogFragment).dialog!!
            assertEquals(listOf(call, email), HelpWalk.texts(sheetOf(controller.get()).window!!.decorView))

            // The system recreates the screen with the open sheet, as on a rotation.
            val picker: FragmentActivity = controller.recreate().get()
            val sheet = sheetOf(picker)
            // Polls because the restored sheet's rows may only appear after the main looper has
            // run.
            HelpWalk.waitFor { HelpWalk.texts(sheet.window!!.decorView).takeIf { it == listOf(call, email) } }

            HelpWalk.tap(picker, call, sheet.window!!.decorView)
            val dial = shadowOf(picker).nextStartedActivity
            assertEquals(Intent.ACTION_DIAL, dial.action)
            assertEquals("tel:+46771000000", "${dial.scheme}:${dial.data!!.schemeSpecificPart}")

            HelpWalk.tap(picker, email, sheet.window!!.decorView)
            // The started intent carries the send intent in its EXTRA_INTENT extra, the way a
            // chooser intent does, so the checks read that inner intent.
            val send = shadowOf(picker).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, send.action)
            assertTrue(send.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.contentEquals(arrayOf("customerservice@rail.example")))
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("How do I change my ticket?"))
        }
    }
}
