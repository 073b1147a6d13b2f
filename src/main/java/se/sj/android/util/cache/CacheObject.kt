/*
 * Pairs a cached value with an expiration instant for expiry checks.
 */
package se.sj.android.util.cache

import com.melsanor.apputils.common.util.DateUtils
import java.time.Instant
import kotlin.jvm.JvmStatic

data class CacheObject<T : Any>(
    val expiration: Instant,
    val value: T,
) {
    val isExpired get() = isExpired(expiration)

    companion object {
        // Inclusive boundary: expiration equal to the current millisecond counts as expired.
        @JvmStatic
        fun isExpired(expiration: Instant) = expiration.toEpochMilli() <= DateUtils.currentTimeMillis
    }
}
