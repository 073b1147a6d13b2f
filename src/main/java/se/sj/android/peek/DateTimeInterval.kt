/*
 * Pairs a start and an end ZonedDateTime into one value compared by both fields.
 */
package se.sj.android.peek

import java.time.ZonedDateTime

data class DateTimeInterval(
  val start: ZonedDateTime,
  val end: ZonedDateTime,
)
