/*
 * Shows the localized message of the validity expiry warning card as plain text inside a column
 * slot.
 */
package se.sj.android.ticket.travelpass_details

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Takes no data, since the text comes only from string resources and so follows the device locale.
 */
internal object ComposableSingletonsTravelPassDetailsScreenKtClosure4 : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(
        columnScope: ColumnScope
    ) {
        Text(
            text = stringResource(
                id = R.string.ticket_travelPassDetailsScreen_validityExpiryWarningCardMessage
            )
        )
    }
}
