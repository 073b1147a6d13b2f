/*
 * Holds a row-content lambda rendering the general close action label in headlineSmall style.
 */
package se.sj.android.features.tickets.userebookvalue.tickets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.sj.android.features.tickets.userebookvalue.R

/**
 * Same text and style as ComposableSingletonsUseRebookValueScreenKtClosure12, but a separate
 * value, so either can change without affecting the other.
 */
internal val ComposableSingletonsUseRebookValueScreenKtClosure14: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.general_close_action),
        style = MaterialTheme.typography.headlineSmall,
    )
}
