/*
 * Follows the remarks from the local backend stub into three parts of the running app. These are
 * the main screen's remarks bar and the general remarks activity it opens, a station's remarks bar
 * on the traffic tab and the list activity it opens, and the train remarks activity. View-based
 * screens are read through texts, a depth-first walk that collects TextView strings. Compose
 * screens are read through composeTexts, which finds every Compose root under the window and
 * collects the Text of all its unmerged semantics nodes. Every lookup goes through waitFor, which
 * advances the main looper and retries until the value is non-null.
 */
package se.sj.android.traffic.remarks

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import java.time.LocalDate
import java.time.ZoneId
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import se.sj.android.R
import se.sj.android.activity.SjNavigationDrawer
import se.sj.android.api.objects.BasicLocation
import se.sj.android.app.AppHost
import se.sj.android.features.remarks.general.GeneralRemarksActivity
import se.sj.android.features.remarks.train.TrainRemarksActivity
import se.sj.android.sjmg.model.TrainTimetableKey
import se.sj.android.traffic.TrafficRootFragment
import se.sj.stubs.backend.BackendServer

/** The traffic API's remarks where the app shows them: the general ones in the main screen's bar, a station's on its board, a train's on its screen. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RemarksTest {

    @Test
    fun `the remarks bar, a station's board and a train's remarks open the remarks that the traffic API gives`() {
        BackendServer.start().use {
            val app = AppHost.start()
            val link = Intent(Intent.ACTION_VIEW, Uri.parse("sj://tabs/traffic")).setPackage(app.packageName)
            // The deep link starts the main activity on the traffic tab, and setup() takes it to
            // the resumed state.
            val main = Robolectric.buildActivity(SjNavigationDrawer::class.java, link).setup().get()

            // The main screen's bar shows the general remark, and opens the general remarks.
            val bar = waitFor { main.findViewById<View>(R.id.bridged_remarks_flipper)!!.takeIf { it.isShown } }
            // The bar must hold exactly one text, so a second general remark or any extra label
            // fails this check.
            assertEquals(listOf("Engineering works between Katrineholm C and Hallsberg"), texts(bar))
            // It lies over the tab's app bar, whose toolbar the tab's insets put below it.
            val toolbar = main.findViewById<View>(R.id.fragment_container)!!.findViewById<View>(R.id.toolbar)!!
            // Waits until the bar has been measured and the toolbar's top, in window coordinates,
            // is at or below the bar's bottom; without the height check a bar of zero height would
            // pass.
            waitFor { toolbar.takeIf { bar.height > 0 && windowTop(it) >= windowTop(bar) + bar.height } }
            bar.performClick()
            // The click only records the started intent; open builds and resumes the activity it
            // names, and the class check confirms which screen the bar targets.
            val general = open(shadowOf(main).nextStartedActivity)
            assertEquals(GeneralRemarksActivity::class.java, general.javaClass)
            // Compose content may need several frames, so each round measures the tree again until
            // the remark's text appears.
            waitFor { composeTexts(general).takeIf { "Engineering works between Katrineholm C and Hallsberg" in it } }

            // Katrineholm C's board has a bar for the station's two remarks, which opens them.
            val host = main.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
            val root = host.childFragmentManager.primaryNavigationFragment as TrafficRootFragment
            // Selecting the station directly skips the search UI.
            root.onStationSelected(BasicLocation("K", "Katrineholm C"))
            // Any link of this chain may be null while the station_traffic fragment is added and
            // its view inflated, so the whole chain is retried until the bar is shown.
            waitFor { root.childFragmentManager.findFragmentByTag("station_traffic")?.view?.findViewById<View>(R.id.traffic_remarks_bar)?.takeIf { it.isShown } }
                .performClick()
            val station = open(shadowOf(main).nextStartedActivity)
            assertEquals(RemarksActivity::class.java, station.javaClass)
            // Only attached rows are read, in layout order, so both remarks must be on screen.
            val rows = station.findViewById<RecyclerView>(R.id.recycler_view)!!
            assertEquals(listOf("The lift to track 2 is out of order", "The ticket office is closed"),
                (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.primary)!!.text.toString() })

            // Train 131's remark, on the screen that travel mode opens for its journey's trains.
            val train = open(TrainRemarksActivity.createIntent(app, listOf(TrainTimetableKey(null, "131", LocalDate.now(ZoneId.of("Europe/Stockholm"))))))
            waitFor { composeTexts(train).takeIf { "No café on this train" in it } }
        }
    }

    /**
     * getLocationInWindow fills [x, y]; index 1 is the top edge in window pixels.
     */
    private fun windowTop(view: View) = IntArray(2).also(view::getLocationInWindow)[1]

    private fun texts(view: View): List<String> = (view as? TextView)?.let { listOf(it.text.toString()) }
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } }.orEmpty()

    @OptIn(ExperimentalComposeUiApi::class)
    private fun composeTexts(activity: Activity): List<String> {
        // Pre-order walk: each node comes before all of its descendants.
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        // The walk stops at a Compose root, whose content is read from semantics nodes rather than
        // child views.
        fun roots(view: View): List<RootForTest> = (view as? RootForTest)?.let(::listOf)
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()
        // measureAndLayoutForTest brings pending changes into the semantics tree before it is
        // read; unmerged nodes keep each Text separate instead of merging it into a parent.
        return roots(activity.window.decorView).onEach { it.measureAndLayoutForTest() }
            .flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /**
     * Up to 300 rounds of 50 ms of looper time plus a 50 ms sleep, returning the first non-null
     * result and failing after the last round.
     */
    private fun <T : Any> waitFor(value: () -> T?): T {
        repeat(300) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            value()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }
}
