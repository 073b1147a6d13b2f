/*
 * Forwards notification-shown and notification-deleted broadcasts to every injected
 * NotificationListener. createFilter lists the three actions the receiver handles, and a caller
 * registers the receiver with that filter. onReceive then reads the notification id and tag extras
 * and calls the matching method on each listener. A logged-in broadcast matches but does nothing.
 */
package se.sj.android.application

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import javax.inject.Inject

class ApplicationBroadcastReceiver @Inject constructor(
    private val notificationListeners: Set<@JvmSuppressWildcards NotificationListener>,
) : BroadcastReceiver() {

    fun createFilter(): IntentFilter {
        return IntentFilter().apply {
            addAction("se.sj.android.intent.action.USER_LOGGED_IN")
            addAction("se.sj.android.intent.action.NOTIFICATION_SHOWN")
            addAction("se.sj.android.intent.action.NOTIFICATION_DELETED")
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Any other action falls through the when and is ignored.
        when (intent.action) {
            "se.sj.android.intent.action.USER_LOGGED_IN" -> {
            }
            "se.sj.android.intent.action.NOTIFICATION_SHOWN" -> {
                // A missing id arrives as -1 and a missing tag as null, and listeners get both
                // unchanged.
                val notificationId = intent.getIntExtra("se.sj.android.intent.extra.NOTIFICATION_ID", -1)
                val notificationTag = intent.getStringExtra("se.sj.android.intent.extra.NOTIFICATION_TAG")
                notificationListeners.forEach {
                    it.onNotificationShown(notificationTag, notificationId)
                }
            }
            "se.sj.android.intent.action.NOTIFICATION_DELETED" -> {
                val notificationId = intent.getIntExtra("se.sj.android.intent.extra.NOTIFICATION_ID", -1)
                val notificationTag = intent.getStringExtra("se.sj.android.intent.extra.NOTIFICATION_TAG")
                notificationListeners.forEach {
                    it.onNotificationDeleted(notificationTag, notificationId)
                }
            }
        }
    }
}
