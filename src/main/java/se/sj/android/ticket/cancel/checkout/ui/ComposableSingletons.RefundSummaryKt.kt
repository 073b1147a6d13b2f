/*
 * Builds five composable lambdas that each draw RefundSummary with the same padding but a
 * different TotalPrice, made from a money Price and a PointPrice. Together they cover both parts
 * present, each part set to null in turn, a zero point amount, and both amounts zero. This lets
 * the way the summary treats these combinations be compared side by side.
 */
package se.sj.android.ticket.cancel.checkout.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import se.sj.android.fagus.model.shared.PointPrice
import se.sj.android.fagus.model.shared.Price
import se.sj.android.fagus.model.shared.TotalPrice
import se.sj.android.ui.compose.theme.activityContentPadding

/**
 * Composable lambdas holding preview content.
 */
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$RefundSummaryKt` {
    /**
     * Baseline case: 100 in money and 10 in points, with both parts present.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(840079474, false) @Composable {
        RefundSummary(
            Modifier.padding(activityContentPadding),
            TotalPrice.preview(Price(amount = 100.0), PointPrice(amount = 10.0))
        )
    } as Function2<Composer, Int, Unit>
    /**
     * The money part is null, so only the 10 points remain.
     */
    internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(-68279051, false) @Composable {
        RefundSummary(
            Modifier.padding(activityContentPadding),
            TotalPrice.preview(null, PointPrice(amount = 10.0))
        )
    } as Function2<Composer, Int, Unit>
    /**
     * The points part is null, so only the 100 in money remains.
     */
    internal val lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(-1603263858, false) @Composable {
        RefundSummary(
            Modifier.padding(activityContentPadding),
            TotalPrice.preview(Price(amount = 100.0), null)
        )
    } as Function2<Composer, Int, Unit>
    /**
     * Points are present but zero, which differs from the null case above.
     */
    internal val lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(443472061, false) @Composable {
        RefundSummary(
            Modifier.padding(activityContentPadding),
            TotalPrice.preview(Price(amount = 100.0), PointPrice(amount = 0.0))
        )
    } as Function2<Composer, Int, Unit>
    /**
     * Both parts are present, but each amount is zero.
     */
    internal val lambda_5: Function2<Composer, Int, Unit> = composableLambdaInstance(-2002397754, false) @Composable {
        RefundSummary(
            Modifier.padding(activityContentPadding),
            TotalPrice.preview(Price(amount = 0.0), PointPrice(amount = 0.0))
        )
    } as Function2<Composer, Int, Unit>
}
