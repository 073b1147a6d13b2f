/*
 * Converts a FlattenedDateTime to a threetenbp Instant, rebuilding it from the epoch seconds and
 * nanoseconds of asDateTime().toInstant().
 */
package se.sj.android.api

import org.threeten.bp.Instant
import se.sj.android.api.objects.FlattenedDateTime

internal object SJApiServiceGetLastUpdatedTimeClosure2 : (FlattenedDateTime) -> Instant {
    override fun invoke(dateTime: FlattenedDateTime): Instant =
        dateTime.asDateTime().toInstant().let { Instant.ofEpochSecond(it.epochSecond, it.nano.toLong()) }
}
