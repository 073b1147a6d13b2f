/*
 * Holds a lambda that shows FetchSeatMapErrorState filling all available space, inset by 16.dp,
 * with an empty lambda as its callback.
 */
package se.sj.android.purchase.pick_seat

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val ComposableSingletonsSeatMapPaneKtClosure4: @Composable () -> Unit =
    {
        FetchSeatMapErrorState(Modifier.fillMaxSize().padding(16.dp), {})
    }
