/*
 * Checks that NotificationHandler sends each push messageType to one callback, with its payload
 * parsed by the Moshi instance that AppModule builds for the app. The handle helper puts the type
 * and payload into an Intent's extras and passes that Intent to the handler along with a recording
 * Callback. It returns the calls as strings, so each test compares them against a plain list. The
 * announcement test adds viewer activities to the shared package manager one at a time, so the
 * order of its assertions matters.
 */
package se.sj.android.navigation

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import se.sj.android.dagger.AppModule
import se.sj.android.traffic.TrainType

/** Each push message type reaches its own handler, with its payload read by the app's own Moshi. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class NotificationHandlerTest {
    /**
     * The same package manager is used by viewable(), so activities registered there are the ones
     * the handler finds when it resolves a link.
     */
    private val packageManager = RuntimeEnvironment.getApplication().packageManager
    /**
     * Built from the same provider functions as the app's graph, so the JSON setup under test is
     * the app's own.
     */
    private val handler = NotificationHandler(packageManager, AppModule.provideMoshi(AppModule.provideMoshiBuilder()))

    /** Handles one message and tells which callback got what. */
    private fun handle(type: String, payload: String): List<String> {
        // Each call starts a fresh list; an empty result means no callback fired.
        val calls = mutableListOf<String>()
        // The type and payload travel as string extras under the keys "messageType" and "payload".
        handler.handleNotification(Intent(Intent.ACTION_MAIN).putExtra("messageType", type).putExtra("payload", payload),
            object : NotificationHandler.Callback {
                // Recording action and data shows which link was chosen, not just that one was
                // opened.
                override fun onOpenExternalIntent(intent: Intent) { calls += "external ${intent.action} ${intent.data}" }
                // TrafficInfo's string form is compared whole, so every field parsed from the
                // payload must match the expected instance.
                override fun onShowTrafficInfoForSubscription(trafficInfo: NotificationHandler.TrafficInfo) { calls += "subscription $trafficInfo" }
                override fun onShowTrafficInfoForTrain(trafficInfo: NotificationHandler.TrafficInfo) { calls += "train $trafficInfo" }
                override fun onShowInTravelMode() { calls += "travel mode" }
                // Only the ticket number is recorded; it is the one field the booking payload
                // carries.
                override fun onShowRecentlyAddedTicket(bookingInfo: NotificationHandler.BookingInfo) { calls += "ticket ${bookingInfo.ticketNumber}" }
            })
        return calls
    }

    @Test
    fun `each message type goes to its own handler`() {
        // 2026-03-01 23:30 UTC is 2026-03-02 00:30 in Sweden.
        val json = """{"departureTimeMillis":1772407800000,"locationCode":"Cst","trainNumber":"537","stationType":"DEPARTURE","subscriptionId":"s-9"}"""
        // The expected fields are in the JSON's order, so a payload value mapped to the wrong
        // field changes the compared string.
        val info = NotificationHandler.TrafficInfo(1772407800000, "Cst", "537", "DEPARTURE", "s-9")
        assertEquals(listOf("train $info"), handle("TRAINMSG", json))
        // TRAINMSG and TRAFFICINFO both land on the train callback, and TRAVELROUTEMSG sends the
        // same payload to the subscription callback.
        assertEquals(listOf("train $info"), handle("TRAFFICINFO", json))
        assertEquals(listOf("subscription $info"), handle("TRAVELROUTEMSG", json))
        assertEquals(listOf("ticket ABC123"), handle("BOOKING_INFO", """{"ticketNumber":"ABC123"}"""))
        assertEquals(listOf("travel mode"), handle("GEOFENCE", "{}"))
        // An unknown type produces no call.
        assertEquals(emptyList<String>(), handle("SOMETHING_ELSE", json))
        // A literal JSON null payload for a known type must produce no call and no exception.
        assertEquals(emptyList<String>(), handle("TRAINMSG", "null"))

        // The board and day the train is shown on: departures only for "departure", the date in Sweden's zone.
        assertEquals(TrainType.DEPARTURES, info.trainType)
        // Any station type other than DEPARTURE, including a missing one, maps to arrivals.
        assertEquals(TrainType.ARRIVALS, info.copy(stationType = "ARRIVAL").trainType)
        assertEquals(TrainType.ARRIVALS, info.copy(stationType = null).trainType)
        assertEquals(LocalDate.of(2026, 3, 2), info.trainTimetableKey.date)
        // The train number passes through unchanged into the timetable key.
        assertEquals("537", info.trainTimetableKey.trainNumber)
    }

    @Test
    fun `an announcement opens its update link, or the store when nothing can open the link`() {
        val announcement = """{"updateUrl":"https://example.com/update"}"""
        // Nothing can view any of the links: nothing opens.
        assertEquals(emptyList<String>(), handle("ANNOUNCEMENT", announcement))
        // With only the web store page viewable, the handler falls back to it.
        viewable("https://play.google.com/store/apps/details?id=se.sj.android")
        assertEquals(listOf("external android.intent.action.VIEW https://play.google.com/store/apps/details?id=se.sj.android"), handle("ANNOUNCEMENT", announcement))
        // These registrations add up. Once the market scheme is also viewable, it is chosen over
        // the web store page.
        viewable("market://details/?id=se.sj.android")
        assertEquals(listOf("external android.intent.action.VIEW market://details/?id=se.sj.android"), handle("ANNOUNCEMENT", announcement))
        // Once the announcement's own link is viewable, it is chosen over both store links.
        viewable("https://example.com/update")
        assertEquals(listOf("external android.intent.action.VIEW https://example.com/update"), handle("ANNOUNCEMENT", announcement))
    }

    /** Gives the device an app that views [uri]. */
    private fun viewable(uri: String) = shadowOf(packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(uri)),
        ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "org.example.viewer"; name = "org.example.viewer.View" } })
}
