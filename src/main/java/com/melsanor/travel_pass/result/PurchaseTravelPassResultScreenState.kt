/*
 * Result screen data: the pass card state may be null, while email and card number are required.
 */
package com.melsanor.travel_pass.result

import se.sj.android.ui.compose.components.travel_pass.TravelPassState

data class PurchaseTravelPassResultScreenState(
	val travelPassState: TravelPassState?,
	val email: String,
	val cardNumber: String,
)
