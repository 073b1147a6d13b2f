package se.sj.android.profile

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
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
    fun `after signing in the account tab shows the customer from the server, and its point shop entry opens the shop`() {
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
                // The page's last button ends above the bottom navigation, which the tab's insets leave room for.
                val card = activity.getString(R.string.account_showPrioCard_label)
                val bottomBarTop = activity.findViewById<View>(R.id.bridged_bottom_navigation_bar)!!.let { IntArray(2).also(it::getLocationInWindow)[1] }
                waitFor { nodes(activity.window.decorView).firstOrNull { card in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
                    ?.takeIf { it.boundsInWindow.bottom <= bottomBarTop } }

                // The point shop opens in the browser, at the shop's address that the app holds, once the user agrees.
                val shop = activity.getString(R.string.loyaltyShop_content_button_label)
                nodes(activity.window.decorView).first { shop in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } && SemanticsActions.OnClick in it.config }
                    .config[SemanticsActions.OnClick].action!!.invoke()
                waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                val page = waitFor { generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW } }
                assertEquals("https://www.rail-operator.example/loyalty/shop.html", page.dataString)

                // Registering points with no ticket number shows the validation message alone, with no error card.
                click(activity, activity.getString(R.string.loyaltyRegister_content_button_label))
                click(activity, activity.getString(R.string.account_registerLoyaltyPoints_label))
                val shown = waitFor { texts(activity.window.decorView).takeIf { activity.getString(R.string.account_registerPoints_enterTicketNumberValidationErrorMessage) in it } }
                assertFalse(activity.getString(R.string.account_registerPoints_unknownErrorDescription) in shown)

                // A registered ticket's points (the stand-in gives this one 411) are counted on the account page once it closes.
                waitFor { nodes(activity.window.decorView).firstOrNull { SemanticsActions.SetText in it.config } }
                    .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("7YK4Q2M9"))
                click(activity, activity.getString(R.string.account_registerLoyaltyPoints_label))
                click(activity, activity.getString(R.string.general_done_action))
                waitFor { texts(activity.window.decorView).takeIf { "411 p" in it } }
            }
        }
    }

    private fun click(activity: Activity, text: String) =
        waitFor { nodes(activity.window.decorView).firstOrNull { text in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } && SemanticsActions.OnClick in it.config } }
            .config[SemanticsActions.OnClick].action!!.invoke()

    /** The texts of the Compose roots under [view], laid out first (Robolectric lays them out only on request). */
    private fun texts(view: View): List<String> = (view as? ViewRootForTest)?.run {
        measureAndLayoutForTest()
        semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).flatMap { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        }
    } ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } }.orEmpty()

    /** The merged semantics nodes of the Compose roots under [view], laid out first. */
    private fun nodes(view: View): List<SemanticsNode> = (view as? ViewRootForTest)?.run {
        measureAndLayoutForTest()
        semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    } ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { nodes(group.getChildAt(it)) } }.orEmpty()

    private fun <T : Any> waitFor(value: () -> T?): T {
        repeat(400) {
            value()?.let { return it }
            Thread.sleep(50)
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        throw AssertionError("timed out")
    }
}
