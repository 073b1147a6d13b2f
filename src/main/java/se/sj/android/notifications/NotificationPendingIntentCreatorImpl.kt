/*
 * Singleton implementation of NotificationPendingIntentCreator that passes the injected Context to
 * the static builder in Notifications, so callers need no Context of their own.
 */
package se.sj.android.notifications

import android.app.PendingIntent
import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NotificationPendingIntentCreatorImpl @Inject constructor(val context: Context) : NotificationPendingIntentCreator {
  override fun createPendingArrivalNotificationIntentForJourney(stationName: String, orderId: String): PendingIntent {
    return Notifications.createPendingArrivalNotificationIntentForJourney(context, stationName, orderId)
  }
}
