/*
 * Pairs the picked flexibility offer with its display name.
 */
package se.sj.android.departure.ui

import se.sj.android.fagus.model.journey_search.FlexibilityOffer

data class SelectedFlexibilityOfferState(val offer: FlexibilityOffer, val flexibilityName: String)
