/*
 * Holds a composable lambda that renders the missing-rebook-value description string in the
 * theme's bodyLarge style.
 */
package se.sj.android.features.tickets.userebookvalue.tickets

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.sj.android.features.tickets.userebookvalue.R

/**
 * Its body-sized text sits below the headlineSmall title from
 * ComposableSingletonsUseRebookValueScreenKtClosure2.
 */
internal val ComposableSingletonsUseRebookValueScreenKtClosure3: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.rebook_value_missing_description),
        style = MaterialTheme.typography.bodyLarge,
    )
}
