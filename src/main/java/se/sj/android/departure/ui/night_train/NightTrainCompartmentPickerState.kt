/*
 * Holds the compartment picker's state: the nullable selected offer, the offers to choose from,
 * the selected price type and the special needs list.
 */
package se.sj.android.departure.ui.night_train

import se.sj.android.departure.BaseDepartureDetailsViewModel
import se.sj.android.fagus.model.shared.PriceType
import se.sj.android.fagus.model.shared.SpecialNeed

data class NightTrainCompartmentPickerState(
    val selectedOption: BaseDepartureDetailsViewModel.NightTrainOffer?,
    val nightTrainOffers: List<BaseDepartureDetailsViewModel.NightTrainOffer>,
    val selectedPriceType: PriceType,
    val specialNeeds: List<SpecialNeed>,
)
