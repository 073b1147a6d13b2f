/*
 * One points transaction shown as a list row; being a data class, two rows match only when all
 * four fields are equal.
 */
package se.sj.android.account.points.events

import org.threeten.bp.LocalDate

import se.sj.android.util.DiffUtilItem

internal data class LoyaltyPointsEventItem(
    val points: Int,
    val levelBased: Boolean,
    val description: String,
    val date: LocalDate,
) : DiffUtilItem {
    override fun isSameItem(other: DiffUtilItem) = this == other
}
