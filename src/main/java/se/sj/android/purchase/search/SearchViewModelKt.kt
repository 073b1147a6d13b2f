/*
 * Adds passenger age checks and an ordered origin and destination pair read from SearchState.
 */
@file:JvmName("SearchViewModelKt")

package se.sj.android.purchase.search

import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.PassengerCategoryType
import se.sj.android.fagus.model.shared.Station
import se.sj.android.purchase.search.state.SearchState

internal val Passenger.isYoungerThanSixteen: Boolean
	get() {
		val category = passengerCategory
		// Only ages 2 to 15 inclusive count, so a ChildAndYouth passenger aged 1 does not.
		return category.categoryType == PassengerCategoryType.ChildAndYouth && category.age in 2..15
	}

val Passenger.isAdult: Boolean
	get() {
		val category = passengerCategory
		// Any category qualifies at age 16 or more; a missing age counts as 0.
		return category.categoryType == PassengerCategoryType.Adult || ((category.age ?: 0) >= 16)
	}

internal fun SearchState.route(isReversed: Boolean): Pair<Station, Station> {
	val origin = originFlow.value
	val destination = destinationFlow.value
	// Throws if either station is unset; reversing swaps which one comes first.
	return if (!isReversed) origin!! to destination!! else destination!! to origin!!
}
