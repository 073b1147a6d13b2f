package se.sj.android.departure.ui

import se.sj.android.fagus.model.journey_search.FlexibilityOffer

/**
 * Represents one row in the flexibility offer picker. Each option corresponds to a [FlexibilityOffer] with its own flexibility name and price.
 */
public data class FlexibilityOfferOptionState(
    val offer: FlexibilityOffer,
    val isSelected: Boolean,
    val flexibilityName: String,
    val priceState: PricePickerState,
    val isHighSpeedJourneyOnly: Boolean,
    val journeyHasEuroNight: Boolean,
)
