/*
 * Holds a row-content lambda that renders the general close action label in the theme's
 * headlineSmall style.
 */
package se.sj.android.features.tickets.userebookvalue.tickets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.sj.android.features.tickets.userebookvalue.R

/**
 * Being a RowScope extension, it can be passed directly as content to row-based slots like button
 * bodies.
 */
internal val ComposableSingletonsUseRebookValueScreenKtClosure12: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.general_close_action),
        style = MaterialTheme.typography.headlineSmall,
    )
}
