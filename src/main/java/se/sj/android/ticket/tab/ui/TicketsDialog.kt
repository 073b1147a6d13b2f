/*
 * Renders an error dialog for the given TicketsDialogState: a fixed third-party-booking title and
 * message for ModifyResellerJourney, or a generic error built from the exception for Other. The
 * dialog keeps no state of its own; it only reports dismissal through onDismissDialog. Two
 * previews show ErrorDialog directly with sample text.
 */
package se.sj.android.ticket.tab.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import se.sj.android.fagus.common.utils.asGenericErrorDialog
import se.sj.android.ticket.travelpass_details.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.dialog.ErrorDialog
import se.sj.android.ui.compose.components.dialog.GenericErrorDialogState

@Composable
fun TicketsDialog(
    modifier: Modifier = Modifier,
    state: TicketsDialogState,
    onDismissDialog: () -> Unit,
) {
    // TicketsDialogState is sealed, so this when must cover every subtype; adding a new case fails
    // compilation until a branch is added here.
    when (state) {
        is TicketsDialogState.ModifyResellerJourney ->
            ErrorDialog(
                modifier = modifier,
                state = GenericErrorDialogState(
                    title = stringResource(
                        R.string.tickets_ticketScreen_editJourney_isThirdPartyBooking_errorAlertTitle,
                    ),
                    text = stringResource(
                        R.string.tickets_ticketScreen_editJourney_isThirdPartyBooking_errorAlertMessage,
                    ),
                ),
                onDismissRequest = onDismissDialog,
            )

        is TicketsDialogState.Other ->
            ErrorDialog(
                modifier = modifier,
                state = state.exception.asGenericErrorDialog(
                    LocalContext.current.resources,
                ),
                onDismissRequest = onDismissDialog,
            )
    }
}

@Composable
fun TravelPassDetailsDialogModifyResellerJourneyPreview() {
    SJPreview {
        // Unlike the real ModifyResellerJourney branch, only the message is set here, so the
        // preview shows no title.
        ErrorDialog(
            state = GenericErrorDialogState(
                text = stringResource(
                    R.string.tickets_ticketScreen_editJourney_isThirdPartyBooking_errorAlertMessage,
                ),
            ),
            onDismissRequest = { },
            modifier = Modifier,
        )
    }
}

@Composable
@SJPreview
fun TravelPassDetailsDialogFallbackPreview() {
    SJPreview {
        // The Other branch is previewed with literal text, because it would otherwise need a real
        // exception.
        ErrorDialog(
            state = GenericErrorDialogState(text = "Do you develop stuff?"),
            onDismissRequest = { },
            modifier = Modifier,
        )
    }
}
