/*
 * Books a trip through the repository's BookingApi on a worker thread, stores the booking by its
 * number and email, then opens its ticket from the tickets tab and reads the barcode payload from
 * the drawn screen. Every step waits by polling: waitFor idles the main looper between checks
 * until a lambda gives a non-null value or 300 rounds pass. The private helpers walk the Compose
 * roots in an activity's views and flatten their unmerged semantics trees for the text searches.
 */
package se.sj.android.ticket.validate_ticket

import android.app.Activity
import android.view.*
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.*
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.annotation.*
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import se.sj.android.*
import se.sj.android.activity.SjNavigationDrawer
import se.sj.android.app.AppHost
import se.sj.android.fagus.api.booking.BookingApi
import se.sj.android.ticket.shared.repository.JourneyRepository
import se.sj.stubs.backend.BackendServer
import se.sj.stubs.keystore.AndroidKeyStoreProvider

/** A booking's ticket, opened from the tickets tab, shows the barcode that the server issued for it. */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the barcode is an image: the test reads it off the drawn screen
class ValidateTicketTest {
    @Test fun `the ticket shows the barcode of its booking`() {
        AndroidKeyStoreProvider.install()
        BackendServer.start().use {
            AppHost.useAndroidUrlConnections()
            // The repository comes from the app's component; no sign-in happens here, so the
            // booking reaches the tab only through what the repository stores.
            val repository = AppHost.start().sjComponent.getJourneyRepository()
            val api = JourneyRepository::class.java.getDeclaredField("bookingApi").apply { isAccessible = true }.get(repository) as BookingApi
            // Null until the worker thread ends; it then holds the booking number or the failure.
            var number: Result<String>? = null
            Thread { number = runCatching { runBlocking {
                val id = api.createProvisionalBooking("ADULT", "740000001-740000006-${LocalDate.now().plusDays(2)}T09:30", false, null, null).bookingId
                // Customer details are set on the provisional booking before it is confirmed, and
                // the same email is used for the lookup below.
                api.updateProvisionalCustomerDetails(id, "Anna", "Berg", "anna@example.com", null)
                // After confirming, the booking is looked up by its number and email and stored in
                // the repository, so the tickets tab has it.
                api.confirm(id).booking.bookingNumber!!.also { repository.searchAndStoreBooking(it, "anna@example.com") }
            } } }.start()
            // waitFor here returns the Result unchecked, so getOrThrow is what surfaces a failed
            // booking.
            waitFor { number }.getOrThrow()
            val tab = Robolectric.buildActivity(SjNavigationDrawer::class.java).setup().get()
            tab.findViewById<BottomNavigationView>(R.id.bridged_bottom_navigation_bar)!!.selectedItemId = R.id.tab_tickets
            // Clicks the first clickable node whose subtree holds "Show tickets".
            waitFor { nodes(tab).firstOrNull { n -> SemanticsActions.OnClick in n.config && all(n).any { "Show tickets" in texts(it) } } }.config[SemanticsActions.OnClick].action!!()
            // The tab may have started other activities first; recorded intents are drained until
            // one targets ValidateTicketActivity.
            val intent = waitFor { generateSequence { Shadows.shadowOf(tab).nextStartedActivity }.firstOrNull { it.component?.className == ValidateTicketActivity::class.java.name } }
            val ticket = Robolectric.buildActivity(ValidateTicketActivity::class.java, intent).setup().get()
            // The ticket screen counts as ready once "Show ticket details" is among its texts.
            waitFor { nodes(ticket).takeIf { n -> n.any { "Show ticket details" in texts(it) } } }
            // The looper is idled again before each read so the barcode has drawn; a null result
            // from AppHost.aztec keeps polling.
            val payload = waitFor { ShadowLooper.idleMainLooper(); AppHost.aztec(ticket) }
            // The payload must hold the booking number under the "bokngRef" key; the payload
            // itself serves as the failure message.
            Assert.assertTrue(payload, "\"bokngRef\":\"${number!!.getOrThrow()}\"" in payload)
        }
    }
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    private fun roots(view: View): List<RootForTest> = (view as? RootForTest)?.let(::listOf) ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()
    private fun nodes(activity: Activity) = roots(activity.window.decorView).onEach { it.measureAndLayoutForTest() }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    /**
     * Up to 300 rounds of 50 ms looper time and a 20 ms sleep, then AssertionError.
     */
    private fun <T : Any> waitFor(value: () -> T?): T { repeat(300) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); value()?.let { return it }; Thread.sleep(20) }; throw AssertionError("timed out") }
}
