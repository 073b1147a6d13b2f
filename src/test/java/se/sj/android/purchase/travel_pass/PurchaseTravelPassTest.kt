package se.sj.android.purchase.travel_pass

import android.app.Activity
import android.view.*
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.*
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.*
import se.sj.android.app.AppHost
import se.sj.android.purchase.main.PurchaseActivity
import se.sj.stubs.backend.BackendServer

@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h1400dp")
class PurchaseTravelPassTest {
    @Test fun `a travel pass is searched from the purchase screen and the server's offers shown`() {
        BackendServer.start().use {
            AppHost.useAndroidUrlConnections()
            val app = AppHost.start()
            ShadowChoreographer.setPaused(true)
            val purchase = Robolectric.buildActivity(PurchaseActivity::class.java, PurchaseActivity.createIntent(app, LocalDate.now().plusDays(1), null, "740000001", "740000002")).setup().get()
            click(purchase, "Search travel pass")
            val pass = Robolectric.buildActivity(PurchaseTravelPassActivity::class.java, waitFor { shadowOf(purchase).nextStartedActivity }).setup().get()
            mapOf("origin" to "Stockholm Central", "destination" to "Göteborg Central").forEach { (direction, station) ->
                click(pass, "Search select station Select $direction station Station")
                click(pass, station)
                waitFor<Any>(pass) { nodes(pass).takeIf { n -> n.none { "Back navigation" in texts(it) } } }
            }
            click(pass, "Search")
            // The server's passes for the route, priced from its off-peak fare (SEK480): 10 trips at 9 fares, 30 days at 22, a year at 200.
            waitFor(pass) { shown(pass, "Stockholm Central—Göteborg Central", "10 trips", "SEK4,320", "30 days", "SEK10,560", "1 year", "SEK96,000") }
        }
    }
    private fun shown(activity: Activity, vararg text: String) = nodes(activity).takeIf { n -> text.all { t -> n.any { t in texts(it) } } }
    private fun click(activity: Activity, text: String) = waitFor(activity) { nodes(activity).firstOrNull { n -> SemanticsActions.OnClick in n.config && all(n).any { c -> text in texts(c) } } }.config[SemanticsActions.OnClick].action!!()
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    private fun roots(view: View): List<RootForTest> = (view as? RootForTest)?.let(::listOf) ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()
    private fun nodes(activity: Activity) = (listOf(activity.window.decorView) + Class.forName("android.view.WindowManagerGlobal").let { c -> c.getDeclaredField("mViews").apply { isAccessible = true }.get(c.getMethod("getInstance").invoke(null)) as List<*> }.filterIsInstance<View>().filter { it.javaClass.name.contains("Popup") || it.javaClass.name.contains("Dialog") })
        .flatMap(::roots).onEach { it.measureAndLayoutForTest() }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    private fun <T : Any> waitFor(activity: Activity? = null, value: () -> T?): T { repeat(300) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); value()?.let { return it }; Thread.sleep(20) }; throw AssertionError("timed out: " + activity?.let { nodes(it).flatMap(::texts) }) }
    private fun <T : Any> waitFor(value: () -> T?) = waitFor(null, value)
}
