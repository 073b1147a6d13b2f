/*
 * Holds the display data one passenger card needs: an optional name pair, a category, an optional
 * age and a points flag.
 */
package se.sj.android.purchase.travel_pass.ui

import kotlin.Pair

import se.sj.android.fagus.model.shared.PassengerCategoryType

data class PassengerState(
    val name: Pair<String, String>?,
    val type: PassengerCategoryType,
    val age: Int?,
    val shouldEarnPoints: Boolean = false,
)
