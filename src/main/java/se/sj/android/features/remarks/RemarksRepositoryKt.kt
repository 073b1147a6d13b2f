/*
 * Decides whether an API remark applies to a travel date by converting its optional start and end
 * to Stockholm calendar dates and comparing them with that date inclusively.
 */
package se.sj.android.features.remarks

import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import se.sj.android.sjmg.api.ApiRemark

internal fun ApiRemark.isApplicable(date: LocalDate): Boolean {
  val fromDateTime = this.fromDateTime
  val toDateTime = this.toDateTime
  // A missing bound is open-ended, and with both missing the remark always applies. Example: an
  // end at 23:30 UTC falls on the next calendar day in Stockholm, so the remark still applies to
  // that next date.
  val isApplicable = when {
    fromDateTime != null || toDateTime != null -> {
      when {
        fromDateTime != null && toDateTime == null -> {
          fromDateTime.toLocalDateWithZone()?.isBeforeInclusive(date) == true
        }
        fromDateTime == null -> {
          toDateTime?.toLocalDateWithZone()?.isAfterInclusive(date) == true
        }
        else -> {
          val fromDate = fromDateTime?.toLocalDateWithZone()
          val toDate = toDateTime?.toLocalDateWithZone()
          fromDate?.isBeforeInclusive(date) == true && toDate?.isAfterInclusive(date) == true
        }
      }
    }
    else -> true
  }
  return isApplicable
}

private fun OffsetDateTime.toLocalDateWithZone(
  zoneId: ZoneId = ZoneId.of("Europe/Stockholm"),
) = atZoneSameInstant(zoneId).toLocalDate()

/**
 * Both helpers count an equal date as a match, which makes each bound inclusive.
 */
private fun LocalDate.isBeforeInclusive(other: LocalDate): Boolean = this == other || (this.isBefore(other))
private fun LocalDate.isAfterInclusive(other: LocalDate): Boolean = this == other || (this.isAfter(other))
