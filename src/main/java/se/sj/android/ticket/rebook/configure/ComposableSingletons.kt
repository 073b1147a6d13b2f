/*
 * Builds a fixed sample RebookTicketConfigureScreenState and renders RebookTicketConfigureScreen
 * with no-op callbacks, so the screen shows in the IDE preview in the Swedish locale with system
 * UI. The state mixes named and positional arguments. The trailing positional values depend on the
 * constructor's parameter order after flexibility. Header resources come from LocalContext, so
 * this function must run inside a composition.
 */
package se.sj.android.ticket.rebook.configure

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import se.sj.android.fagus.model.shared.Flexibility
import se.sj.android.ticket.rebook.configure.ui.RebookTicketConfigureTermsModalState
import se.sj.android.ticket.rebook.configure.ui.SelectPassengersState
import se.sj.android.ticket.rebook.configure.ui.TicketHeaderState
import se.sj.android.ticket.shared.repository.TicketPassenger
import se.sj.android.ticket.shared.repository.TrafficInfoAdjustedJourney

@Suppress("LongMethod")
@SuppressLint("LocalContextResourcesRead")
@Composable
@Preview(
    showBackground = true,
    showSystemUi = true,
    locale = "sv",
)
fun RebookTicketConfigureScreenPreview() {
    val flexibility = Flexibility.FullFlex
    // Only passenger_2 is selected, and other passengers cannot be toggled, so the preview shows a
    // fixed partial selection.
    val screenState = RebookTicketConfigureScreenState(
        isOpenRebookTicketInProgress = false,
        eventScreenState = null,
        headerState = TicketHeaderState(
            journey = TrafficInfoAdjustedJourney.preview(),
            trafficInfoState = listOf(TicketPassenger.preview()),
            resources = LocalContext.current.resources,
        ),
        selectPassengersState = SelectPassengersState(
            ticketPassengers = listOf(
                TicketPassenger.preview(),
                TicketPassenger.preview(
                    givenName = "Sven",
                    familyName = "Exempelsson",
                    customerId = "passenger_2",
                ),
            ),
            selectedCustomerIds = setOf("passenger_2"),
            isOtherPassengersSelectable = false,
            isModal = false,
        ),
        termsState = RebookTicketConfigureTermsModalState.mockedState(),
        isModalDisplayed = false,
        flexibility = flexibility,
        null,
        false,
        false,
        null,
        false,
    )

    // Eight lambdas fill the callback parameters by position. The fifth takes two arguments, and
    // none of them does anything.
    RebookTicketConfigureScreen(
        screenState,
        { },
        { },
        { },
        { },
        { _, _ -> },
        { },
        { },
    )
}
