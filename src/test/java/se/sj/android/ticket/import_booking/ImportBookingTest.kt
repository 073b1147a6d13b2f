/*
 * Two checks of the booking import. One drives the tickets tab and the import screen under
 * Robolectric against the backend from se.sj.stubs; the other calls isUsed on preview ticket
 * state. The UI test books and confirms through the repository's booking API on a worker thread.
 * Unlike the other ticket tests, it does not store the booking, so the booking can only reach the
 * tab through the import screen. Its private helpers read only the activity window's Compose roots
 * and match plain text, not content descriptions.
 */
package se.sj.android.ticket.import_booking

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.LocalDate
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import se.sj.android.R
import se.sj.android.activity.SjNavigationDrawer
import se.sj.android.app.AppHost
import se.sj.android.fagus.api.booking.BookingApi
import se.sj.android.sjComponent
import se.sj.android.ticket.import_booking.result_screen.isUsed
import se.sj.android.ticket.shared.repository.JourneyRepository
import se.sj.android.ticket.shared.repository.TrafficInfoAdjustedStop
import se.sj.android.ticket.shared.repository.TrafficInfoAdjustedTime
import se.sj.android.ticket.shared.ui.ticket.TicketState
import se.sj.android.ticket.shared.ui.ticket.segment.SegmentState
import se.sj.stubs.backend.BackendServer
import se.sj.stubs.keystore.AndroidKeyStoreProvider

/** A booking that the server holds is fetched by its number and e-mail, and then shows in the tickets tab. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ImportBookingTest {
    @Test
    fun `a booking fetched by its number shows in the tickets tab`() {
        AndroidKeyStoreProvider.install()
        BackendServer.start().use {
            AppHost.useAndroidUrlConnections()
            val component = AppHost.start().sjComponent
            // The booking API is a private field of the journey repository, read by reflection.
            val api = JourneyRepository::class.java.getDeclaredField("bookingApi").apply { isAccessible = true }
                .get(component.getJourneyRepository()) as BookingApi
            // Filled by the worker thread: null until the booking is confirmed, then holding
            // either the number or the failure.
            var number: Result<String>? = null
            Thread { number = runCatching { runBlocking {
                val id = api.createProvisionalBooking("ADULT", "740000001-740000006-${LocalDate.now().plusDays(2)}T09:30", false, null, null).bookingId
                api.updateProvisionalCustomerDetails(id, "Anna", "Berg", "anna@example.com", null)
                api.confirm(id).booking.bookingNumber!!
            } } }.start()
            // getOrThrow rethrows any failure from the worker thread here, on the test thread.
            waitFor { number }.getOrThrow()

            val main = Robolectric.buildActivity(SjNavigationDrawer::class.java).setup()
            main.get().findViewById<BottomNavigationView>(R.id.bridged_bottom_navigation_bar)!!.selectedItemId = R.id.tab_tickets
            // The tab's add button (the one control without text) opens the import screen.
            waitFor { nodes(main.get()).firstOrNull { SemanticsActions.OnClick in it.config && all(it).all { n -> texts(n).isEmpty() } } }.config[SemanticsActions.OnClick].action!!()
            // Read without waiting, so the click must have started the import activity already.
            val intent = shadowOf(main.get()).nextStartedActivity
            assertEquals(ImportBookingActivity::class.java.name, intent.component!!.className)

            val page = Robolectric.buildActivity(ImportBookingActivity::class.java, intent).setup().get()
            // The i-th editable field gets the i-th value, the number first and the e-mail second;
            // getOrNull returns null until that many fields exist, so waitFor retries.
            listOf(number!!.getOrThrow(), "anna@example.com").forEachIndexed { i, text ->
                waitFor { nodes(page).filter { SemanticsActions.SetText in it.config }.getOrNull(i) }.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
            }
            waitFor { nodes(page).firstOrNull { SemanticsActions.OnClick in it.config && all(it).any { n -> "Fetch ticket" in texts(n) } } }.config[SemanticsActions.OnClick].action!!()
            // The fetched ticket's route shows on the import screen itself.
            waitFor { nodes(page).takeIf { n -> n.any { "Stockholm C—Göteborg C" in texts(it) } } }

            page.finish()
            // Once the import screen is finished, the main activity is paused and resumed, and the
            // route must then show in its tab.
            main.pause().resume()
            waitFor { nodes(main.get()).takeIf { n -> n.any { "Stockholm C—Göteborg C" in texts(it) } } }
        }
    }

    /** A fetched ticket whose journey arrived over an hour ago, its passengers not cancelled, is marked used. */
    @Test
    fun `a ticket that arrived over an hour ago is used`() {
        // An arrival two hours back, beyond the one hour that the test name sets.
        val arrival = TrafficInfoAdjustedStop.preview(time = TrafficInfoAdjustedTime.preview(ZonedDateTime.now().minusHours(2)))
        assertTrue(TicketState.preview(segments = listOf(SegmentState.preview(arrival = arrival))).isUsed())
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)

    /**
     * Only Text is read, so nodes labelled only by a content description count as having no text.
     */
    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(activity: Activity): List<SemanticsNode> {
        fun roots(view: View): List<RootForTest> = (view as? RootForTest)?.let(::listOf)
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()
        // Only the decor view is searched, so popup windows are not seen.
        return roots(activity.window.decorView).onEach { it.measureAndLayoutForTest() }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /**
     * Up to 300 tries, each idling the main looper 50 ms and then sleeping 20 ms; throws
     * AssertionError if the value stays null.
     */
    private fun <T : Any> waitFor(value: () -> T?): T {
        repeat(300) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}
