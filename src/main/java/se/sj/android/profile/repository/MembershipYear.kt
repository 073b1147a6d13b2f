/*
 * Pairs the start and end dates of one membership year.
 */
package se.sj.android.profile.repository

import java.time.LocalDate

data class MembershipYear(
    val fromDate: LocalDate,
    val toDate: LocalDate
)
