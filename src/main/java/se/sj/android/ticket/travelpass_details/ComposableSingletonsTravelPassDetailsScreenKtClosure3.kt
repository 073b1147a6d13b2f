/*
 * Renders the localized title of the useful-information section as a heading, for use as content
 * placed inside a column.
 */
package se.sj.android.ticket.travelpass_details

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.sj.android.ui.compose.components.text.HeadingText

/**
 * The column scope is accepted only to match the slot's function type and is not used.
 */
internal object ComposableSingletonsTravelPassDetailsScreenKtClosure3 : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(
        columnScope: ColumnScope
    ) {
        HeadingText(
            text = stringResource(
                id = R.string.ticket_travelPassDetailsScreen_usefulInfoSectionTitle
            )
        )
    }
}
