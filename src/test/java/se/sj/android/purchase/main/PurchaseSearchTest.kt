package se.sj.android.purchase.main

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import se.sj.android.R
import se.sj.android.app.AppHost
import se.sj.stubs.backend.BackendServer

@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PurchaseSearchTest {

    @Test
    fun `a search from Stockholm to Gothenburg shows the server's departures in the timetable`() {
        BackendServer.start().use {
            AppHost.useAndroidUrlConnections()
            val app = AppHost.start()
            val intent = PurchaseActivity.createIntent(
                app, searchDate = LocalDate.now().plusDays(1), originId = "740000001", destinationId = "740000006",
            )
            // The search screen animates while it loads: frames come only as the clock is moved on.
            ShadowChoreographer.setPaused(true)
            val activity = Robolectric.buildActivity(PurchaseActivity::class.java, intent).setup().get()
            val root = activity.window.decorView
            val search = app.getString(R.string.purchase_searchConfigurationScreen_searchJourneyAction)
            // The search screen fills in the route from the intent once the server's stations have come.
            val button = waitFor(root) { nodes ->
                nodes.firstOrNull { search in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null }
                    ?.takeIf { activity.state.originFlow.value?.name == "Stockholm C" }
            }
            button.config[SemanticsActions.OnClick].action!!.invoke()
            // The search goes to the timetable of the route that the server's search answered, with
            // its departures (every two hours from 06:05 on this route) and their prices.
            val shown = waitFor(root) { nodes -> nodes.flatMap { it.texts() }.takeIf { "from SEK480" in it } }
            assertTrue(shown.toString(), "Stockholm C—Göteborg C" in shown && shown.any { it.startsWith("Departure time 06:05") })
            // The departure opens with the server's offers: second class from SEK480, first from SEK720.
            waitFor(root) { nodes -> nodes.firstOrNull { n -> n.texts().any { it.startsWith("Departure time 06:05") } } }
                .config[SemanticsActions.OnClick].action!!.invoke()
            waitFor(root) { nodes -> nodes.flatMap { it.texts() }.takeIf { "SEK720" in it && "SEK480" in it } }
        }
    }

    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun <T : Any> waitFor(root: View, find: (List<SemanticsNode>) -> T?): T {
        repeat(300) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            composeRoot(root)?.measureAndLayoutForTest()
            find(nodes(root))?.let { return it }
            Thread.sleep(20)
        }
        error("not shown: " + nodes(root).flatMap { it.texts() })
    }

    private fun nodes(root: View) = composeRoot(root)?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true).orEmpty()

    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
}
