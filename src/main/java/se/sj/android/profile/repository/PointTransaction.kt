/*
 * One point-history entry: dated event, ticket number, points and tier points.
 */
package se.sj.android.profile.repository

import java.time.LocalDate

data class PointTransaction(
    val eventDate: LocalDate,
    val ticketNumber: String,
    val event: String,
    val points: Int,
    val tierPoints: Int,
)
