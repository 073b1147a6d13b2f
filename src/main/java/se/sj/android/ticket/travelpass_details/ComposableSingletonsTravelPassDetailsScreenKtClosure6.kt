/*
 * Shows the validityExpiryCallOffWarningCardMessage string as plain text inside a column slot,
 * localized through the current resources.
 */
package se.sj.android.ticket.travelpass_details

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * The column scope parameter is unused, so the output depends only on the string resource for the
 * active locale.
 */
internal object ComposableSingletonsTravelPassDetailsScreenKtClosure6 : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(
        columnScope: ColumnScope
    ) {
        Text(
            text = stringResource(
                id = R.string.ticket_travelPassDetailsScreen_validityExpiryCallOffWarningCardMessage
            )
        )
    }
}
