/*
 * Handles queued journey notification work of two kinds, chosen by the TYPE extra: an arrival
 * notice and a preorder reminder for one journey of an order. onCreate injects the dependencies
 * and caches the NotificationManager. onHandleWork then ensures the channel exists, logs the type
 * and dispatches. The preorder path blocks on the repository and posts only when the journey is
 * found. Both paths post under id 0 in one channel.
 */
package se.sj.android.intravelmode

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import androidx.core.app.NotificationCompat
import javax.inject.Inject
import org.threeten.bp.format.DateTimeFormatter
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.core.Navigator
import se.sj.android.navigation.TabUtil
import se.sj.android.navigation.Tabs
import se.sj.android.preferences.Preferences
import se.sj.android.repositories.OrderRepository
import se.sj.android.util.atLeastOreo
import se.sj.android.util.logJourneyNotification

class JourneyNotificationService : JobIntentService() {

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var orderRepository: OrderRepository
    @Inject lateinit var preferences: Preferences

    /**
     * Set in onCreate, which every display path depends on through this field.
     */
    lateinit var notificationManager: NotificationManager

    override fun onCreate() {
        super.onCreate()

        DaggerJourneyNotificationServiceComponent.builder()
            .sjComponent(SJApplication.getSjComponent(this))
            .build()
            .inject(this)

        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
    }

    override fun onHandleWork(intent: Intent) {
        // Runs for every work item so the channel exists whichever notification is posted.
        createNotificationChannelIfNeeded()

        logJourneyNotification("Got broadcast with type ${intent.getStringExtra("se.sj.android.intent.extra.TYPE")}")

        // A missing or unknown type matches no branch, so the work ends after the log with nothing
        // posted.
        when (intent.getStringExtra("se.sj.android.intent.extra.TYPE")) {
            "se.sj.android.intent.extra.TYPE_ARRIVAL" -> displayArrivalNotification(intent)
            "se.sj.android.intent.extra.TYPE_PREORDER" -> displayPreorderNotification(intent)
        }
    }

    private fun createNotificationChannelIfNeeded() {
        if (atLeastOreo()) {
            val channel = NotificationChannel(CHANNEL_ID, packageName, NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun displayArrivalNotification(intent: Intent) {
        val orderId = intent.getStringExtra("se.sj.android.intent.extra.ORDER_ID")!!
        val station: String? = intent.getStringExtra("se.sj.android.intent.extra.STATION")
        logJourneyNotification("Displaying arrival notification for $station")

        // Clears the stored arrival notification time for this order before posting.
        preferences.setScheduledArrivalNotificationTime(orderId, null)

        // Shadows the incoming intent, and from here on intent is the tap intent, which carries
        // messageType GEOFENCE but no station payload.
        val intent = Intent(this, navigator.launchClass()).apply {
            action = Intent.ACTION_MAIN
            putExtra("messageType", "GEOFENCE")
        }

        val stackBuilder: TaskStackBuilder = TaskStackBuilder.create(this)
            .addParentStack(navigator.launchClass())
            .addNextIntent(intent)
        val pendingIntent: PendingIntent? = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        val builder = NotificationCompat.Builder(this, CHANNEL_ID).apply {
            setSmallIcon(R.drawable.logo_sj_large)
            setContentTitle(getString(R.string.arrival_notification_title, station))
            setContentText(getString(R.string.arrival_notification_body_small))
            setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(getString(R.string.arrival_notification_body_big))
            )
            setContentIntent(pendingIntent)
            setAutoCancel(true)
        }

        notificationManager.notify(0, builder.build())
    }

    private fun displayPreorderNotification(intent: Intent) {
        val orderId = intent.getStringExtra("se.sj.android.intent.extra.ORDER_ID")!!
        // Both ids are required, and a missing one throws here before the repository is queried.
        val journeyId = intent.getStringExtra("se.sj.android.intent.extra.JOURNEY_ID")!!
        // blockingFirst waits on this worker thread for the first emission; a null value or order
        // leads to the skip branch below.
        val order = orderRepository
            .observeOrder(orderId).blockingFirst().value?.order

        // With no order, no journeys or no id match, journey is null.
        val journey = order?.journeys?.find { it.id == journeyId }

        if (journey != null) {
            logJourneyNotification("Displaying notification for journey $journey")

            // Uses the default locale, e.g. a departure at 14:05 on 5 March becomes 5 Mar 14:05.
            val departureTime: String = journey.detail.departureDateTime.format(DateTimeFormatter.ofPattern("d MMM HH:mm"))
            val destination = journey.detail.arrivalLocation.name
            logJourneyNotification("Displaying preorder required notification for $destination")

            // Opens the launch intent on the Tickets tab; unlike the arrival path, no parent stack
            // is added.
            val intent = TabUtil.createViewTabIntent(navigator.launchIntent(this), Tabs.TICKETS)
            val stackBuilder: TaskStackBuilder = TaskStackBuilder.create(this)
                .addNextIntent(intent)
            // Request code 0 with FLAG_UPDATE_CURRENT again, so a matching earlier pending intent
            // takes this intent's extras.
            val pendingIntent: PendingIntent? = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

            val builder = NotificationCompat.Builder(this, CHANNEL_ID).apply {
                setSmallIcon(R.drawable.logo_sj_large)
                setContentTitle(getString(R.string.preorder_notification_title))
                setContentText(getString(R.string.preorder_notification_body_small, destination, departureTime))
                setStyle(
                    NotificationCompat.BigTextStyle()
                        .bigText(getString(R.string.preorder_notification_body_big, destination, departureTime))
                )
                setContentIntent(pendingIntent)
                setAutoCancel(true)
            }

            // Id 0 again, so this replaces a shown arrival notification and vice versa.
            notificationManager.notify(0, builder.build())
        } else {
            // Nothing is posted when the journey cannot be found; the ids are only logged.
            logJourneyNotification("Skipping displaying notification for non-existing journey $journeyId with order $orderId")
        }
    }

    companion object {

        private const val JOB_ID = 48879

        private const val CHANNEL_ID = "channel_01"

        fun enqueueWork(context: Context, intent: Intent) {
            enqueueWork(context, JourneyNotificationService::class.java, JOB_ID, intent)
        }

    }

}
