/*
 * Helpers that derive how long remains until a parsed timestamp, and whether a stored year card
 * carries the add-on or outlasts its start date.
 */
package se.sj.android.features.yearcard

import org.threeten.bp.Duration
import java.time.LocalDate
import org.threeten.bp.ZonedDateTime
import se.sj.android.persistence.model.StoredYearCard
import se.sj.android.util.Discounts

/**
 * Throws if the receiver does not parse; the result is negative once that time has passed.
 */
internal fun String.asDurationFromNow(): Duration {
  val now = ZonedDateTime.now()
  val lockedUntil = ZonedDateTime.parse(this)
  return Duration.between(now, lockedUntil)
}

/**
 * A null card or code gives false.
 */
internal fun isCardWithResplusAddon(yearCard: StoredYearCard?) = when (yearCard?.discountCodeId) {
  "AKF",
  "AKH",
  "AKJ",
  "PER",
  "PRE",
  "R6R" -> true
  else -> false
}

/**
 * Equal dates give false.
 */
internal fun isExpiringAfterResplusAddonsStartDate(card: StoredYearCard?): Boolean {
  return card?.run {
    val resplusStartDate = resplusAddonsStartDate()
    Discounts.getCurrentDiscountValidityPeriod(validityPeriods).endDateInclusive.isAfter(resplusStartDate)
  } ?: false
}

private fun resplusAddonsStartDate() = LocalDate.of(2023, 1, 31)
