/*
 * Holds what one travel pass offer card shows: offer id, title, price picker state, theme and
 * product code.
 */
package com.melsanor.travel_pass.ui

import se.sj.android.departure.ui.PricePickerState
import se.sj.android.ui.compose.components.travel_pass.TravelPassCardTheme

data class TravelPassOptionCardState(
    val offerId: String,
    val title: String,
    val priceState: PricePickerState,
    val cardTheme: TravelPassCardTheme,
    val productCode: String,
)
