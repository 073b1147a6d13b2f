/*
 * Holds a composable lambda that renders the missing-rebook-value title string in the theme's
 * headlineSmall style.
 */
package se.sj.android.features.tickets.userebookvalue.tickets

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.sj.android.features.tickets.userebookvalue.R

/**
 * Pairs with the bodyLarge description in ComposableSingletonsUseRebookValueScreenKtClosure3 to
 * form a heading and body.
 */
internal val ComposableSingletonsUseRebookValueScreenKtClosure2: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.rebook_value_missing_title),
        style = MaterialTheme.typography.headlineSmall,
    )
}
