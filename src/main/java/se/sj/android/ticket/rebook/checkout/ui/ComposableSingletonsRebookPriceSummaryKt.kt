/*
 * Holds two sample renderings of RebookPriceSummary. Each private composable lambda fills in
 * Price.preview values and is then wrapped by composableLambdaInstance under its own key as
 * lambda_1 or lambda_2. Each private lambda must stay declared above its wrapper, because object
 * properties initialize top to bottom.
 */
package se.sj.android.ticket.rebook.checkout.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import se.sj.android.fagus.model.shared.Price

/**
 * Container class for memoized Compose lambdas in [RebookPriceSummary].
 */
internal object ComposableSingletonsRebookPriceSummaryKt {

    /**
     * Uses default preview prices for both amounts.
     */
    private val RebookPriceSummaryLambda1: @Composable () -> Unit = {
        RebookPriceSummary(
            totalPrice = Price.preview(),
            ticketReplacementFee = Price.preview(),
        )
    }

    internal val lambda_1: (Composer, Int) -> Unit =
        composableLambdaInstance(1933214222, false, RebookPriceSummaryLambda1) as (Composer, Int) -> Unit

    /**
     * Shows a zero total price next to a 20.0 replacement fee.
     */
    private val RebookPriceSummaryLambda2: @Composable () -> Unit = {
        RebookPriceSummary(
            totalPrice = Price.preview(price = 0.0),
            ticketReplacementFee = Price.preview(price = 20.0),
        )
    }

    internal val lambda_2: (Composer, Int) -> Unit =
        composableLambdaInstance(1272127158, false, RebookPriceSummaryLambda2) as (Composer, Int) -> Unit
}
