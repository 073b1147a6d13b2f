/*
 * Holds a RowScope lambda that shows the seat map error state's action label, looked up from
 * string resources on each composition.
 */
package se.sj.android.purchase.pick_seat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal val ComposableSingletonsSeatMapPaneKtClosure3: @Composable RowScope.() -> Unit =
    {
        Text(stringResource(R.string.purchase_placementSelectionScreen_seatmap_errorState_action))
    }
