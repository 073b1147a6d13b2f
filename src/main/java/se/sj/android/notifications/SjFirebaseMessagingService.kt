/*
 * Receives FCM pushes and token changes. For each push it logs the message and schedules
 * background jobs: an order reload only for order-added messages, and an unread-messages refresh
 * for every message. If the push carries a notification part, it then posts a system notification
 * whose tap opens the app with the push data as extras. Dependencies are injected in onCreate,
 * which must run before the callbacks touch the lateinit fields.
 */
package se.sj.android.notifications

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import io.reactivex.exceptions.Exceptions

import javax.inject.Inject

import kotlin.random.Random

import se.sj.android.SJApplication
import se.sj.android.SjJobService
import se.sj.android.core.Navigator
import se.sj.android.traffic.subscriptions.DeviceRegistrationManager

import timber.log.Timber

class SjFirebaseMessagingService : FirebaseMessagingService() {

    @Inject lateinit var deviceRegistrationManager: DeviceRegistrationManager
    @Inject lateinit var notificationManager: NotificationManager
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var pkgManager: PackageManager

    override fun onCreate() {
        super.onCreate()
        // Injection has to come after super.onCreate() and before any callback, or the lateinit
        // fields throw when read.
        SJApplication.getSjComponent(this).inject(this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        logNotification(remoteMessage)
        // Only this message type triggers the order reload.
        if (remoteMessage.data[Notifications.KEY_MESSAGE_TYPE] == Notifications.TYPE_ORDER_ADDED) {
            SjJobService.scheduleOrderReload(this, false)
        }
        SjJobService.scheduleUnreadMessagesRefresh(this)
        // Data-only messages stop after the job scheduling above; only a notification part leads
        // to a visible notification.
        remoteMessage.notification?.let {
            displayNotification(
                it.title,
                it.body,
                it.sound,
                remoteMessage.data
            )
        }
    }

    /**
     * The outcome of re-registering with the new token is only logged; a failure is not retried
     * here.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)

        // If new token obtained, update device registration.
        deviceRegistrationManager.updateDeviceRegistration
            .subscribe(
                { Timber.d("Successfully updated device registration with new token") },
                { e -> Timber.d("Failed to updated device registration with new token: $e") }
            )
    }

    private fun logNotification(remoteMessage: RemoteMessage) {
        Timber.d(
            "SJ FCM: Got FCM push: " +
                "from=${remoteMessage.from}, " +
                "type${remoteMessage.messageType}, " +
                "id=${remoteMessage.messageId}, " +
                "notification=${remoteMessage.notification}, " +
                "data=${remoteMessage.data}"
        )
    }

    private fun displayNotification(
        title: String?,
        body: String?,
        sound: String?,
        data: Map<String, String>
    ) {
        // The launch intent with MAIN/LAUNCHER makes a tap open the app as if from the launcher.
        // Every data entry is copied in as a string extra.
        val intent = navigator.launchIntent(this)
            .setAction(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)

        for (entry in data.entries) {
            intent.putExtra(entry.key, entry.value)
        }
        val channelIdKey = Notifications.KEY_ANDROID_CHANNEL_ID
        // The channel id is optional in the payload; the builder falls back to
        // CHANNEL_ANNOUNCEMENTS when it is absent.
        val channelId = data[channelIdKey]
        // The default icon and color come from the FCM meta-data in the manifest
        val applicationInfo = try {
            pkgManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        } catch (e: PackageManager.NameNotFoundException) {
            // Rethrows the checked lookup failure unchecked, ending this message's handling.
            throw Exceptions.propagate(e)
        }
        // Both values are resource ids; the color id is resolved to an actual color by
        // ContextCompat.getColor below.
        val notificationIcon = applicationInfo
            .metaData
            .getInt("com.google.firebase.messaging.default_notification_icon")
        val notificationIconColor = applicationInfo.metaData
            .getInt("com.google.firebase.messaging.default_notification_color")

        val notificationId = Random.nextInt()

        // Any non-null sound value, whatever its text, selects the default notification sound,
        // while null leaves sound unset. FLAG_ONE_SHOT lets the tap intent fire once, and
        // auto-cancel removes the notification on that tap.
        val builder = NotificationCompat.Builder(this)
            .setChannelId(channelId ?: Notifications.CHANNEL_ANNOUNCEMENTS)
            .setSmallIcon(notificationIcon)
            .setColor(ContextCompat.getColor(this, notificationIconColor))
            .setContentTitle(title)

        // Each notification gets a random id, so later pushes never replace earlier ones except on
        // a rare id collision; as its intent's request code it keeps each tap on its own message's data.
        notificationManager.notify(
            notificationId,
            builder
                .setContentText(body)
                .setStyle(NotificationCompat.BigTextStyle().bigText(body))
                .setAutoCancel(true)
                .setSound(if (sound == null) null else RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(
                    PendingIntent.getActivity(
                        this, notificationId,
                        intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
                .build()
        )
    }
}
