/*
 * Builds one composable lambda when the object is first used. The lambda draws
 * CancelBookingSummary from the preview Journey and TotalPrice, inside 16 dp of padding.
 */
package se.sj.android.ticket.cancel.checkout.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.booking.Journey
import se.sj.android.fagus.model.shared.TotalPrice

/**
 * Composable lambdas holding preview content.
 */
internal object `ComposableSingletons$CancelBookingSummaryKt` {
    /**
     * The cast gives the lambda the plain Composer-and-Int call shape, so callers need not know
     * its lambda type, and the suppression silences the generic cast warning.
     */
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(1756304816, false) @Composable {
        CancelBookingSummary(
            Modifier.padding(16.dp),
            Journey.preview(),
            TotalPrice.preview()
        )
    } as Function2<Composer, Int, Unit>
}
