package se.sj.android.api.objects

import java.time.LocalDate
import se.sj.android.api.annotations.Wrapped
import se.sj.android.util.Interval

/**
 * Only the inclusive end of validThrough affects getExpiresSoon; an end exactly three months from
 * today does not count as soon.
 */
data class SJAPIPointExpiration(
    val points: Int,
    @Wrapped
    val validThrough: Interval
) {

    // True when the validity ends within three months from today
    fun getExpiresSoon(): Boolean = validThrough.endDateInclusive.minusMonths(3).isBefore(LocalDate.now())
}
