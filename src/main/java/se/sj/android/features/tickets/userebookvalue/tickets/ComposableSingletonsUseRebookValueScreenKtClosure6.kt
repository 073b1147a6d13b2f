/*
 * Holds a composable lambda that shows FetchTicketsButton inset by 16 dp on every side.
 */
package se.sj.android.features.tickets.userebookvalue.tickets

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Only the modifier is passed, so all other arguments keep their defaults.
 */
internal val ComposableSingletonsUseRebookValueScreenKtClosure6: @Composable () -> Unit = {
    FetchTicketsButton(
        modifier = Modifier.padding(16.dp),
    )
}
