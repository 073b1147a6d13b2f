/*
 * Runs the app under Robolectric against local sign-in and backend stub servers, then reads what
 * Compose and View screens show through their semantics trees and view hierarchies. The booking
 * test sends a booking through the repository's own BookingApi on a worker thread, then opens the
 * tickets tab and follows clicks into train details, pass details, renewal and used tickets. Each
 * step is polled with waitFor, which runs main-looper work between checks. Results from worker
 * threads come back through closures that waitFor polls. The banner test only maps a Disruption to
 * its message text.
 */
package se.sj.android.ticket.tab

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import se.sj.android.R
import se.sj.android.activity.SjNavigationDrawer
import se.sj.android.fagus.model.shared.Disruption
import se.sj.android.fagus.model.shared.DisruptionReason
import se.sj.android.app.AppHost
import se.sj.android.purchase.travel_pass.PurchaseTravelPassActivity
import se.sj.android.fagus.api.booking.BookingApi
import se.sj.android.sjComponent
import se.sj.android.ticket.shared.repository.JourneyRepository
import se.sj.android.ticket.travelpass_details.TravelPassDetailsActivity
import se.sj.android.ticket.used_tickets.UsedTicketsActivity
import se.sj.android.trafficinfo.repository.TrafficInfoRepository
import se.sj.android.traffic.traindetails.TrainDetailsActivity
import se.sj.android.ui.compose.components.card.asDisruptionInfoBannerState
import se.sj.stubs.backend.BackendServer
import se.sj.stubs.keystore.AndroidKeyStoreProvider
import se.sj.stubs.signin.SignInServer

/**
 * A booking that the signed-in customer makes through the app's BookingApi shows in the tickets tab, with its train's details; the tab's
 * update subscribes the device to the booked train's traffic notices; a pass's details open from it, and the customer's ended journey
 * from its used tickets; a pass that ends soon is renewed from there. A disrupted ticket's banner tells of rebooking only where it
 * may be rebooked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1300dp-xxhdpi") // tall enough that the details list composes its useful-info card
@LazyApplication(LazyApplication.LazyLoad.ON)
class TicketsTabTest {
    @Test
    fun `the signed-in customer's booking shows in the tickets tab, and a year card that ends soon is renewed for its route`() {
        // The key store provider goes in before the servers start and before showsBooking starts
        // the app.
        AndroidKeyStoreProvider.install()
        // Both servers close, the backend first, when showsBooking returns or throws, since use
        // closes its resource on either path.
        SignInServer.start(SignInServer.LOCAL_PORT).use { BackendServer.start().use { showsBooking() } }
    }

    /**
     * Runs on a plain Application rather than the app's own; string resources are all the banner
     * mapping here needs.
     */
    @Test
    @Config(application = Application::class)
    fun `a cancelled departure's banner offers rebooking only when the ticket may be rebooked`() {
        val resources = RuntimeEnvironment.getApplication().resources
        // Builds a CancelledDeparture disruption with the two flags and returns its banner
        // message; the !! fails the test if no banner state comes back.
        fun message(rebook: Boolean, cancel: Boolean) =
            Disruption(DisruptionReason.CancelledDeparture, rebook, cancel, null, null).asDisruptionInfoBannerState(resources)!!.message
        // Only cancellation allowed gives the only-cancel description; rebooking allowed gives the
        // rebook-options description.
        assertEquals(resources.getString(R.string.tickets_ticketScreen_disruptionInfoCard_onlyCancel_cancelledDescription), message(rebook = false, cancel = true))
        assertEquals(resources.getString(R.string.tickets_ticketScreen_disruptionInfoCard_rebookOptionsDescription), message(rebook = true, cancel = false))
    }

    private fun showsBooking() {
        val component = AppHost.start().also { AppHost.signIn(it) }.sjComponent
        // The private bookingApi field of the app's JourneyRepository is read by reflection, so
        // the booking goes through the same client instance the repository holds.
        val api = JourneyRepository::class.java.getDeclaredField("bookingApi").apply { isAccessible = true }
            .get(component.getJourneyRepository()) as BookingApi
        // waitFor rethrows a failed Result as soon as it sees one, so getOrThrow below only
        // unwraps the booking number.
        val number = waitFor(background {
            // The departure string embeds the date two days from today, so the booked trip always
            // lies in the future.
            val id = api.createProvisionalBooking("ADULT", "740000001-740000006-${LocalDate.now().plusDays(2)}T09:30", false, null, null).bookingId
            api.confirm(id).booking.bookingNumber
        }).getOrThrow()

        val main = Robolectric.buildActivity(SjNavigationDrawer::class.java).setup().get()
        // Selecting the tickets item of the bottom bar switches the main activity to the tickets
        // tab.
        main.findViewById<BottomNavigationView>(R.id.bridged_bottom_navigation_bar)!!.selectedItemId = R.id.tab_tickets
        // The lambda returns null until both station names appear, which keeps waitFor polling.
        waitFor { texts(main).joinToString().takeIf { "Stockholm C" in it && "Göteborg C" in it } }
        val traffic = JourneyRepository::class.java.getDeclaredField("trafficInfoRepository").apply { isAccessible = true }
            .get(component.getJourneyRepository()) as TrafficInfoRepository
        // The outer waitFor repeats the fetch until a subscription's ticketId equals the booking
        // number; the inner one waits for each fetch's worker thread to end.
        waitFor { waitFor(background { traffic.fetchTrainSubscriptions() }).getOrThrow().takeIf { subscriptions -> subscriptions.any { it.ticketId == number } } }
        // The ticket's train opens its details, whose stops (the traffic API's) are the booking's stations.
        waitFor { nodes(main).lastOrNull { n -> SemanticsActions.OnClick in n.config && all(n).any { texts(it).any { t -> "Train " in t } } } }.config[SemanticsActions.OnClick].action!!()
        // The click only records a started activity under Robolectric, so the recorded intent is
        // taken and the activity is built from it here.
        val train = Robolectric.buildActivity(TrainDetailsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Station names come from View-based TextViews with id station_name; ifEmpty { null }
        // keeps polling until the stops have drawn.
        assertEquals(listOf("Stockholm C", "Göteborg C"), waitFor { stationNames(train.window.decorView).ifEmpty { null } })

        // Since all(n) matches every ancestor of a matching node and ancestors come first in the
        // list, lastOrNull picks the innermost clickable node holding "Year card".
        waitFor { nodes(main).lastOrNull { n -> SemanticsActions.OnClick in n.config && all(n).any { "Year card" in texts(it) } } }.config[SemanticsActions.OnClick].action!!()
        val details = Robolectric.buildActivity(TravelPassDetailsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The pass details count as loaded once both the useful-info section and the year card
        // ticket action are among its texts.
        waitFor { texts(details).takeIf { "Useful info section" in it && "Show year card ticket" in it } }

        // The year card ends within 3 days: its renewal opens the travel pass purchase for its route.
        waitFor { nodes(details).lastOrNull { n -> SemanticsActions.OnClick in n.config && all(n).any { "Renew card" in texts(it) } } }.config[SemanticsActions.OnClick].action!!()
        // The renewal intent is taken from the details activity, since that activity, not main,
        // started it.
        val renewal = Robolectric.buildActivity(PurchaseTravelPassActivity::class.java, shadowOf(details).nextStartedActivity).setup().get()
        // Content descriptions are searched as well as texts, and both ends of the route must
        // appear.
        waitFor { nodes(renewal).flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + texts(it) }.takeIf { t -> t.any { "Stockholm C" in it } && t.any { "Södertälje Syd" in it } } }

        // check throws IllegalStateException with this message if the tab shows an update failure
        // anywhere.
        check("Update failure" !in texts(main)) { "the tab's update failed" }
        // The "Used ticket" action is the list's last item, below the tickets.
        waitFor { nodes(main).lastOrNull { n -> SemanticsActions.OnClick in n.config && all(n).any { "Used ticket" in texts(it) } }
            ?: null.also { nodes(main).firstOrNull { SemanticsActions.ScrollBy in it.config }?.config?.get(SemanticsActions.ScrollBy)?.action?.invoke(0f, 2000f) } }
            .config[SemanticsActions.OnClick].action!!()
        // The used tickets screen is built from the intent that the last click recorded on main.
        val used = Robolectric.buildActivity(UsedTicketsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitFor { texts(used).takeIf { "Stockholm C—Södertälje Syd" in it } }
    }

    /**
     * Finds every Compose root in the window's views, measures and lays each out so its semantics
     * are current, and flattens the unmerged trees, so nested texts are seen node by node.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(activity: Activity): List<SemanticsNode> {
        fun roots(view: View): List<RootForTest> = (view as? RootForTest)?.let(::listOf)
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()
        return roots(activity.window.decorView).onEach { it.measureAndLayoutForTest() }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }
    /**
     * Pre-order: a node comes before all of its descendants, which the lastOrNull lookups rely on.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
    /**
     * Reads only the Text property; content descriptions are read separately where needed.
     */
    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    private fun texts(activity: Activity) = nodes(activity).flatMap(::texts)
    /**
     * Recursive walk of the View hierarchy, collecting the text of each TextView whose id is
     * station_name.
     */
    private fun stationNames(view: View): List<String> = (view as? TextView)?.takeIf { it.id == R.id.station_name }?.let { listOf(it.text.toString()) }
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { stationNames(g.getChildAt(it)) } }.orEmpty()

    /** Runs [block] off the main thread, whose looper [waitFor] runs, and gives its result when it ends. */
    private fun <T> background(block: suspend () -> T): () -> Result<T>? {
        // Null until the thread ends; runCatching turns a thrown exception into a failed Result,
        // so a failure also ends the wait.
        var result: Result<T>? = null
        Thread { result = runCatching { runBlocking { block() } } }.start()
        return { result }
    }

    /**
     * Up to 300 rounds, each idling the main looper for 50 ms of looper time and then sleeping 20
     * ms; a failed Result is rethrown at once rather than returned.
     */
    private fun <T : Any> waitFor(value: () -> T?): T {
        repeat(300) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            value()?.let { (it as? Result<*>)?.getOrThrow(); return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}
