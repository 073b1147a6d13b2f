/*
 * Pairs a point amount with the date its validity ends.
 */
package se.sj.android.profile.repository

import java.time.LocalDate

data class PointExpiration(
    val points: Int,
    val validityEnd: LocalDate,
)
