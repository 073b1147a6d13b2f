/*
 * Sends push messages of two types through the app's messaging service, taps each resulting
 * notification and builds the main activity from the intent that the tap started. For each type,
 * the test checks that exactly the matching traffic screen starts. It then recreates the main
 * activity and checks that no traffic screen starts again. The activity is torn down after each
 * type, so the next message meets a fresh main screen.
 */
package se.sj.android.traffic

import android.app.NotificationManager
import android.app.Notification
import android.os.Bundle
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
import se.sj.android.activity.SjNavigationDrawer
import se.sj.android.app.AppHost
import se.sj.android.notifications.SjFirebaseMessagingService

/** The traffic tab acts once on the push message that opened it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TrafficRootFragmentTest {

    @Test
    fun `a push message's screen opens once, and not again when the main screen is recreated`() {
        val app = AppHost.start()
        // The same payload serves both message types.
        val info = """{"departureTimeMillis":1772407800000,"locationCode":"Cst","trainNumber":"537","stationType":"DEPARTURE","subscriptionId":"s-9"}"""
        // Each message type is paired with the short class name of the screen it must open.
        for ((type, screen) in listOf("TRAVELROUTEMSG" to ".traffic.subscriptions.RouteSubscriptionActivity", "TRAINMSG" to ".traffic.traindetails.TrainDetailsActivity")) {
            // Shown as the app's messaging service shows it, then tapped.
            Robolectric.setupService(SjFirebaseMessagingService::class.java).onMessageReceived(RemoteMessage(Bundle().apply {
                // The gcm.n. keys give the message a notification part with the type as its title,
                // so the notification can be found by that title below.
                putString("gcm.n.e", "1"); putString("gcm.n.title", type); putString("messageType", type); putString("payload", info)
            }))
            // single fails unless exactly one notification has this title; sending its content
            // intent records the main activity's start on the app.
            shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
                .single { it.extras.getString(Notification.EXTRA_TITLE) == type }.contentIntent.send()
            val main = Robolectric.buildActivity(SjNavigationDrawer::class.java, shadowOf(app).nextStartedActivity).setup()
            // A second of looper time lets the traffic tab act on the message before the starts
            // are read.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            // Drains every recorded start and keeps only traffic screens, so each call sees only
            // the starts since the last call.
            fun started() = generateSequence { shadowOf(main.get()).nextStartedActivity }
                .map { it.component?.shortClassName.orEmpty() }.filter { it.startsWith(".traffic") }.toList()
            assertEquals(listOf(screen), started())
            // As on a rotation: the traffic tab comes back from its saved state, with the message's action in its arguments.
            main.recreate()
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            assertEquals(emptyList<String>(), started())
            // Torn down so the next message type starts from a fresh main activity.
            main.pause().stop().destroy()
        }
    }
}
