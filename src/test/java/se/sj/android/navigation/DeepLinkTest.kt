package se.sj.android.navigation

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.net.InetAddress
import java.net.Socket
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import se.sj.android.R
import se.sj.android.app.AppHost
import se.sj.android.features.help.chat.ChatFragment
import se.sj.android.sjComponent
import se.sj.android.traffic.traindetails.TrainDetailsActivity
import se.sj.stubs.backend.BackendServer
import se.sj.stubs.keystore.AndroidKeyStoreProvider
import se.sj.stubs.signin.SignInServer

/** An sj:// link from outside opens the app, fresh, on the screen that it names. */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DeepLinkTest {

    @Test
    fun `a link opens the train, the chat, or signs the user out`() {
        AndroidKeyStoreProvider.install()
        SignInServer.start(SignInServer.LOCAL_PORT).use {
            BackendServer.start().use {
                val app = AppHost.start()
                AppHost.signIn(app)
                // Train 142 runs on the traffic stand-in's line every day.
                val traffic = open(app, "sj://tabs/traffic/142")
                val details = generateSequence { shadowOf(traffic).nextStartedActivity }.first { it.component?.className == TrainDetailsActivity::class.java.name }
                assertEquals("142", details.data!!.pathSegments[0])

                val help = open(app, "sj://tabs/help/chat")
                val tab = (help.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!
                assertTrue(tab.childFragmentManager.findFragmentById(R.id.fragment_container) is ChatFragment)

                val authManager = app.sjComponent.getAuthManager()
                assertTrue(authManager.isLoggedIn())
                // A token request is under way when the link comes, as the app's own are while it starts or comes back: its
                // refresh waits on the sign-in service, which reads one request at a time and is held by one not yet whole.
                val held = Socket(InetAddress.getLoopbackAddress(), SignInServer.LOCAL_PORT).apply { getOutputStream().write("POST / HTTP/1.1\r\n".toByteArray()) }
                val request = thread { runCatching { runBlocking { authManager.getToken(forceRefresh = true) } } }
                runFor(1000)
                ShadowChoreographer.setPaused(true)
                val main = open(app, "sj://logout")
                main.findViewById<BottomNavigationView>(R.id.bridged_bottom_navigation_bar)!!.selectedItemId = R.id.tab_account
                runFor(1000)
                held.close()
                waitFor { texts(main.window.decorView).takeIf { "Logged out" in it } }
                // Logged out for good, with no dialog of an invalidated token: the log-out was asked for.
                waitFor { true.takeIf { !request.isAlive && !authManager.isLoggedIn() } }
                assertEquals(emptyList<String>(), ShadowDialog.getShownDialogs().filter { it.isShowing }
                    .map { it.findViewById<TextView>(android.R.id.message)!!.text.toString() })
            }
        }
    }

    /** Opens [link] as the device does: in the activity that the app's manifest names for it. */
    private fun open(app: Application, link: String): AppCompatActivity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        @Suppress("UNCHECKED_CAST")
        val activity = Class.forName(app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name) as Class<AppCompatActivity>
        return Robolectric.buildActivity(activity, intent).setup().get().also { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) }
    }

    /** The texts of the Compose roots under [view], laid out first (Robolectric lays them out only on request). */
    private fun texts(view: View): List<String> = (view as? ViewRootForTest)?.run {
        measureAndLayoutForTest()
        semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).flatMap { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        }
    } ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } }.orEmpty()

    /** Lets the app's threads and its main looper run for [millis] ms. */
    private fun runFor(millis: Long) = repeat((millis / 50).toInt()) { Thread.sleep(50); shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    private fun <T : Any> waitFor(value: () -> T?): T {
        repeat(400) {
            value()?.let { return it }
            Thread.sleep(50)
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        throw AssertionError("timed out")
    }
}
