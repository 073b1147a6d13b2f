/*
 * Draws the continue action at the bottom of the rebooking departure-details screen as one
 * full-width primary button. The caller holds the state: it supplies whether the button is enabled
 * and what happens on click.
 */
package se.sj.android.ticket.rebook.departure_details.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.sj.android.ticket.rebook.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton

@Composable
fun DepartureDetailsNavigationAction(
    modifier: Modifier = Modifier,
    isEnabled: Boolean,
    onClick: () -> Unit,
) {
    // The 4.dp spacing only matters if more children are added, because the column holds a single
    // button.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // The enabled flag passes straight through from isEnabled, so the caller decides when
        // continuing is allowed.
        SJPrimaryActionButton(
            onClick = onClick,
            modifier = Modifier.padding(top = 4.dp),
            enabled = isEnabled,
            text = stringResource(R.string.tickets_reboookTicket_departure_details_continue_action),
        )
    }
}

/**
 * The preview shows only the enabled state, with a click handler that does nothing.
 */
@Preview
@Composable
private fun NavigationActionPreview() = SJPreview {
    DepartureDetailsNavigationAction(
        isEnabled = true,
        onClick = {},
    )
}
