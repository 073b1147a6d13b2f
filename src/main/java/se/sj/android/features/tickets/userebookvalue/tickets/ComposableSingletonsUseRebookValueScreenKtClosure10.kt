/*
 * Holds a reusable composable lambda that renders the order ID menu label in the theme's bodyLarge
 * text style.
 */
package se.sj.android.features.tickets.userebookvalue.tickets

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.sj.android.features.tickets.userebookvalue.R

/**
 * It has no receiver, so it fits any plain composable content slot.
 */
internal val ComposableSingletonsUseRebookValueScreenKtClosure10: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.tickets_orderId_menu_label),
        style = MaterialTheme.typography.bodyLarge,
    )
}
