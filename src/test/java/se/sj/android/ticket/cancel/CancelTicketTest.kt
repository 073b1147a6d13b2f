/*
 * Drives a full cancellation against the backend from se.sj.stubs under Robolectric. A booking is
 * created and confirmed over the booking API on a background thread and stored in the journey
 * repository. The TicketScreens helpers then tap through the tickets tab, the ticket's menu and
 * the cancel activity. Robolectric only records started activities, so each intent is taken from
 * the shadow and built by hand. The test ends by checking the server's booking status and a fresh
 * tickets tab.
 */
package se.sj.android.ticket.cancel

import androidx.compose.ui.semantics.*
import androidx.compose.ui.state.ToggleableState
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

/** A booking in the tickets tab is cancelled from its menu through the cancel screens; the server cancels it and the tab drops it. */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h1400dp") // each cancel step on one screen
class CancelTicketTest : TicketScreens() {
    @Test fun `a booking is cancelled from the tickets tab and the refund confirmed`() {
        AndroidKeyStoreProvider.install()
        BackendServer.start().use {
            AppHost.useAndroidUrlConnections()
            // With the shadow choreographer paused, frames do not run on their own; nodes lays out
            // each root before reading it.
            val repository = AppHost.start().sjComponent.getJourneyRepository().also { ShadowChoreographer.setPaused(true) }
            // The repository's private booking API is read by reflection so the test can book and
            // query the server directly.
            val api = JourneyRepository::class.java.getDeclaredField("bookingApi").apply { isAccessible = true }.get(repository) as BookingApi
            // The network calls run off the main thread, while waitFor keeps the main looper
            // moving until the booking id arrives.
            val id = waitFor(background {
                val id = api.createProvisionalBooking("ADULT", "740000001-740000006-${LocalDate.now().plusDays(2)}T09:30", false, null, null).bookingId
                api.updateProvisionalCustomerDetails(id, "Anna", "Berg", "anna@example.com", null)
                // Storing the confirmed booking locally is what lets the tickets tab list it.
                id.also { repository.searchAndStoreBooking(api.confirm(id).booking.bookingNumber!!, "anna@example.com") }
            }).getOrThrow()
            val tab = ticketsTab()
            // The ticket's menu (an icon button without a label) offers cancelling, which opens the cancel screen.
            waitFor { shown(tab, "Stockholm C—Göteborg C")?.firstOrNull { SemanticsActions.OnClick in it.config && all(it).all { n -> texts(n).isEmpty() } } }.config[SemanticsActions.OnClick].action!!()
            click(tab, "Options menu cancel")
            // Drains started intents until one targets the cancel activity; a null from
            // nextStartedActivity ends the sequence, and waitFor tries again.
            val cancel = Robolectric.buildActivity(CancelTicketActivity::class.java, waitFor { generateSequence { Shadows.shadowOf(tab).nextStartedActivity }.firstOrNull { it.component?.className == CancelTicketActivity::class.java.name } }).setup().get()
            waitFor { shown(cancel, "Stockholm C - Göteborg C", "Adult") }
            click(cancel, "Cancel configure confirm")
            waitFor { shown(cancel, "Refunded amount", "Creditcard") } // the refund the server computed, back to the card
            // Its price details show the refund of the journey to be cancelled; back leads to the checkout again.
            click(cancel, "Price details")
            waitFor { shown(cancel, "Price summary screen", "Refund", "Journey to be cancelled") }
            cancel.onBackPressedDispatcher.onBackPressed()
            click(cancel, "Purchase terms")
            // Checkout waits until the terms checkbox reports On.
            waitFor { nodes(cancel).firstOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.On } }
            click(cancel, "Checkout cancel")
            waitFor { shown(cancel, "Email confirmation: anna@example.com") }
            Assert.assertEquals("CONFIRMED_CANCELLED", waitFor(background { api.getBooking(id).booking.bookingStatus.toString() }).getOrThrow())
            // A new tickets tab must show the empty state and no longer the route.
            ticketsTab().let { after -> waitFor { shown(after, "No tickets")?.takeIf { n -> n.none { "Stockholm C—Göteborg C" in texts(it) } } } }
        }
    }
    private fun ticketsTab() = Robolectric.buildActivity(SjNavigationDrawer::class.java).setup().get().also { it.findViewById<BottomNavigationView>(R.id.bridged_bottom_navigation_bar)!!.selectedItemId = R.id.tab_tickets }
}
