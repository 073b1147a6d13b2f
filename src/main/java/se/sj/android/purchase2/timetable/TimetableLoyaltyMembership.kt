/*
 * Holds the points balance and tier of a loyalty card, taken from the API card.
 */
package se.sj.android.purchase2.timetable

import se.sj.android.api.objects.SJAPILoyaltyCard

data class TimetableLoyaltyMembership(
    val availablePoints: Int,
    val tier: String,
)

fun SJAPILoyaltyCard.toTimetableLoyaltyMembership(): TimetableLoyaltyMembership =
    TimetableLoyaltyMembership(availablePoints = balance, tier = tier)
