/*
 * Answers expiry questions about one validity end instant against the current time in
 * Europe/Stockholm. The warning instant, three days before the end, and the removal instant, seven
 * days after it, are fixed at construction. The clock is read anew in every getter, so results
 * shift as time passes. A null end date makes the flags false and the time-remaining values null.
 */
package se.sj.android.ui.compose.components.travel_pass

import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

internal class TravelPassValidityUtils(
    private val validityEndDate: OffsetDateTime?,
) {

    // Warn 3 days before the travel pass expires
    private val travelPassValidityEndDateWarningDate: OffsetDateTime? = validityEndDate?.minusDays(3L)

    // Cards are removed 7 days after validity end date
    private val travelPassDeletionDate: OffsetDateTime? = validityEndDate?.plusDays(7L)

    /**
     * isAfter and isBefore compare instants, so the offset chosen here does not change the results
     * of those comparisons.
     */
    private val sjTimeNow: OffsetDateTime
        get() = ZonedDateTime.now(ZoneId.of("Europe/Stockholm")).toOffsetDateTime()

    //
    //  region --------------- Properties controlling the UI ---------------
    //
    val shouldShowWillExpire: Boolean
        get() {
            // The warning window is open at both ends: with the end at noon on day 10, it runs
            // from just after noon on day 7 until just before noon on day 10.
            val endDate = validityEndDate ?: return false
            val warningDate = travelPassValidityEndDateWarningDate ?: return false
            val now = sjTimeNow
            return now.isAfter(warningDate) && now.isBefore(endDate)
        }

    @Suppress("unused")
    val shouldShowWillBeRemoved: Boolean
        get() {
            val endDate = validityEndDate ?: return false
            val deletionDate = travelPassDeletionDate ?: return false
            val now = sjTimeNow
            return now.isAfter(endDate) && now.isBefore(deletionDate)
        }

    /**
     * False when there is no end date, or when the clock reads exactly the end instant.
     */
    fun isExpired(): Boolean = validityEndDate?.let { sjTimeNow.isAfter(validityEndDate) } ?: false
    //
    //
    // #endregion
    //

    val shouldShowRenewTravelPassBeforeExpiry: Boolean
        get() = sjTimeNow.isAfter(travelPassValidityEndDateWarningDate!!) && sjTimeNow.isBefore(validityEndDate!!)

    //
    //  region --------------- Time remaining helpers ---------------
    //
    val daysUntilExpiry: Int?
        get() = validityEndDate?.let { sjTimeNow.until(it, ChronoUnit.DAYS).toInt() }

    /**
     * until truncates toward zero, so with 2 days 5 hours left the days, hours and minutes values
     * are 2, 53 and 3180. Once the end has passed, they become zero or negative.
     */
    val hoursUntilExpiry: Int?
        get() = validityEndDate?.let { sjTimeNow.until(it, ChronoUnit.HOURS).toInt() }

    val minutesUntilExpiry: Int?
        get() = validityEndDate?.let { sjTimeNow.until(it, ChronoUnit.MINUTES).toInt() }

    @Suppress("unused")
    val daysUntilRemoval: Int?
        get() = validityEndDate?.let { sjTimeNow.until(it.plusDays(7), ChronoUnit.DAYS).toInt() }

    @Suppress("unused")
    val hoursUntilRemoval: Int?
        get() = validityEndDate?.let { sjTimeNow.until(it.plusDays(7), ChronoUnit.HOURS).toInt() }

    @Suppress("unused")
    val minutesUntilRemoval: Int?
        get() = validityEndDate?.let { sjTimeNow.until(it.plusDays(7), ChronoUnit.MINUTES).toInt() }
    //
    // #endregion
    //
}
