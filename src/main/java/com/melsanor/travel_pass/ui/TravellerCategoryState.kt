/*
 * Describes one traveller category row and picks its description text from two flags: whether a
 * name is present and whether the category is anything other than Adult.
 */
package com.melsanor.travel_pass.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.melsanor.travel_pass.R

import kotlin.Pair

import se.sj.android.fagus.model.shared.PassengerCategoryType

data class TravellerCategoryState(
  val name: Pair<String, String>?,
  val type: PassengerCategoryType,
  val age: Int?,
) {

  /**
   * Any non-null name pair counts as signed in, and the pair's contents are never checked.
   */
  private val isSignedIn = name != null

  val isAgeRequired = type != PassengerCategoryType.Adult

  val description: String
    @Composable
    get() {
      return when {
        isSignedIn && isAgeRequired -> {
          stringResource(R.string.purchase_searchTravelPassScreen_travellerCategoryDescriptionLoggedInRequiredAge)
        }
        // Signed-in adults get an empty description, so no string resource is read.
        isSignedIn && !isAgeRequired -> {
          ""
        }
        !isSignedIn && isAgeRequired -> {
          stringResource(R.string.purchase_searchTravelPassScreen_travellerCategoryDescriptionLoggedOutRequiredAge)
        }
        else -> {
          stringResource(R.string.purchase_searchTravelPassScreen_travellerCategoryDescriptionLoggedOut)
        }
      }
    }
}
