package se.sj.android.purchase

import org.threeten.bp.Instant

/**
 * Converts a millisecond epoch timestamp to an Instant, for example 1000 becomes one second after
 * the epoch.
 */
internal object EpochMillisToInstant : (Long) -> Instant {
    override fun invoke(epochMillis: Long): Instant = Instant.ofEpochMilli(epochMillis)
}
