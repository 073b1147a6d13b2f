/*
 * Runs the whole app against a stub backend and fills three stores before opening the commute
 * screen. These are the Firebase entry that marks the MONTH service as supported, a month card
 * stored in the discounts database, and the commute itself in the CTM repository. The stations
 * that the commute needs come from the travel data stream, which is read on a separate thread
 * while waitFor keeps the main looper running. The test then waits until the departures list is
 * filled and checks the first cell and the next-departure card.
 */
package se.sj.android.ctm.commute

import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.FirebaseApp
import com.google.firebase.database.FirebaseDatabase
import java.time.LocalTime
import java.time.ZoneId
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import org.threeten.bp.DayOfWeek
import org.threeten.bp.Instant
import se.sj.android.R
import se.sj.android.api.Stations
import se.sj.android.app.AppHost
import se.sj.android.ctm.commute.data.CTMData
import se.sj.android.repositories.DiscountsRepositoryImpl
import se.sj.android.sjComponent
import se.sj.stubs.backend.BackendServer

/** A commuter ticket's commute card, with the commute set from Stockholm C to Skövde C all day, shows the line's trains (xx:10 and xx:40, to Göteborg C). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CommuteOverviewTest {
    @Test
    fun `the commute overview shows the departures from home to work`() {
        // The card lists today's trains (Stockholm time) from ten minutes ago on, and the day's last leaves Stockholm C at 23:40.
        assumeTrue("no train left today", LocalTime.now(ZoneId.of("Europe/Stockholm")) < LocalTime.of(23, 30))
        // use closes the stub backend when the block ends, even if an assertion fails.
        BackendServer.start().use {
            val app = AppHost.start()
            val component = app.sjComponent
            FirebaseDatabase.getInstance(FirebaseApp.getApps(app).first()).getReference("ctmInfoByServiceId").setValue(mapOf("v1" to mapOf("MONTH" to
                mapOf("isCTMSupported" to true, "isMovingo" to false, "supportedProductCodes" to listOf("RE"), "excludedProducers" to listOf<Any>()))))
            // The two instants, one day before now and thirty days after, put the present inside
            // the card's stored dates.
            val now = Instant.now()
            (component.getDiscountsRepository() as DiscountsRepositoryImpl).database.storedMultirideQueries.insertMultiride("1", "cart", null, null,
                "MULTIRIDE_MONTH_CARD", "MONTH", "30 days", null, null, "VU", "Adult", "Anna", "Berg", "T123", "00001:074", "Stockholm C",
                "00005:074", "Skövde C", now.minusSeconds(86400), now.plusSeconds(30 * 86400L), null, null, null, now)
            var stations: Stations? = null
            // blockingFirst blocks the thread that calls it, so it runs on a separate thread and
            // waitFor can keep idling the main looper until the stations arrive.
            Thread { stations = component.getTravelData().stations.blockingFirst() }.start()
            val line = waitFor { stations }
            // Both stations and the ticket number T123 match the stored card, and with all seven
            // days and 00:00 to 23:59, any time the test runs falls inside the commute.
            component.getCtmRepository().storeCommuteData(CTMData("T123", line.findStationById("00001:074"), line.findStationById("00005:074"),
                DayOfWeek.values().toSet(), CTMData.Interval.newInstance("00:00", "23:59")))
            val activity = Robolectric.buildActivity(CTMActivity::class.java, CTMActivity.createIntent(app, "T123")).setup().get()
            val cells = waitFor { activity.findViewById<ViewGroup>(R.id.linearLayout)?.takeIf { it.isShown && it.childCount > 0 } }
            assertEquals("Göteborg C", cells.getChildAt(0).findViewById<TextView>(R.id.destination)!!.text.toString())
            val time = cells.getChildAt(0).findViewById<TextView>(R.id.departure_time)!!.text
            val next = activity.findViewById<ViewGroup>(R.id.nextDepartureCard)!!.findViewById<TextView>(R.id.departure_time)!!
            // Only the pattern is checked, because which departure comes first depends on the
            // current time; if the check fails, the message shows both texts.
            assertTrue("$time ${next.text}", time.matches(Regex("\\d\\d:[14]0")) && next.isShown && next.text.matches(Regex("\\d\\d:[14]0")))
        }
    }

    /**
     * Makes up to 600 rounds, each idling the main looper by 50 ms and then reading the value, and
     * returns the first non-null value or fails with an error after the last round.
     */
    private fun <T : Any> waitFor(value: () -> T?): T = (1..600).firstNotNullOfOrNull {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        // null.also sleeps 20 ms and still yields null, so the search moves on to the next round.
        value() ?: null.also { Thread.sleep(20) }
    } ?: error("timed out")
}
