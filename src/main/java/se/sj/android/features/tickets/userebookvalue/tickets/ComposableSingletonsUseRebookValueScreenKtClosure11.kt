/*
 * Holds a row-content lambda that renders the general copy action label in the theme's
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
 * The RowScope receiver matches slots such as Material 3 button content, which arrange their
 * children in a row.
 */
internal val ComposableSingletonsUseRebookValueScreenKtClosure11: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.general_copy_action),
        style = MaterialTheme.typography.headlineSmall,
    )
}
