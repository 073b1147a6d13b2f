/*
 * Holds one shared composable lambda that shows RouteHeader for a fixed route from
 * Station.Stockholm to Station.Gothenburg, padded 16.dp, with null as its third argument.
 */
package se.sj.android.purchase.common.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.shared.Route
import se.sj.android.fagus.model.shared.Station

internal object `ComposableSingletons$RouteHeaderKt` {
    internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(1715049357, false, { composer: Composer, changed: Int ->
        // Recompose unless nothing changed and the composer may skip
        if ((changed and 11) != 2 || !composer.skipping) {
            // For changed = 0, 0 and 11 is 0, not 2, so the header is drawn even while skipping.
            RouteHeader(Modifier.padding(16.dp), Route(Station.Stockholm, Station.Gothenburg), null, composer, 70, 4)
        } else {
            composer.skipToGroupEnd()
        }
    }) as Function2<Composer, Int, Unit>
}
