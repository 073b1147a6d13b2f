package se.sj.android.profile

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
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
class AccountTabTest {

    @Test
    fun `after signing in the account tab shows the customer from the server`() {
        AndroidKeyStoreProvider.install()
        SignInServer.start(SignInServer.LOCAL_PORT).use {
            BackendServer.start().use {
                val app = AppHost.start()
                AppHost.signIn(app, "karin.berg@example.se")

                // The account page shows the signed-in customer's name from the server's session customer.
                // Its spinners animate while it loads: frames come only as the clock is moved on.
                ShadowChoreographer.setPaused(true)
                val activity = Robolectric.buildActivity(SjNavigationDrawer::class.java).setup().get()
                activity.findViewById<BottomNavigationView>(R.id.bridged_bottom_navigation_bar)!!.selectedItemId = R.id.tab_account
                waitFor { texts(activity.window.decorView).takeIf { "Karin Berg" in it } }
            }
        }
    }

    /** The texts of the Compose roots under [view], laid out first (Robolectric lays them out only on request). */
    private fun texts(view: View): List<String> = (view as? ViewRootForTest)?.run {
        measureAndLayoutForTest()
        semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).flatMap { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        }
    } ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } }.orEmpty()

    private fun <T : Any> waitFor(value: () -> T?): T {
        repeat(400) {
            value()?.let { return it }
            Thread.sleep(50)
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        throw AssertionError("timed out")
    }
}
