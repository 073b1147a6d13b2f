/*
 * Shows the post-purchase confirmation: the booking number and customer email, one ticket card per
 * journey, and a done action at the bottom. The outer column fills the screen below the status
 * bar. The inner column scrolls and takes all space left over, so the actions stay pinned and
 * visible however many tickets there are. The screen holds no state of its own; the done callback
 * is passed straight through, and two light/dark previews render it with sample bookings.
 */
package se.sj.android.purchase.confirmation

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
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.fagus.model.booking.Customer
import se.sj.android.fagus.model.booking.Journey
import se.sj.android.purchase.confirmation.ui.BookingDetails
import se.sj.android.purchase.confirmation.ui.ConfirmationActions
import se.sj.android.purchase.confirmation.ui.ConfirmationTicket
import se.sj.android.purchase.confirmation.ui.asConfirmationTicketState
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.theme.activityContentPadding

@Composable
fun PurchaseConfirmationScreen(
    booking: Booking,
    onDoneClick: () -> Unit,
) {
    Surface {
        // Center arrangement only affects leftover space; the weighted inner column normally
        // absorbs it.
        Column(
            modifier = Modifier
                .statusBarsPadding()
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // weight(1f) gives this column the height not used by the actions, and
            // wrapContentHeight centers short content vertically in that space. When the content
            // is taller than that space, the scroll takes over instead.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .weight(1f)
                    .padding(activityContentPadding)
                    .wrapContentHeight(Alignment.CenterVertically),
                verticalArrangement = Arrangement.spacedBy(activityContentPadding),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A booking without a customer passes a null email here.
                BookingDetails(
                    modifier = Modifier.padding(vertical = 48.dp),
                    bookingNumber = booking.bookingNumber,
                    email = booking.customer?.email,
                )
                // An empty journeys list renders only the booking details.
                booking.journeys.forEach {
                    ConfirmationTicket(
                        modifier = Modifier.fillMaxWidth(),
                        state = it.asConfirmationTicketState(),
                        passengers = booking.passengers,
                    )
                }
            }
            // Sits outside the scrolling column. navigationBarsPadding keeps it above the system
            // navigation bar.
            ConfirmationActions(
                modifier = Modifier
                    .padding(activityContentPadding)
                    .navigationBarsPadding(),
                onDone = onDoneClick,
            )
        }
    }
}

@PreviewLightDark
@Composable
private fun PurchaseConfirmationScreenPreview() {
    SJPreview {
        PurchaseConfirmationScreen(
            booking = Booking.preview().copy(
                bookingNumber = "53RA355",
                customer = Customer.preview(),
                journeys = listOf(Journey.preview()),
            ),
            onDoneClick = {},
        )
    }
}

/**
 * Preview with two journeys, used to check how several tickets stack and scroll.
 */
@PreviewLightDark
@Composable
private fun PurchaseConfirmationScreenMultipleTicketsPreview() {
    SJPreview {
        // Uses the journeys from Booking.preview() unchanged, unlike the single-journey preview
        // above.
        PurchaseConfirmationScreen(
            booking = Booking.preview().copy(
                bookingNumber = "53RA355",
                customer = Customer.preview(),
            ),
            onDoneClick = {},
        )
    }
}
