/*
 * Holds one stored composable lambda that draws PurchaseTravelPassResultErrorScreen for a
 * successful payment whose booking fetch failed, using a sample pass id and a no-op close action.
 */
package com.melsanor.travel_pass.result

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

import se.sj.android.checkout.state.CheckoutErrorResult

internal object ComposableSingletonsPurchaseTravelPassResultErrorScreenKt {
	internal val `lambda-1` = composableLambdaInstance(793013036, false) @Composable {

			PurchaseTravelPassResultErrorScreen(
				errorResult = CheckoutErrorResult.PaymentSuccessfulButFetchBookingFailed(travelPassId = "ABCD12345"),
				onCloseClick = {},
			)

	}
}
