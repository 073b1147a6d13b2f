/*
 * Checks that ContactInfoRoute, given no view model, still gets one and shows the signed-in
 * customer's e-mail. The test starts the sign-in and backend servers, points the app at Android
 * URL connections, starts and signs in the app, and opens the main activity. It then lays a
 * ComposeView holding the route over that activity. Each use block closes its server when the test
 * ends, even when it fails. texts gathers the text of every Compose root in the window, and
 * waitFor polls it while moving the main looper's clock on.
 */
package se.sj.android.profile.contact_info

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer
import se.sj.android.activity.SjNavigationDrawer
import se.sj.android.app.AppHost
import se.sj.android.sjComponent
import se.sj.android.ui.compose.theme.SJTheme
import se.sj.stubs.backend.BackendServer
import se.sj.stubs.keystore.AndroidKeyStoreProvider
import se.sj.stubs.signin.SignInServer

/** The contact info route, given no view model, gets its own from Hilt. */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ContactInfoRouteTest {

    @Test
    fun `the route with its default view model shows the customer's e-mail`() {
        AndroidKeyStoreProvider.install()
        // The sign-in server listens on SignInServer.LOCAL_PORT for the sign-in that follows.
        SignInServer.start(SignInServer.LOCAL_PORT).use {
            BackendServer.start().use {
                AppHost.useAndroidUrlConnections()
                val app = AppHost.start()
                AppHost.signIn(app, "karin.berg@example.se")
                // With the Choreographer paused, frames come only as the looper is idled, so
                // waitFor's idling and texts' own layout pass drive the UI.
                ShadowChoreographer.setPaused(true)
                // setup() runs the activity through create, start and resume before the route is
                // added.
                val activity = Robolectric.buildActivity(SjNavigationDrawer::class.java).setup().get()
                // Laid over the main screen, whose Hilt view model factory the route then uses.
                val route = ComposeView(activity).apply {
                    setContent {
                        SJTheme {
                            ContactInfoRoute(
                                appNavigator = app.sjComponent.getNavigator(),
                                onNavigateUp = {},
                                onUpdateEmail = { _, _ -> },
                                savedEmail = null,
                                onEmailSaved = {},
                            )
                        }
                    }
                }
                activity.addContentView(route, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                // takeIf gives null until the signed-in login's e-mail is among the texts, so
                // waitFor keeps polling until then.
                waitFor { texts(activity.window.decorView).takeIf { "karin.berg@example.se" in it } }
            }
        }
    }

    /** The texts of the Compose roots under [view], laid out first (Robolectric lays them out only on request). */
    private fun texts(view: View): List<String> = (view as? ViewRootForTest)?.run {
        measureAndLayoutForTest()
        // With merging on, the texts of child nodes are gathered into their merged parent, and
        // each node's Text list is flattened into one list.
        semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).flatMap { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        }
    } ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } }.orEmpty()

    /**
     * Polls value up to 400 times, about 20 seconds of real time and 20 seconds of looper time,
     * and throws AssertionError if it never gives a non-null result.
     */
    private fun <T : Any> waitFor(value: () -> T?): T {
        repeat(400) {
            // The return leaves waitFor itself, not just this round, because repeat is inline.
            value()?.let { return it }
            Thread.sleep(50)
            // Runs the main-looper tasks that fall due within the next 50 ms of Robolectric's
            // clock.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        throw AssertionError("timed out")
    }
}
