/*
 * Carries an optional popup reset date for a disturbance category.
 */
package se.sj.android.persistence.realtime.nodes

import org.threeten.bp.LocalDate

data class DisturbanceCategoryInfo(
    val popupResetDate: LocalDate?,
)
