/*
 * Renders the return-trip placeholder as a lazy list item and passes the captured onPickReturnTrip
 * callback through unchanged; the LazyItemScope receiver is unused.
 */
package se.sj.android.purchase.overview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import se.sj.android.purchase.overview.ui.ReturnTripPlaceholder

internal class OverviewScreenOverviewScreenClosure7x3(
    private val onPickReturnTrip: () -> Unit,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(item: LazyItemScope) {
        ReturnTripPlaceholder(
            onPickReturnTrip = onPickReturnTrip
        )
    }
}
