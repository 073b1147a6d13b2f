/*
 * Contract for building the PendingIntent that an arrival notification fires for an order's
 * journey.
 */
package se.sj.android.notifications

import android.app.PendingIntent

interface NotificationPendingIntentCreator {
  fun createPendingArrivalNotificationIntentForJourney(stationName: String, orderId: String): PendingIntent
}
