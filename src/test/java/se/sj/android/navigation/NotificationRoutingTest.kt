package se.sj.android.navigation

import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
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

/** A tapped push message opens the app on its own tab, and the screen it names. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class NotificationRoutingTest {

    private val app = AppHost.start()

    /** Opens the app from a push message; answers (tab, screen in it, the traffic screens it started, with their subscription). */
    private fun open(type: String, payload: String): List<Any?> {
        val intent = Intent(Intent.ACTION_MAIN).setPackage(app.packageName).putExtra("messageType", type).putExtra("payload", payload)
        val activity = Robolectric.buildActivity(SjNavigationDrawer::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val tab = activity.findViewById<BottomNavigationView>(R.id.bridged_bottom_navigation_bar)!!.selectedItemId
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.shortClassName to it.getStringExtra(SUBSCRIPTION) }
        return listOf(activity.resources.getResourceEntryName(tab), host.childFragmentManager.primaryNavigationFragment?.javaClass?.simpleName,
            started.filter { it.first.orEmpty().startsWith(".traffic") }.toList())
    }

    private companion object {
        const val SUBSCRIPTION = "se.sj.android.intent.extra.EXTRA_ROUTE_SUBSCRIPTION_SERVER_ID"
    }

    @Test
    fun `each push message opens its tab and screen`() {
        val info = """{"departureTimeMillis":1772407800000,"locationCode":"Cst","trainNumber":"537","stationType":"DEPARTURE","subscriptionId":"s-9"}"""
        assertEquals(listOf("tab_traffic", "TrafficRootFragment", listOf(".traffic.subscriptions.RouteSubscriptionActivity" to "s-9")), open("TRAVELROUTEMSG", info))
        assertEquals(listOf("tab_tickets", "TicketsFragment", emptyList<Any>()), open("BOOKING_INFO", """{"ticketNumber":"ABC123"}"""))
        // The main screen has no travel mode of its own: a geofence message leaves it on its first tab.
        assertEquals(listOf("tab_purchase", "PurchaseSplashFragment", emptyList<Any>()), open("GEOFENCE", "{}"))
    }
}
