/*
 * Holds fixed composable lambdas that render parts of the ticket-cancel configuration screen with
 * preview data: the journey summary, the terms content and the passenger selection section. Each
 * nested object groups the lambdas for one composable. Each lambda is a val, so it is built once
 * when its object is first used and then reused. Callbacks are empty, so no lambda changes any
 * state.
 */
package se.sj.android.ticket.cancel.configure.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import se.sj.android.fagus.model.booking.Journey
import se.sj.android.fagus.model.shared.Flexibility
import se.sj.android.ticket.cancel.R
import se.sj.android.ticket.shared.repository.TicketPassenger
import se.sj.android.ticket.shared.repository.TicketPassengerStatus
import se.sj.android.ui.compose.theme.activityContentPadding

// Composable lambdas built from preview data

internal object ComposableSingletons {

    internal object JourneySummaryKt {

        /**
         * Two identical default preview passengers are passed. The resources come from
         * LocalContext, so this lambda only works inside a composition that provides a Context.
         */
        internal val lambda_1: @Composable () -> Unit = {
            JourneySummary(
                modifier = Modifier,
                state = JourneySummaryState(
                    journey = Journey.preview(),
                    passengers = listOf(
                        TicketPassenger.preview(),
                        TicketPassenger.preview(),
                    ),
                    resources = LocalContext.current.resources,
                ),
            )
        }
    }

    internal object CancelTicketConfigureTermsModalKt {

        /**
         * Paired with lambda_2, these differ only in isRefundable, so both variants of the terms
         * text render side by side. The reason is null, so the regular cancellation texts show.
         */
        internal val lambda_1: @Composable () -> Unit = {
            CancelTicketConfigureTermsContent(flexibility = Flexibility.FullFlex, isRefundable = true, reason = null)
        }

        /**
         * This is the non-refundable variant. It keeps FullFlex flexibility, so any difference in
         * output comes from isRefundable alone.
         */
        internal val lambda_2: @Composable () -> Unit = {
            CancelTicketConfigureTermsContent(flexibility = Flexibility.FullFlex, isRefundable = false, reason = null)
        }
    }

    internal object SelectPassengersSectionKt {

        /**
         * The ColumnScope receiver means this can only be used as content for a column-style slot,
         * not called on its own.
         */
        internal val lambda_1: @Composable ColumnScope.() -> Unit = {
            Text(text = stringResource(id = R.string.rebookAndCancel_configurationScreen_changeAppliesToAllPassengers_text))
        }

        /**
         * Shows the locked-selection info card with its default arguments.
         */
        internal val lambda_2: @Composable () -> Unit = {
            PassengerSelectionLockedInfoCard()
        }

        /**
         * The item is enabled but unselected. Because onCheckedChange ignores both arguments,
         * tapping it never changes isSelected here.
         */
        internal val lambda_3: @Composable () -> Unit = {
            SelectPassengerItem(
                modifier = Modifier.padding(activityContentPadding),
                passenger = TicketPassenger.preview(),
                enabled = true,
                isSelected = false,
                onCheckedChange = { _, _ -> },
            )
        }

        /**
         * Alex is preselected because "passenger_2" in initialSelectedPassengerIds matches his
         * passengerId. Sam has a cancelled status, and the first passenger uses the preview
         * defaults. With isLocked false, the selection is editable, but the toggle callback does
         * nothing.
         */
        internal val lambda_4: @Composable () -> Unit = {
            SelectPassengersSection(
                modifier = Modifier.padding(activityContentPadding),
                state = SelectPassengersState(
                    passengers = listOf(
                        TicketPassenger.preview(),
                        TicketPassenger.preview(
                            "Alex",
                            "Example",
                            passengerId = "passenger_2",
                        ),
                        TicketPassenger.preview(
                            "Sam",
                            "Sample",
                            passengerId = "passenger_3",
                            status = TicketPassengerStatus.previewIsCancelled,
                        ),
                    ),
                    initialSelectedPassengerIds = setOf("passenger_2"),
                    isLocked = false,
                ),
                onOnToggleSelectPassenger = { _, _ ->
                },
            )
        }
    }
}
