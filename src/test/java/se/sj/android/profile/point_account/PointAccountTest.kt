/*
 * Checks that the profile's point account entry opens an overview showing the membership that
 * BackendServer holds for the signed-in customer. The test starts both servers, signs in, opens
 * the main activity and selects the account tab. It then clicks the node that carries the entry's
 * label and an OnClick action. nodes and texts read the merged semantics of the window's Compose
 * roots. waitFor polls them, moving the main looper on between tries.
 */
package se.sj.android.profile.point_account

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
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

@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PointAccountTest {

    @Test
    fun `the profile's point account entry shows the points the server holds`() {
        AndroidKeyStoreProvider.install()
        SignInServer.start(SignInServer.LOCAL_PORT).use {
            BackendServer.start().use {
                val app = AppHost.start()
                AppHost.signIn(app, "karin.berg@example.se")

                // Paused frames are drawn only when the looper is idled or nodes forces a layout.
                ShadowChoreographer.setPaused(true)
                val activity = Robolectric.buildActivity(SjNavigationDrawer::class.java).setup().get()
                activity.findViewById<BottomNavigationView>(R.id.bridged_bottom_navigation_bar)!!.selectedItemId = R.id.tab_account
                val entry = activity.getString(R.string.loyaltyAccount_content_button_label)
                // Waits until the entry is shown and clickable before its OnClick action is
                // invoked.
                waitFor { nodes(activity.window.decorView).firstOrNull { entry in texts(it) && it.config.getOrNull(SemanticsActions.OnClick) != null } }
                    .config[SemanticsActions.OnClick].action!!.invoke()
                // The overview shows the membership the server holds: a new member's balance and the points left to the next level.
                waitFor {
                    // windowed(2) pairs each text with the next one, so each label must come right
                    // before its value, for example Points to use then 0 p. A list of fewer than
                    // two texts gives no pairs, and the wait goes on.
                    nodes(activity.window.decorView).flatMap { texts(it) }
                        .windowed(2).takeIf { listOf("Points to use", "0 p") in it && listOf("Left to next level", "2,000 p") in it }
                }
            }
        }
    }

    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** The semantics nodes of the Compose roots under [view], laid out first (Robolectric lays them out only on request). */
    private fun nodes(view: View): List<SemanticsNode> = (view as? ViewRootForTest)?.run {
        measureAndLayoutForTest()
        semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    } ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { nodes(group.getChildAt(it)) } }.orEmpty()

    /**
     * Polls up to 400 times, with 50 ms of sleep and 50 ms of looper time each round, then throws
     * AssertionError.
     */
    private fun <T : Any> waitFor(value: () -> T?): T {
        repeat(400) {
            value()?.let { return it }
            Thread.sleep(50)
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        throw AssertionError("timed out")
    }
}
