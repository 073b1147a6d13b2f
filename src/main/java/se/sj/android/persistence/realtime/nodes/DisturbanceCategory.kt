/*
 * Pairs a category's localized texts with its info; either may be null.
 */
package se.sj.android.persistence.realtime.nodes

data class DisturbanceCategory(
    val localized: DisturbanceLocalizedTexts?,
    val info: DisturbanceCategoryInfo?,
)
