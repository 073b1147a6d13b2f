/*
 * Holds a receiver-less composable lambda that renders the order ID menu label, styled as
 * headlineSmall instead of bodyLarge.
 */
package se.sj.android.features.tickets.userebookvalue.tickets

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.sj.android.features.tickets.userebookvalue.R

/**
 * Same string as ComposableSingletonsUseRebookValueScreenKtClosure10; only the typography differs.
 */
internal val ComposableSingletonsUseRebookValueScreenKtClosure13: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.tickets_orderId_menu_label),
        style = MaterialTheme.typography.headlineSmall,
    )
}
