/*
 * Schedules a pre-order reminder alarm for each journey that has at least one segment requiring
 * pre-order. Work starts at construction, and only in the SJ product flavor: the instance
 * subscribes to the order stream, and each emission walks all orders and journeys again. The
 * reminder time is noon on the day before departure, in the departure's own zone, and times
 * already past are skipped. Before an alarm is scheduled, Notifications is asked to cancel the
 * alarm for the same intent.
 */
package se.sj.android.util

import android.app.AlarmManager
import android.content.Context
import org.threeten.bp.ZonedDateTime
import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.api.objects.SJAPIServiceGroup
import se.sj.android.core.ProductFlavor
import se.sj.android.notifications.Notifications
import se.sj.android.preferences.Preferences
import se.sj.android.repositories.FetchedOrder
import se.sj.android.repositories.JourneyRepository
import se.sj.android.repositories.OrderRepository
import timber.log.Timber
import javax.inject.Inject

class JourneyNotificationScheduler @Inject constructor(
    val context: Context,
    val journeyRepository: JourneyRepository,
    val orderRepository: OrderRepository,
    val alarmManager: AlarmManager,
    val preferences: Preferences,
    productFlavor: ProductFlavor,
) {

    init {
        // Other flavors never subscribe, so for them the instance does nothing.
        if (productFlavor.isSj) {
            observeJourneys()
        }
    }

    private fun observeJourneys() {
        logJourneyNotification("Init")
        // An error is logged, and under the Rx contract it ends the subscription, so later order
        // changes are no longer scheduled.
        orderRepository.observeOrders()
            .subscribe(
                { orders -> scheduleNotificationsForFutureOrders(orders.values) },
                { throwable ->
                    logJourneyNotification("Error while subscribing to journeys for notification scheduling: $throwable")
                },
            )
    }

    private fun scheduleNotificationsForFutureOrders(orders: Collection<FetchedOrder>) {
        logJourneyNotification("Iterating through ${orders.size} journeys to schedule notifications")
        orders.forEach { fetchedOrder ->
            fetchedOrder.order.journeys.forEach { journey ->
                val journeyDepartureTime = journey.detail.departureDateTime
                if (shouldDisplayPreorderRequiredNotification(journey)) {
                    val preorderRequiredNotificationTime = getPreorderRequiredNotificationTime(journey)
                    // Example: a departure on Tuesday at 08:15 gives Monday 12:00:00. If it is
                    // already later than that, no alarm is scheduled.
                    if (preorderRequiredNotificationTime.isAfter(ZonedDateTime.now())) {
                        Timber.d("SHOULD schedule a pre-order notification at $preorderRequiredNotificationTime for journey at $journeyDepartureTime: $journey")
                        setupPreorderNotification(fetchedOrder.order, journey, preorderRequiredNotificationTime)
                    } else {
                        Timber.d("Should NOT schedule a pre-order notification at $preorderRequiredNotificationTime for journey at $journeyDepartureTime because notification time has passed: $journey")
                    }
                } else {
                    Timber.d("Should NOT schedule a pre-order notification for journey at $journeyDepartureTime because it does not require pre-order: $journey")
                }
            }
        }
    }

    private fun setupPreorderNotification(order: SJAPIOrder, journey: SJAPIServiceGroup.Journey, notificationTime: ZonedDateTime) {
        val intent = Notifications.createPreorderRequiredNotificationIntent(
            context,
            order.id,
            journey.id
        )
        logJourneyNotification("(Re-)scheduling notification for new journey at $notificationTime")
        // Cancelling first means each emission sets the alarm for this order and journey again at
        // the newly computed time.
        Notifications.cancelNotification(intent, alarmManager)
        Notifications.scheduleNotification(intent, alarmManager, notificationTime.toInstant())
    }

    /**
     * True if any segment of any itinerary needs pre-order. A journey with no itineraries or no
     * segments yields false.
     */
    private fun shouldDisplayPreorderRequiredNotification(journey: SJAPIServiceGroup.Journey) =
        journey.detail.itineraries.any { itinerary ->
            itinerary.segments.any { segment ->
                segment.isPreorderRequired
            }
        }

    /**
     * minusDays keeps the zone and the local time, and the with calls then set 12:00:00.000. For
     * example, a departure on Friday at 07:40 gives Thursday at 12:00 in the same zone.
     */
    private fun getPreorderRequiredNotificationTime(journey: SJAPIServiceGroup.Journey): ZonedDateTime =
        journey.detail.departureDateTime
            .minusDays(1)
            .withHour(12)
            .withMinute(0)
            .withSecond(0)
            .withNano(0)
}
