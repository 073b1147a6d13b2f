/*
 * Rebooks a ticket end to end under Robolectric against the backend from se.sj.stubs. The booking
 * is made with an underscore-separated departure id that carries the date in yyyyMMdd form, then
 * confirmed and stored locally. The ticket menu then opens the rebook activity, whose traveller,
 * departure, class, flexibility, overview, checkout and terms steps are tapped in turn. Prices are
 * matched as exact display strings. The test ends by reading the rebooked departure time from the
 * server.
 */
package se.sj.android.ticket.rebook

import androidx.compose.ui.semantics.*
import androidx.compose.ui.state.ToggleableState
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.*
import se.sj.android.*
import se.sj.android.activity.SjNavigationDrawer
import se.sj.android.app.AppHost
import se.sj.android.ticket.TicketScreens
import se.sj.android.fagus.api.booking.BookingApi
import se.sj.android.ticket.shared.repository.JourneyRepository
import se.sj.stubs.backend.BackendServer
import se.sj.stubs.keystore.AndroidKeyStoreProvider

/** A booked rush-hour ticket is rebooked from its menu onto a cheaper departure of the same day: the overview shows the new price and
 *  what is left to use, the checkout has nothing to pay and confirms the rebooking, and the server's booking holds the new departure. */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h1400dp")
class RebookTicketTest : TicketScreens() {
    @Test fun `a booked ticket is rebooked onto another departure`() {
        AndroidKeyStoreProvider.install()
        BackendServer.start().use {
            AppHost.useAndroidUrlConnections()
            val repository = AppHost.start().sjComponent.getJourneyRepository().also { ShadowChoreographer.setPaused(true) }
            val api = JourneyRepository::class.java.getDeclaredField("bookingApi").apply { isAccessible = true }.get(repository) as BookingApi
            // Two days ahead, formatted into the departure id below.
            val date = LocalDate.now().plusDays(2)
            val id = waitFor(background {
                val id = api.createProvisionalBooking("ADULT", "740000001_740000006_${date.format(DateTimeFormatter.BASIC_ISO_DATE)}0805_OUTBOUND_2_SEMIFLEX", false, null, null).bookingId
                // Unlike the other ticket tests, a phone number is given too.
                api.updateProvisionalCustomerDetails(id, "Anna", "Berg", "anna@example.com", "0701234567")
                id.also { repository.searchAndStoreBooking(api.confirm(id).booking.bookingNumber!!, "anna@example.com") }
            }).getOrThrow()
            val tab = Robolectric.buildActivity(SjNavigationDrawer::class.java).setup().get().also { it.findViewById<BottomNavigationView>(R.id.bridged_bottom_navigation_bar)!!.selectedItemId = R.id.tab_tickets }
            waitFor { shown(tab, "Stockholm C—Göteborg C")?.firstOrNull { SemanticsActions.OnClick in it.config && all(it).all { n -> texts(n).isEmpty() } } }.config[SemanticsActions.OnClick].action!!()
            click(tab, "Options menu rebook")
            val rebook = Robolectric.buildActivity(RebookTicketActivity::class.java, waitFor { generateSequence { Shadows.shadowOf(tab).nextStartedActivity }.firstOrNull { it.component?.className == RebookTicketActivity::class.java.name } }).setup().get()
            // The rebook screen must first show the route and the traveller summary.
            waitFor { shown(rebook, "Stockholm C - Göteborg C", "1 Adult, 2 kl") }
            click(rebook, "Confirm travellers")
            // The 12:05 departure, once its row shows the price the server offers for the booked traveller.
            waitFor { nodes(rebook).firstOrNull { SemanticsActions.OnClick in it.config && all(it).flatMap(::texts).containsAll(listOf("Travel time 12:05, 15:35", "from SEK480")) } }.config[SemanticsActions.OnClick].action!!()
            // Class and flexibility are picked by prefix of their labels before continuing.
            click(rebook, "Class second")
            click(rebook, "Semi flex")
            click(rebook, "Continue")
            // The overview must show the new price, SEK576, and SEK173 as the amount available to
            // use.
            waitFor { shown(rebook, "Class second, Semi flex", "Updated price", "SEK576", "Amount available to use info: SEK173") }
            // The checkout button's label ends in the sum to pay, here SEK0.
            click(rebook, "Check out: SEK0")
            // Checkout totals SEK0 and lists SEK173 under the money payment method.
            waitFor { shown(rebook, "Price total", "SEK0", "Payment method money: SEK173") }
            click(rebook, "Purchase terms")
            // Rebooking waits for the terms checkbox to report On.
            waitFor { nodes(rebook).firstOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.On } }
            click(rebook, "Confirm rebooking")
            // The receipt must name the e-mail and show some text ending in the new times, 12:05 -
            // 15:35.
            waitFor { shown(rebook, "Email confirmation: anna@example.com")?.takeIf { n -> n.any { texts(it).any { t -> t.endsWith("12:05 - 15:35") } } } }
            // single() fails unless the server's booking has exactly one journey, and that
            // journey's departure must be 12:05.
            Assert.assertEquals("12:05", waitFor(background { api.getBooking(id).booking.journeys.single().departureDateTime.toLocalTime().toString() }).getOrThrow())
        }
    }
}
