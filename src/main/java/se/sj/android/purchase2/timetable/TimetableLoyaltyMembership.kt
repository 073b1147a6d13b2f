package se.sj.android.purchase2.timetable

/**
 * Loyalty points and tier shown with the timetable; Timetable requires one whenever paying with
 * points.
 */
data class TimetableLoyaltyMembership(
    val availablePoints: Int,
    val tier: String,
)
