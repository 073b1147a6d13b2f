/*
 * Moves a booked seat end to end under Robolectric. The booking is made and stored the same way as
 * in the cancel test, the ticket menu opens the change-seats activity, and its seat map is tapped.
 * The passenger menu is a popup window, which nodes lists after the activity's own roots. The test
 * checks both the confirmation screen and the seat the server now holds.
 */
package se.sj.android.ticket.change_seats

import androidx.compose.ui.semantics.*
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.LocalDate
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

/** A booked ticket's seat is changed from its menu on the seat map: the server's second-class carriages show with the passenger
 *  in the first free seat; a free seat is chosen for passenger 1 in the seat's popup menu, and the server confirms it. */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h1400dp")
class ChangeSeatsTest : TicketScreens() {
    @Test fun `a booked ticket's seat is moved on the seat map and confirmed`() {
        AndroidKeyStoreProvider.install()
        BackendServer.start().use {
            AppHost.useAndroidUrlConnections()
            val repository = AppHost.start().sjComponent.getJourneyRepository().also { ShadowChoreographer.setPaused(true) }
            val api = JourneyRepository::class.java.getDeclaredField("bookingApi").apply { isAccessible = true }.get(repository) as BookingApi
            val id = waitFor(background {
                val id = api.createProvisionalBooking("ADULT", "740000001-740000006-${LocalDate.now().plusDays(2)}T09:30", false, null, null).bookingId
                api.updateProvisionalCustomerDetails(id, "Anna", "Berg", "anna@example.com", null)
                id.also { repository.searchAndStoreBooking(api.confirm(id).booking.bookingNumber!!, "anna@example.com") }
            }).getOrThrow()
            val tab = Robolectric.buildActivity(SjNavigationDrawer::class.java).setup().get().also { it.findViewById<BottomNavigationView>(R.id.bridged_bottom_navigation_bar)!!.selectedItemId = R.id.tab_tickets }
            // The ticket menu is the clickable node whose whole subtree has no text or
            // description.
            waitFor { shown(tab, "Stockholm C—Göteborg C")?.firstOrNull { SemanticsActions.OnClick in it.config && all(it).all { n -> texts(n).isEmpty() } } }.config[SemanticsActions.OnClick].action!!()
            click(tab, "Change seat")
            val seats = Robolectric.buildActivity(ChangeSeatsActivity::class.java, waitFor { generateSequence { Shadows.shadowOf(tab).nextStartedActivity }.firstOrNull { it.component?.className == ChangeSeatsActivity::class.java.name } }).setup().get()
            // Before any change, the map shows three carriages, the passenger's place as carriage
            // 3 seat 1, and seat 40 as a labelled seat.
            waitFor { shown(seats, "Carriage 3", "Carriage 4", "Carriage 5", "Carriage 3, Seats: 1", "Seat with ID: 40") }
            // Opens that seat's popup menu of passengers.
            click(seats, "Seat with ID: 7")
            // Takes the last clickable node whose subtree shows "1" but no seat label. This skips
            // the seat buttons and picks the passenger-1 item of the popup, which nodes lists
            // last.
            waitFor { nodes(seats).lastOrNull { SemanticsActions.OnClick in it.config && all(it).any { c -> "1" in texts(c) } }?.takeIf { n -> all(n).flatMap(::texts).none { it.startsWith("Seat with ID") } } }.config[SemanticsActions.OnClick].action!!()
            click(seats, "Confirm selected seat")
            waitFor { shown(seats, "Seats changed", "Carriage 3, seat 7") }
            // The first required product of the first segment on the server must now sit in
            // carriage 3, seat 7, compared as a pair.
            Assert.assertEquals("3" to "7", waitFor(background { api.getBooking(id).booking.journeys[0].segments[0].requiredProducts[0].seat!!.let { it.carriageNumber to it.number } }).getOrThrow())
        }
    }
}
