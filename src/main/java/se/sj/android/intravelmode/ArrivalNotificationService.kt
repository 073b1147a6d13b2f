/*
 * Posts an arrival notification for a station when queued work arrives through enqueueWork.
 * onCreate injects the Navigator and Preferences first, then onHandleWork reads the station and
 * order id, clears that order's scheduled arrival time and calls sendNotification.
 * sendNotification makes sure the channel exists, builds a tap intent into the launch screen with
 * its parent stack, and posts the notification.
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
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.core.Navigator
import se.sj.android.preferences.Preferences
import se.sj.android.util.atLeastOreo

class ArrivalNotificationService : JobIntentService() {

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var preferences: Preferences

    override fun onCreate() {
        super.onCreate()

        // Fills navigator and preferences, which onHandleWork needs; the service lifecycle runs
        // onCreate before any work is handled.
        DaggerArrivalNotificationServiceComponent.builder()
            .sjComponent(SJApplication.getSjComponent(this))
            .build()
            .inject(this)
    }

    override fun onHandleWork(intent: Intent) {
        // Station may be absent, and a null then reaches the title format and the payload
        // unchanged.
        val station: String? = intent.getStringExtra("se.sj.android.intent.extra.STATION")

        // Throws if the order id extra is missing, before preferences change or anything is
        // posted.
        val orderId = intent.getStringExtra("se.sj.android.intent.extra.ORDER_ID")!!
        preferences.setScheduledArrivalNotificationTime(orderId, null)

        sendNotification(station)
    }

    private fun sendNotification(stationName: String?) {
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only on API 26 and up; creating one again with the same id adds no
        // duplicate.
        if (atLeastOreo()) {
            val channel = NotificationChannel(CHANNEL_ID, packageName, NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }

        val intent = Intent(this, navigator.launchClass()).apply {
            action = Intent.ACTION_MAIN
            putExtra("messageType", "GEOFENCE")
            putExtra("payload", stationName)
        }

        val stackBuilder: TaskStackBuilder = TaskStackBuilder.create(this)
            .addParentStack(navigator.launchClass())
            .addNextIntent(intent)
        // With request code 0 and FLAG_UPDATE_CURRENT, an existing matching pending intent is
        // reused with its extras replaced, so an older notification's tap also carries the newest
        // station.
        val pendingIntent: PendingIntent? = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        val builder = NotificationCompat.Builder(this, CHANNEL_ID).apply {
            setSmallIcon(R.drawable.logo_sj_large)
            setContentTitle(getString(R.string.arrival_notification_title, stationName))
            setContentText(getString(R.string.arrival_notification_body_small))
            setStyle(
                NotificationCompat
                    .BigTextStyle()
                    .bigText(getString(R.string.arrival_notification_body_big))
            )
            setContentIntent(pendingIntent)
            setAutoCancel(true)
        }

        // Id 0 makes this replace any notification the app still shows under id 0, including those
        // from JourneyNotificationService.
        notificationManager.notify(0, builder.build())
    }

    companion object {

        private const val JOB_ID = 48879

        private const val CHANNEL_ID = "channel_01"

        /**
         * Callers queue work here, and onHandleWork later handles it on a background thread.
         */
        fun enqueueWork(context: Context, intent: Intent) {
            enqueueWork(context, ArrivalNotificationService::class.java, JOB_ID, intent)
        }

    }

}
