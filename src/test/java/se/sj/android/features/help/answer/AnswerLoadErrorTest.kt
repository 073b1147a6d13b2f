package se.sj.android.features.help.answer

import android.view.View
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import se.sj.android.R
import se.sj.android.features.help.HelpWalk
import se.sj.android.ui.ErrorAlertDialogFragment
import se.sj.stubs.backend.BackendServer

/** The app starts once per test class, so this case has a class of its own beside AnswerTest. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AnswerLoadErrorTest {

    @Test
    fun `an answer that cannot be loaded stops loading and shows an error`() {
        // The list of questions loads, then the network goes away before one is opened.
        val main = BackendServer.start().use {
            val main = HelpWalk.helpTab().get()
            HelpWalk.waitFor { HelpWalk.texts(main.window.decorView).firstOrNull { it == "How do I change my ticket?" } }
            main
        }
        HelpWalk.tap(main, "How do I change my ticket?")
        val answer = HelpWalk.next(main) as FragmentActivity
        val fragment = answer.supportFragmentManager.findFragmentByTag("fragment_answer")!!
        HelpWalk.waitFor { fragment.childFragmentManager.fragments.filterIsInstance<ErrorAlertDialogFragment>().firstOrNull() }
        assertFalse(answer.findViewById<View>(R.id.answerLoadingState)!!.isShown)
    }
}
