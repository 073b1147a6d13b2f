/*
 * Shows the rebook confirmation content for a given state. While the state is loading it shows
 * only a loading indicator. Otherwise it shows a full-screen column with the booking details and
 * the rebooked ticket in a scrollable area, above a done button that calls onFinish. The class is
 * a composable function object that keeps the finish callback and is invoked with each state.
 */
package se.sj.android.ticket.rebook.confirmation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.sj.android.purchase.common.ui.LoadingState
import se.sj.android.ticket.rebook.R
import se.sj.android.ticket.cancel.confirmation.ui.BookingDetails
import se.sj.android.ticket.rebook.confirmation.ui.RebookedTicket
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.theme.activityContentPadding

internal class RebookConfirmationScreenRebookTicketConfirmationContentClosure1x1(
    private val onFinish: () -> Unit,
    // Change flags of the creating composable.
    dirty: Int,
) : @Composable (RebookConfirmationContentState) -> Unit {
    @Composable
    override operator fun invoke(
        state: RebookConfirmationContentState,
    ) {
        // Loading takes precedence over everything else, so the done button is hidden until
        // loading ends.
        if (state.isLoading) {
            LoadingState()
        } else {
            Column(
                modifier = Modifier.statusBarsPadding().fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // weight(1f) gives this column all the height left after the button, which keeps
                // the button at the bottom. verticalScroll lets long content scroll, and
                // wrapContentHeight centres short content vertically.
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState()).weight(1f)
                        .padding(activityContentPadding)
                        .wrapContentHeight(Alignment.CenterVertically),
                    verticalArrangement = Arrangement.spacedBy(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Read once into a local so the null check and the call use the same value.
                    val conBookingDetailsState = state.bookingDetailsState
                    if (conBookingDetailsState != null) {
                        // The 48dp top padding pushes the details down from the top of the
                        // content.
                        BookingDetails(
                            modifier = Modifier.padding(
                                start = 0.dp,
                                top = 48.dp,
                                end = 0.dp,
                                bottom = 0.dp,
                            ),
                            state = conBookingDetailsState,
                        )
                    }
                    val conTicketState = state.ticketState
                    // Either section may be null; if both are, the scroll area is empty and only
                    // the button shows.
                    if (conTicketState != null) {
                        RebookedTicket(
                            modifier = Modifier.fillMaxWidth(),
                            state = conTicketState,
                        )
                    }
                }
                // The button sits outside the scroll area and is padded above the navigation bar,
                // so it stays reachable however long the content is.
                SJPrimaryActionButton(
                    onClick = this@RebookConfirmationScreenRebookTicketConfirmationContentClosure1x1.onFinish,
                    modifier = Modifier.padding(activityContentPadding).navigationBarsPadding(),
                    text = stringResource(R.string.tickets_rebookTicket_done_action),
                )
            }
        }
    }
}
