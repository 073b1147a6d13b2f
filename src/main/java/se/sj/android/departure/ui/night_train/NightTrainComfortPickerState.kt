/*
 * Holds the comfort picker's current selection: the bed offer and the comfort offer, each
 * nullable, plus the selected price type.
 */
package se.sj.android.departure.ui.night_train

import se.sj.android.departure.BaseDepartureDetailsViewModel
import se.sj.android.fagus.model.journey_search.ComfortOffer
import se.sj.android.fagus.model.shared.PriceType

data class NightTrainComfortPickerState(
    val selectedNightTrainOffer: BaseDepartureDetailsViewModel.NightTrainBedOffer?,
    val selectedComfortOffer: ComfortOffer?,
    val selectedPriceType: PriceType,
)
