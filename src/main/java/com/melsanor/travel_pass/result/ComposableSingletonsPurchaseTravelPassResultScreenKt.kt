/*
 * Holds one stored composable lambda that draws PurchaseTravelPassResultScreen from fixed sample
 * state. That state is a green travel pass card for one ticket between Stockholm and Uppsala, with
 * a sample email, a sample card number and a no-op home action.
 */
package com.melsanor.travel_pass.result

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

import se.sj.android.fagus.model.shared.Station
import se.sj.android.ui.compose.components.travel_pass.TravelPassCardTheme
import se.sj.android.ui.compose.components.travel_pass.TravelPassState

internal object ComposableSingletonsPurchaseTravelPassResultScreenKt {
	internal val `lambda-1` = composableLambdaInstance(-1099104120, false) @Composable {

			PurchaseTravelPassResultScreen(
				state = PurchaseTravelPassResultScreenState(
					travelPassState = TravelPassState(
						headerText = "30-dagarskort InterCity Regional 2 klass",
						availableText = null,
						validTimeText = null,
						fromToStations = Station.stockholm.name to Station.uppsala.name,
						cardTheme = TravelPassCardTheme.Green,
						ticketCount = 1,
						availableLabelVisible = true,
					),
					email = "traveller@mail.example",
					cardNumber = "2938401",
				),
				onHomeClick = {},
			)

	}
}
