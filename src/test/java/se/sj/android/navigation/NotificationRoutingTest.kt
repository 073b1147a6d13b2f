package se.sj.android.navigation

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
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
import se.sj.android.app.AppHost
import se.sj.android.notifications.SjFirebaseMessagingService

/** A tapped push message opens the app on its own tab, and the screen it names. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class NotificationRoutingTest {

    private val app = AppHost.start()

    /** Shows a push message as the app's messaging service does; answers its notification's tap. */
    private fun post(type: String, payload: String): PendingIntent {
        Robolectric.setupService(SjFirebaseMessagingService::class.java).onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1"); putString("gcm.n.title", type); putString("messageType", type); putString("payload", payload)
        }))
        return shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.extras.getString(Notification.EXTRA_TITLE) == type }.contentIntent
    }

    /** Taps a notification; answers (tab, screen in it, the traffic screens and links it started, with their subscription or link). */
    private fun open(notification: PendingIntent): List<Any?> {
        notification.send()
        val activity = Robolectric.buildActivity(SjNavigationDrawer::class.java, shadowOf(app).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val tab = activity.findViewById<BottomNavigationView>(R.id.bridged_bottom_navigation_bar)!!.selectedItemId
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        val started = generateSequence { shadowOf(activity).nextStartedActivity }
            .filter { it.action == Intent.ACTION_VIEW || it.component?.shortClassName.orEmpty().startsWith(".traffic") }
            .map { it.component?.shortClassName to (it.getStringExtra(SUBSCRIPTION) ?: it.dataString) }
        return listOf(activity.resources.getResourceEntryName(tab), host.childFragmentManager.primaryNavigationFragment?.javaClass?.simpleName,
            started.toList())
    }

    private companion object {
        const val SUBSCRIPTION = "se.sj.android.intent.extra.EXTRA_ROUTE_SUBSCRIPTION_SERVER_ID"
    }

    @Test
    fun `each push message opens its tab and screen`() {
        // The device has a browser, which views the announcement's link.
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        // All arrive before any is tapped: each tap opens its own message.
        val info = """{"departureTimeMillis":1772407800000,"locationCode":"Cst","trainNumber":"537","stationType":"DEPARTURE","subscriptionId":"s-9"}"""
        val route = post("TRAVELROUTEMSG", info)
        val train = post("TRAINMSG", info)
        val booking = post("BOOKING_INFO", """{"ticketNumber":"ABC123"}""")
        val geofence = post("GEOFENCE", "{}")
        val announcement = post("ANNOUNCEMENT", """{"updateUrl":"https://example.com/update"}""")
        assertEquals(listOf("tab_traffic", "TrafficRootFragment", listOf(".traffic.subscriptions.RouteSubscriptionActivity" to "s-9")), open(route))
        // No journey is booked: a train message still opens its train.
        assertEquals(listOf("tab_traffic", "TrafficRootFragment", listOf(".traffic.traindetails.TrainDetailsActivity" to "traffic:/537/2026-03-02")), open(train))
        assertEquals(listOf("tab_tickets", "TicketsFragment", emptyList<Any>()), open(booking))
        // The main screen has no travel mode of its own: a geofence message leaves it on its first tab.
        assertEquals(listOf("tab_purchase", "PurchaseSplashFragment", emptyList<Any>()), open(geofence))
        assertEquals(listOf("tab_purchase", "PurchaseSplashFragment", listOf(null to "https://example.com/update")), open(announcement))
    }
}
