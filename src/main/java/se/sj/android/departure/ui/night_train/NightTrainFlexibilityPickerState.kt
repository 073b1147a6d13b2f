/*
 * Holds an immutable snapshot of the picker's chosen comfort, gender, flexibility and price type
 * plus its option list, compared by value and changed through copy.
 */
package se.sj.android.departure.ui.night_train

import se.sj.android.departure.ui.FlexibilityOfferOptionState
import se.sj.android.fagus.model.journey_search.ComfortOffer
import se.sj.android.fagus.model.journey_search.FlexibilityOffer
import se.sj.android.fagus.model.journey_search.GenderCode
import se.sj.android.fagus.model.shared.PriceType

data class NightTrainFlexibilityPickerState(
  val selectedComfortOffer: ComfortOffer?,
  val selectedGenderCode: GenderCode?,
  val selectedFlexibilityOffer: FlexibilityOffer?,
  val selectedPriceType: PriceType,
  val flexibilityOptions: List<FlexibilityOfferOptionState>?,
)
