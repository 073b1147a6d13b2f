/*
 * Drives the whole join flow in Robolectric against local stub sign-in and backend servers. It
 * opens the main activity on the account tab, taps the join action, fills in and submits the
 * sign-up activity, and passes its result back. It then passes the sign-in page and waits until
 * the tab shows the card label. Screens are driven through Compose semantics nodes found by their
 * text or their actions. waitFor polls each step while advancing the main looper, because the
 * app's work finishes asynchronously.
 */
package se.sj.android.signup

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer
import se.sj.android.R
import se.sj.android.activity.SjNavigationDrawer
import se.sj.android.app.AppHost
import se.sj.stubs.backend.BackendServer
import se.sj.stubs.keystore.AndroidKeyStoreProvider
import se.sj.stubs.signin.SignInServer

/**
 * ViewRootForTest, used in nodes, needs this opt-in.
 */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SignupTest {

    @Test
    fun `a new member joins Prio from the account tab with a personal number and is signed in`() {
        // The stub keystore provider goes in before any server or app code starts.
        AndroidKeyStoreProvider.install()
        // use closes both servers when the block ends, also when an assertion fails.
        SignInServer.start(SignInServer.LOCAL_PORT).use {
            BackendServer.start().use {
                AppHost.start()
                // With the choreographer paused, frame callbacks run only as waitFor advances the
                // looper's clock.
                ShadowChoreographer.setPaused(true)
                val activity = Robolectric.buildActivity(SjNavigationDrawer::class.java).setup().get()
                // Setting selectedItemId switches to the tab as a tap would.
                activity.findViewById<BottomNavigationView>(R.id.bridged_bottom_navigation_bar)!!.selectedItemId = R.id.tab_account
                click(activity.window.decorView, activity.getString(R.string.account_joinPrio_action))

                // The sign-up screen: a personal number that the server doesn't know, the terms accepted.
                val request = waitFor { shadowOf(activity).nextStartedActivityForResult }.intent
                // Drains the started-activity queue so nothing left over is read later; count
                // forces the lazy sequence, which stops at the first null.
                generateSequence { shadowOf(activity).nextStartedActivity }.count() // the sign-up too, and what the tab started before
                // Robolectric does not start activities by itself, so the sign-up activity is
                // built from the captured intent.
                val signup = Robolectric.buildActivity(SignupActivity::class.java, request).setup().get()
                val root = signup.window.decorView
                // The first node accepting text is taken as the personal number field.
                waitFor { nodes(root).firstOrNull { SemanticsActions.SetText in it.config } }.config[SemanticsActions.SetText].action!!(AnnotatedString("199001011234"))
                // The first toggleable node is taken as the terms checkbox, and its click action
                // accepts them.
                waitFor { nodes(root).firstOrNull { SemanticsProperties.ToggleableState in it.config } }.config[SemanticsActions.OnClick].action!!.invoke()
                click(root, signup.getString(R.string.signup_newMember_continue_action))
                // takeIf turns false into null, so waitFor polls until the activity is finishing.
                waitFor { signup.isFinishing.takeIf { it } }
                // Delivers the sign-up's result code and data to the main activity, as the system
                // would for a started-for-result activity.
                shadowOf(activity).receiveResult(request, shadowOf(signup).resultCode, shadowOf(signup).resultIntent)

                // The app signs the new member up through the sign-in service's page, and the tab shows the member.
                AppHost.passSignInPage(activity)
                // Polls every text in the main window until the card label is among them.
                waitFor { texts(activity.window.decorView).takeIf { activity.getString(R.string.account_showPrioCard_label) in it } }
            }
        }
    }

    /**
     * Waits for a node that has both the text and a click action, then invokes that action.
     */
    private fun click(root: View, text: String) =
        waitFor { nodes(root).firstOrNull { text in texts(it) && SemanticsActions.OnClick in it.config } }.config[SemanticsActions.OnClick].action!!.invoke()

    /**
     * A node without text gives an empty list.
     */
    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun texts(view: View) = nodes(view).flatMap { texts(it) }

    /** The merged semantics nodes of the Compose roots under [view], laid out first (Robolectric lays them out only on request). */
    private fun nodes(view: View): List<SemanticsNode> = (view as? ViewRootForTest)?.run {
        measureAndLayoutForTest()
        semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    } ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { nodes(group.getChildAt(it)) } }.orEmpty()

    /**
     * Returns the first non-null value. Each of up to 400 tries sleeps 20 ms and advances the
     * looper by 100 ms, so it gives up after about 8 s of real time and 40 s of looper time.
     */
    private fun <T : Any> waitFor(value: () -> T?): T {
        repeat(400) {
            value()?.let { return it }
            Thread.sleep(20)
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        throw AssertionError("timed out")
    }
}
