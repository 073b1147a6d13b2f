/*
 * Runs the account settings end to end against the backend and sign-in servers. It selects the
 * account tab, opens the settings and waits until the server's e-mail and a mobile number starting
 * with +46 are shown. It then opens the third edit action, saves an empty address, expects the
 * error message, and saves a new address. nodes finds the merged semantics nodes of every Compose
 * root in the window. click and the checks poll them through waitFor, which idles the main looper
 * between tries, so each step waits for the screen before it.
 */
package se.sj.android.profile.contact_info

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

@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ContactInfoTest {

    @Test
    fun `the account settings show the customer's contact info from the server and save a changed e-mail`() {
        AndroidKeyStoreProvider.install()
        SignInServer.start(SignInServer.LOCAL_PORT).use {
            BackendServer.start().use {
                AppHost.useAndroidUrlConnections()
                val app = AppHost.start()
                AppHost.signIn(app, "karin.berg@example.se")
                ShadowChoreographer.setPaused(true)
                val activity = Robolectric.buildActivity(SjNavigationDrawer::class.java).setup().get()
                // Switching the bottom navigation to the account tab brings up the screen that
                // holds the settings action.
                activity.findViewById<BottomNavigationView>(R.id.bridged_bottom_navigation_bar)!!.selectedItemId = R.id.tab_account
                val root = activity.window.decorView
                click(root, activity.getString(R.string.account_settings_action))

                // The login's e-mail and mobile number, as the server holds them.
                val phone = activity.getString(R.string.account_mobilePhoneNumber_label)
                // The mobile number is taken as the text that comes right after its label in the
                // flattened text list.
                waitFor { texts(root).takeIf { "karin.berg@example.se" in it && it.getOrNull(it.indexOf(phone) + 1)?.startsWith("+46") == true } }

                // The e-mail for tickets and news is edited in the app: an empty address is refused, a new one is saved.
                waitFor { nodes(root).filter { activity.getString(R.string.profile_accountSettingsScreen_editAction) in texts(it) }.getOrNull(2) }
                    .config[SemanticsActions.OnClick].action!!.invoke()
                // This is a lambda, not a value, so every call searches the current tree again;
                // nodes from an earlier query may no longer match after recomposition.
                val field = { nodes(root).firstOrNull { SemanticsActions.SetText in it.config } }
                // Waits for the editor to open already filled with the current e-mail before any
                // text is set.
                waitFor { field()?.takeIf { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "karin.berg@example.se" } }
                // The empty address comes first, so its error is checked while the editor is still
                // open; the valid address then closes it.
                listOf("", "karin@example.org").forEach { email ->
                    field()!!.config[SemanticsActions.SetText].action!!(AnnotatedString(email))
                    click(root, activity.getString(R.string.profile_editAccountSettingsScreen_emailForTicketAndNews_action))
                    if (email.isEmpty()) {
                        // The result is discarded; only the wait for the error text matters.
                        waitFor<Any> { texts(root).takeIf { activity.getString(R.string.profile_editAccountSettingsScreen_emailForTicketAndNews_errorMessage) in it } }
                    }
                }
                // A saved address closes the editor: no node with a SetText action is left, and
                // the new address is listed.
                waitFor { texts(root).takeIf { "karin@example.org" in it && nodes(root).none { SemanticsActions.SetText in it.config } } }
            }
        }
    }

    /**
     * Waits for the first node that has both the text and an OnClick action, then invokes that
     * action.
     */
    private fun click(root: View, text: String) =
        waitFor { nodes(root).firstOrNull { text in texts(it) && SemanticsActions.OnClick in it.config } }.config[SemanticsActions.OnClick].action!!.invoke()

    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun texts(view: View) = nodes(view).flatMap { texts(it) }

    /** The merged semantics nodes of the Compose roots under [view], laid out first (Robolectric lays them out only on request). */
    private fun nodes(view: View): List<SemanticsNode> = (view as? ViewRootForTest)?.run {
        measureAndLayoutForTest()
        semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    } ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { nodes(group.getChildAt(it)) } }.orEmpty()

    /**
     * Polls up to 400 times, sleeping 50 ms and moving the looper's clock on 50 ms each time. It
     * throws AssertionError after about 20 seconds.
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
