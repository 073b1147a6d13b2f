/*
 * Models an inclusive date range read from the JSON keys startDate and stopDate, usable wherever a
 * ClosedRange of dates is expected.
 */
package se.sj.android.api.objects

import com.squareup.moshi.Json

import kotlin.ranges.ClosedRange

import org.threeten.bp.LocalDate

import se.sj.android.api.annotations.Wrapped

data class SJAPIDateInterval(
  @Json(name = "startDate") @Wrapped override val start: LocalDate,
  @Json(name = "stopDate") @Wrapped override val endInclusive: LocalDate,
) : ClosedRange<LocalDate>
