/*
 * Holds three composable lambdas created once through composableLambdaInstance and reused across
 * compositions. The first shows a Text with the cancelled-departure string resource. The second
 * shows a SegmentCancelledActionCard with 16 dp padding on all sides and a no-op refund callback.
 * The body of the third comes from segmentInfoCardLambda3().
 */
package se.sj.android.ticket.shared.ui.ticket.segment

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.sj.android.ticket.shared.R

@Suppress("ktlint:standard:backing-property-naming")
internal object `ComposableSingletons$SegmentInfoCardKt` {
    internal val `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(1172195860, false) { it: Composer, changed: Int ->
        // Skip when the composer reports nothing has changed
        if (changed and 0b1011 != 0b0010 || !it.skipping) {
            Text(text = stringResource(id = R.string.tickets_ticketScreen_trafficInfoCard_cancelledDepartureText))
        } else {
            it.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>
    internal val `lambda-2`: Function2<Composer, Int, Unit> = composableLambdaInstance(-547075677, false) { it: Composer, changed: Int ->
        if (changed and 0b1011 != 0b0010 || !it.skipping) {
            SegmentCancelledActionCard(
                modifier = Modifier.padding(all = 16.dp),
                onRefund = {},
            )
        } else {
            it.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>
    /**
     * Unlike the first two, this body is not written inline but supplied by
     * segmentInfoCardLambda3(), still with its own key and tracked = false.
     */
    internal val `lambda-3`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1476295040, false, segmentInfoCardLambda3()) as Function2<Composer, Int, Unit>
}
