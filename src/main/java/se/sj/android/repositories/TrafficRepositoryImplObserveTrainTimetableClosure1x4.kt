/*
 * Supplies the train timetable polling priority to the cache transformer. getTimetablePriority
 * maps the time left until departure to a level, and this is recomputed after each completed poll.
 */
package se.sj.android.repositories

import java.time.ZonedDateTime
import se.sj.android.repositories.TrafficRepositoryImpl.Companion.SubscriptionPriority

internal class TrafficRepositoryImplObserveTrainTimetableClosure1x4(
        private val repository: TrafficRepositoryImpl,
) : (ZonedDateTime?) -> SubscriptionPriority {
    override fun invoke(time: ZonedDateTime?) = repository.getTimetablePriority(time)
}
