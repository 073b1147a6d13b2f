/*
 * Ties a start and end date to the kind of sale it restricts.
 */
package se.sj.android.fagus.model.journey_search

import java.time.LocalDate

data class SalesDatesRestriction(
    val startDate: LocalDate,
    val endDate: LocalDate,
    val type: SalesDatesRestrictionType,
)
