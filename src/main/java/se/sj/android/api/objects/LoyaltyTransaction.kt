/*
 * One loyalty points event. levelBased is true when points equals tierPoints, for example 100 and
 * 100.
 */
package se.sj.android.api.objects

import org.threeten.bp.LocalDate

import se.sj.android.api.annotations.Wrapped

data class LoyaltyTransaction(
    val ticketNumber: String?,
    val points: Int,
    val tierPoints: Int,
    @Wrapped val eventDate: LocalDate,
    val event: String
) {

    fun levelBased(): Boolean {
        return points == tierPoints
    }
}
