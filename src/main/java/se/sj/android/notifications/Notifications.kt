package se.sj.android.notifications

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import se.sj.android.R
import se.sj.android.intravelmode.NotificationPublisher

import io.reactivex.schedulers.Schedulers

import java.time.Instant

/**
 * Holds notification channel ids, the FCM data keys and message type values shared by the push
 * handling code.
 */
object Notifications {

    const val CHANNEL_TRAFFIC_INFO = "traffic-info"
    const val CHANNEL_ANNOUNCEMENTS = "announcements"
    const val CHANNEL_SURVEYS = "surveys"
    const val CHANNEL_ADDED_TICKETS = "added-tickets"

    // Define FCM fields
    const val KEY_MESSAGE_TYPE = "messageType"
    const val KEY_ANDROID_CHANNEL_ID = "android_channel_id"
    const val KEY_PAYLOAD = "payload"

    const val TYPE_SUBSCRIPTION_MESSAGE = "TRAVELROUTEMSG"
    const val TYPE_TRAIN_INFO = "TRAINMSG"
    const val TYPE_ARRIVAL = "GEOFENCE"
    const val TYPE_ANNOUNCEMENT = "ANNOUNCEMENT"
    const val TYPE_BOOKING_INFO = "BOOKING_INFO"
    const val TYPE_ORDER_ADDED = "ORDER_ADDED"
    const val TYPE_PREORDER = "PREORDER"
    const val TYPE_TRAFFIC_INFO = "TRAFFICINFO"

    /**
     * Work is posted to the computation scheduler, so this returns before the scheduled block has
     * run.
     */
    fun setupChannels(context: Context) {
        Schedulers.computation().scheduleDirect {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
    }

    fun createPendingArrivalNotificationIntentForJourney(context: Context, stationName: String, orderId: String): PendingIntent {
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            .putExtra(KEY_MESSAGE_TYPE, TYPE_ARRIVAL)
            .putExtra(KEY_PAYLOAD, stationName)
        val notification = NotificationCompat.Builder(context, CHANNEL_TRAFFIC_INFO)
            .setSmallIcon(R.drawable.logo_sj_large)
            .setContentTitle(context.getString(R.string.arrival_notification_title, stationName))
            .setContentText(context.getString(R.string.arrival_notification_body_small))
            .setStyle(NotificationCompat.BigTextStyle().bigText(context.getString(R.string.arrival_notification_body_big)))
            .setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            .setAutoCancel(true)
            .build()
        val show = NotificationPublisher.createShowNotificationIntent(context, notification, orderId, 0)
        return PendingIntent.getBroadcast(context, 0, show, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    fun scheduleNotification(pendingIntent: PendingIntent, alarmManager: AlarmManager?, scheduledTime: Instant) {
        // Uses RTC_WAKEUP with an exact time, so the alarm fires at wall-clock scheduledTime even
        // with the device asleep. A null alarmManager makes this a no-op.
        alarmManager?.setExact(AlarmManager.RTC_WAKEUP, scheduledTime.toEpochMilli(), pendingIntent)
    }

    fun cancelNotification(pendingIntent: PendingIntent, alarmManager: AlarmManager?) {
        // Cancels alarms whose PendingIntent matches the one given; a null alarmManager does
        // nothing.
        alarmManager?.cancel(pendingIntent)
    }
}
