/*
 * Holds one composable lambda instance, created once under a fixed key, that a lazy list can use
 * as an item; when it runs, it draws EmptyState with 64dp of vertical padding.
 */
package se.sj.android.purchase.travel_pass.select

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("ktlint:standard:property-naming", "ktlint:standard:class-naming")
internal object `ComposableSingletons$SelectTravelPassScreenKt` {

    // Empty-state list item shown when there are no travel passes
    @Suppress("ktlint:standard:function-naming", "UNCHECKED_CAST")
    internal val `lambda-1`: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(-188985245, false) { lazyItemScope: LazyItemScope, composer: Composer, changed1: Int ->
            if ((changed1 and 0b0101_0001) == 0b0001_0000 && composer.skipping) {
                // Recomposition is skipped only when the masked change bits equal 0b0001_0000 and
                // the composer allows skipping, so the UI drawn earlier stays in place.
                composer.skipToGroupEnd()
            } else {
                EmptyState(Modifier.padding(vertical = 64.dp), composer, 6, 0)
            }
        } as Function3<LazyItemScope, Composer, Int, Unit>
}
