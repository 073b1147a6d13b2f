/*
 * Supplies the remarks polling priority to the cache transformer by calling getRemarksPriority.
 * That returns LOWEST for any time, so remarks are polled again every 1800 seconds.
 */
package se.sj.android.repositories

import java.time.ZonedDateTime
import se.sj.android.repositories.TrafficRepositoryImpl.Companion.SubscriptionPriority

internal class TrafficRepositoryImplObserveTrainRemarksRemarksObservableClosure4(
        private val repository: TrafficRepositoryImpl,
) : (ZonedDateTime?) -> SubscriptionPriority {
    override fun invoke(time: ZonedDateTime?) = repository.getRemarksPriority(time)
}
