/*
 * Holds one cached composable lambda that draws CancelTicketConfirmationScreen with hand-built
 * sample data. The sample UiState is not loading and has no error and no disruption. It is wrapped
 * by rememberCancelTicketConfirmationState, so no view model or repository is involved. The
 * cancelled ticket has two journey segments with different product family codes and two
 * passengers, so the screen shows a cancellation for several passengers with mixed flexibility.
 */
package se.sj.android.ticket.cancel.confirmation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

import se.sj.android.fagus.model.shared.ProductFamily
import se.sj.android.ticket.cancel.checkout.repository.CancelledTicket
import se.sj.android.ticket.shared.repository.JourneyTicket
import se.sj.android.ticket.shared.repository.TicketPassenger
import se.sj.android.ticket.shared.repository.TicketPassengerStatus
import se.sj.android.ticket.shared.repository.TrafficInfoAdjustedJourney
import se.sj.android.ticket.shared.repository.TrafficInfoAdjustedSegment

@Suppress("ktlint:standard:backing-property-naming", "ktlint:standard:enum-entry-name-case")
internal object `ComposableSingletons$CancelTicketConfirmationScreenKt` {
    internal val lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1197617701, false, @Composable {
            CancelTicketConfirmationScreen(
                state = rememberCancelTicketConfirmationState(
                    uiState = CancelTicketConfirmationViewModel.UiState(
                        isLoading = false,
                        exception = null,
                        cancelledTicket = CancelledTicket.preview(
                            journeyTicket = JourneyTicket.preview(
                                journey = TrafficInfoAdjustedJourney.preview().copy(
                                    segments = listOf(
                                        TrafficInfoAdjustedSegment.preview().copy(
                                            productFamily = ProductFamily.preview().copy(
                                                code = "FULLFLEX",
                                            ),
                                        ),
                                        TrafficInfoAdjustedSegment.preview().copy(
                                            productFamily = ProductFamily.preview().copy(
                                                code = "NOFLEX",
                                            ),
                                        ),
                                    ),
                                ),
                                passengers = listOf(
                                    TicketPassenger.preview(
                                        firstName = "Stig Helmer",
                                        lastName = "Olsson",
                                        status = TicketPassengerStatus.previewIsCancelled,
                                    ),
                                    TicketPassenger.preview(
                                        firstName = "Ole",
                                        lastName = "Bramserud",
                                        status = TicketPassengerStatus.previewIsCancelled,
                                    ),
                                ),
                            ),
                        ),
                        refundState = CancelTicketConfirmationViewModel.RefundState.preview(),
                        hasDisruption = false,
                    ),
                ),
                onDismiss = {},
            )
        }) as Function2<Composer, Int, Unit>

}
