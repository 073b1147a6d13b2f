/*
 * Shows the localized title of the validity expiry warning card as a heading, for use as content
 * inside a column.
 */
package se.sj.android.ticket.travelpass_details

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.sj.android.ui.compose.components.text.HeadingText

/**
 * Holds no state, so one shared instance can be handed to every caller that needs this title; the
 * column scope is ignored.
 */
internal object ComposableSingletonsTravelPassDetailsScreenKtClosure5 : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(
        columnScope: ColumnScope
    ) {
        HeadingText(
            text = stringResource(
                id = R.string.ticket_travelPassDetailsScreen_validityExpiryWarningCardTitle
            )
        )
    }
}
