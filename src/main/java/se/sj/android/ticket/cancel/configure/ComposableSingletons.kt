/*
 * Holds fixed composable lambdas for the cancel ticket configure screen: two row contents that
 * show labels for the pending-changes confirm and cancel actions, and a preview that renders the
 * screen with sample data. The preview builds a UiState directly with three sample passengers. The
 * second passenger is selected and the third carries the cancelled preview status, with full
 * flexibility and a refundable ticket. It wraps this state with
 * rememberCancelTicketConfigureScreenState. Every callback passed to the screen is empty, so
 * interactions in the preview do nothing. As fields of objects, each lambda is created once and
 * shared by every use.
 */
package se.sj.android.ticket.cancel.configure

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.sj.android.fagus.model.booking.Journey
import se.sj.android.fagus.model.shared.Flexibility
import se.sj.android.ticket.cancel.R
import se.sj.android.ticket.shared.repository.TicketPassenger
import se.sj.android.ticket.shared.repository.TicketPassengerStatus

object ComposableSingletons {

    object CancelTicketConfigureScreenKt {

        /**
         * The RowScope receiver lets this fill a row-based slot; the text is the confirm-action
         * string resource.
         */
        internal val lambda_1: @Composable RowScope.() -> Unit = {
            Text(stringResource(R.string.tickets_ticketScreen_editJourney_journeyHasPendingChanges_confirmAction))
        }

        /**
         * Same shape as lambda_1, showing the cancel-action string resource instead.
         */
        internal val lambda_2: @Composable RowScope.() -> Unit = {
            Text(stringResource(R.string.tickets_ticketScreen_editJourney_journeyHasPendingChanges_cancelAction))
        }

        // Preview content with sample passengers
        internal val lambda_3: @Composable () -> Unit = {
            CancelTicketConfigureScreen(
                state =
                    rememberCancelTicketConfigureScreenState(
                        uiState =
                            CancelTicketConfigureViewModel.UiState(
                                isLoading = false,
                                exception = null,
                                fagusJourney = Journey.preview(),
                                passengers =
                                    listOf(
                                        TicketPassenger.preview(),
                                        TicketPassenger.preview(
                                            firstName = "Ole",
                                            lastName = "Bramserud",
                                            passengerId = "passenger_2",
                                        ),
                                        TicketPassenger.preview(
                                            firstName = "Herr",
                                            lastName = "Storch",
                                            passengerId = "passenger_3",
                                            status = TicketPassengerStatus.previewIsCancelled,
                                        ),
                                    ),
                                selectedPassengers = setOf("passenger_2"),
                                safeCancellationFlexibility = null,
                                refundable = true,
                                flexibility = Flexibility.FullFlex,
                                shouldDeselectPassengerOnReload = false,
                                passengerSelectionIsLocked = false,
                            ),
                    ),
                onUserDidProceed = {},
                onUserDidRetryLoadingJourney = {},
                onUserDidContinueEdit = { _, _ -> },
                onUserDidGoToCancel = {},
                onUserDidSendAnalyticsEvent = {},
                onUserDidSendUpContinuePanelAnalyticsButtons = {},
                onUserDidSendTermsViewForScreenAnalyticsEvents = {},
            )
        }
    }
}
