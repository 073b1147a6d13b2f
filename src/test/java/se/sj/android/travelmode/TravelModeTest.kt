/*
 * Creates a confirmed booking through the app's own booking API against the backend stub, then
 * walks the UI from the tickets tab into travel mode and on to the seat map. The booking runs on
 * its own thread under runBlocking, and its outcome comes back through a Result that waitFor
 * polls. These screens are read as Compose semantics: nodes collects every unmerged node under an
 * activity's Compose roots. Clicks invoke a node's OnClick action rather than touching a view. The
 * @Config qualifiers fix the screen size and density that the layouts see.
 */
package se.sj.android.travelmode

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import se.sj.android.R
import se.sj.android.activity.SjNavigationDrawer
import se.sj.android.app.AppHost
import se.sj.android.features.sjmg_seatmap.SeatMapActivity
import se.sj.android.fagus.api.booking.BookingApi
import se.sj.android.sjComponent
import se.sj.android.ticket.shared.repository.JourneyRepository
import se.sj.stubs.backend.BackendServer
import se.sj.stubs.keystore.AndroidKeyStoreProvider

/**
 * A journey ticket in the tickets tab opens travel mode, which shows the booking's stations and train and the train's traffic info
 * (and stays open once its journeys have loaded); its seat map shows the train's carriages with the passenger's seat marked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class TravelModeTest {
    @Test
    fun `travel mode opened from the tickets tab shows the booking's journey`() {
        // The key store provider is installed before AppHost.start, so it is in place before the
        // app starts up.
        AndroidKeyStoreProvider.install()
        BackendServer.start().use {
            AppHost.useAndroidUrlConnections()
            val repository = AppHost.start().sjComponent.getJourneyRepository()
            // bookingApi is a private field of JourneyRepository and is read by reflection, so
            // renaming it breaks this test at run time, not at compile time.
            val api = JourneyRepository::class.java.getDeclaredField("bookingApi").apply { isAccessible = true }.get(repository) as BookingApi
            var done: Result<Unit>? = null
            // The suspend calls run on their own thread, which leaves the test thread free to idle
            // the main looper in waitFor; any exception is caught into done instead of being lost
            // on that thread.
            Thread { done = runCatching { runBlocking {
                // The departure is dated two days after today, so it lies ahead on whatever day
                // the test runs.
                val id = api.createProvisionalBooking("ADULT", "740000001-740000006-${LocalDate.now().plusDays(2)}T09:30", false, null, null).bookingId
                api.updateProvisionalCustomerDetails(id, "Anna", "Berg", "anna@example.com", null)
                // The confirmed booking's number and the same e-mail are used to look up the
                // booking and store it in the repository.
                repository.searchAndStoreBooking(api.confirm(id).booking.bookingNumber!!, "anna@example.com")
            } } }.start()
            // done stays null until the thread finishes, and getOrThrow rethrows any failure from
            // the booking steps on the test thread.
            waitFor { done }.getOrThrow()

            val main = Robolectric.buildActivity(SjNavigationDrawer::class.java).setup().get()
            // Setting selectedItemId switches to the tickets tab as a tap on the bottom bar would.
            main.findViewById<BottomNavigationView>(R.id.bridged_bottom_navigation_bar)!!.selectedItemId = R.id.tab_tickets
            // The train number is taken from the first text that matches "Train" and digits, so
            // later checks need no fixed number.
            val train = waitFor { nodes(main).flatMap(::texts).firstNotNullOfOrNull { Regex("Train (\\d+)").find(it)?.groupValues?.get(1) } }
            // The clickable node is picked by the label anywhere in its subtree, since in the
            // unmerged tree a button's text sits on a child node.
            waitFor { nodes(main).firstOrNull { SemanticsActions.OnClick in it.config && all(it).any { n -> "Show travel mode" in texts(n) } } }
                .config[SemanticsActions.OnClick].action!!()
            val intent = waitFor { shadowOf(main).nextStartedActivity }
            // The started intent is passed on unchanged, so travel mode gets whatever the tickets
            // tab put in it.
            val travelMode = Robolectric.buildActivity(TravelModeActivity::class.java, intent).setup().get()
            // Joining the texts into one string lets the train number match inside a longer text.
            waitFor { nodes(travelMode).flatMap(::texts).joinToString().takeIf { "Stockholm C" in it && "Göteborg C" in it && train in it } }
            // Here list membership is exact: 13:40 and On schedule must each be a whole text.
            waitFor { nodes(travelMode).flatMap(::texts).takeIf { "13:40" in it && "On schedule" in it } }
            // Checked only after the journey's data has shown, so a screen that closed itself
            // after loading would fail here.
            check(!travelMode.isFinishing) { "travel mode closed although the booking's journey is active" }

            waitFor { nodes(travelMode).firstOrNull { SemanticsActions.OnClick in it.config && all(it).any { n -> "Show seat map" in texts(n) } } }
                .config[SemanticsActions.OnClick].action!!()
            // The seat map is built from the intent that travel mode started; the checks below use
            // labels, so a match may come from text or content description.
            val seatMap = Robolectric.buildActivity(SeatMapActivity::class.java, waitFor { shadowOf(travelMode).nextStartedActivity }).setup().get()
            // The booking stand-in seats the passenger in carriage 3 (the first of second class), seat 1.
            waitFor { nodes(seatMap).takeIf { n -> n.any { "Carriage 5" in labels(it) } && n.any { "Carriage 3" in labels(it) } &&
                n.any { "Seat with ID: 1" in labels(it) && it.config.getOrNull(SemanticsProperties.Selected) == true } } }
        }
    }

    /**
     * Pre-order: each node comes before its descendants.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)

    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /**
     * Joins a node's text and its content description into one list, so a label can match either.
     */
    private fun labels(node: SemanticsNode) = texts(node) + node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(activity: Activity): List<SemanticsNode> {
        // The walk stops at the first Compose root on each branch.
        fun roots(view: View): List<RootForTest> = (view as? RootForTest)?.let(::listOf)
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()
        // Each root is measured and laid out first, so the semantics tree reflects the latest
        // composition.
        return roots(activity.window.decorView).onEach { it.measureAndLayoutForTest() }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /**
     * Up to 600 rounds of 50 ms of looper time and a 20 ms sleep, returning the first non-null
     * value and failing after the last round.
     */
    private fun <T : Any> waitFor(value: () -> T?): T {
        repeat(600) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}
