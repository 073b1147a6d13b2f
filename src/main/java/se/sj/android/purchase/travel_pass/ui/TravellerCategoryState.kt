/*
 * Holds a traveller category's name, passenger type and optional age, and derives from them the
 * helper text shown for the category. getDescription reads string resources, so it must run inside
 * a composition.
 */
package se.sj.android.purchase.travel_pass.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import kotlin.Pair
import se.sj.android.fagus.model.shared.PassengerCategoryType
import se.sj.android.purchase.travel_pass.R

data class TravellerCategoryState(
	val name: Pair<String, String>?,
	val type: PassengerCategoryType,
	val age: Int?,
) {
	private val isSignedIn: Boolean = name != null
	val isAgeRequired: Boolean = type != PassengerCategoryType.Adult

	@Composable
	fun getDescription(): String = when {
		isSignedIn && isAgeRequired -> stringResource(id = R.string.purchase_searchTravelPassScreen_travellerCategoryDescriptionLoggedInRequiredAge)
		// A signed-in Adult needs no hint, so the description is an empty string.
		isSignedIn && !isAgeRequired -> ""
		!isSignedIn && isAgeRequired -> stringResource(id = R.string.purchase_searchTravelPassScreen_travellerCategoryDescriptionLoggedOutRequiredAge)
		else -> stringResource(id = R.string.purchase_searchTravelPassScreen_travellerCategoryDescriptionLoggedOut)
	}
}
