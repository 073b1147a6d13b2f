/*
 * Row content that shows a fixed heading followed by a down-arrow icon; the RowScope is not used,
 * so the enclosing row alone decides placement.
 */
package se.sj.android.seatmap2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsSeatMapDebugActivityKtClosure2 : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(
        scope: RowScope,
    ) {
        // The heading is hard-coded rather than loaded from resources, so it does not follow the
        // locale.
        Text(
            text = "Information om din plats",
        )
        Icon(
            imageVector = Icons.Filled.KeyboardArrowDown,
            contentDescription = "",
        )
    }
}
