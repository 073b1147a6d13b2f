/*
 * Pairs one class offer with its selection flag and price-picker state.
 */
package se.sj.android.departure.ui

import se.sj.android.fagus.model.journey_search.ClassOffer

data class ClassOfferOptionState(
    val offer: ClassOffer,
    val isSelected: Boolean,
    val priceState: PricePickerState,
)
