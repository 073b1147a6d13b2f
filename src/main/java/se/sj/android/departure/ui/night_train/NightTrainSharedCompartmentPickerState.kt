/*
 * Holds the inputs of the shared-compartment picker. Availability is a nullable Result, so a
 * missing value, a failure and a loaded value can each be told apart. It also holds the current
 * offer, comfort and gender selections, the price type and whether a child is included.
 */
package se.sj.android.departure.ui.night_train

import se.sj.android.departure.BaseDepartureDetailsViewModel
import se.sj.android.fagus.model.journey_search.ComfortOffer
import se.sj.android.fagus.model.journey_search.GenderCode
import se.sj.android.fagus.model.journey_search.SharedCompartmentAvailability
import se.sj.android.fagus.model.shared.PriceType

data class NightTrainSharedCompartmentPickerState(
  val availableGenderTypes: Result<SharedCompartmentAvailability>?,
  val selectedNightTrainOffer: BaseDepartureDetailsViewModel.NightTrainOffer?,
  val selectedComfortOffer: ComfortOffer?,
  val selectedGenderCode: GenderCode?,
  val selectedPriceType: PriceType,
  val hasChild: Boolean,
)
