/*
 * Builds one composable lambda that draws JourneySummary from the preview Journey, inset by 8 dp
 * of padding.
 */
package se.sj.android.ticket.cancel.checkout.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.booking.Journey

/**
 * Composable lambdas holding preview content.
 */
internal object `ComposableSingletons$JourneySummaryKt` {
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(-1988139696, false) @Composable {
        // The Journey is converted with asSummaryState first, because JourneySummary is given that
        // summary state rather than the Journey itself.
        JourneySummary(
            Modifier.padding(8.dp),
            Journey.preview().asSummaryState()
        )
    } as Function2<Composer, Int, Unit>
}
