/*
 * Renders the rebooking departure-details screen as a lazy scaffold driven by a state object and
 * the callbacks passed in. The toolbar title comes from the journey direction. An error dialog is
 * laid over the list only while the state holds one. A bottom action adds the departure and moves
 * to the overview. The list shows a departure summary, then an item that receives the class and
 * flexibility selection callbacks.
 */
package se.sj.android.ticket.rebook.departure_details.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.sj.android.departure.ui.DepartureSummary
import se.sj.android.fagus.model.journey_search.ClassOffer
import se.sj.android.fagus.model.journey_search.FlexibilityOffer
import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.ticket.rebook.R
import se.sj.android.ui.compose.components.dialog.ErrorDialog
import se.sj.android.ui.compose.components.scaffold.BackNavigationAction
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.SJLazyScaffold

/**
 * Holds no state of its own, so each recomposition redraws from the given state, and every user
 * action leaves only through the callbacks.
 */
@Composable
internal fun RebookDepartureDetailsContent(
    state: RebookDepartureDetailsContentState,
    onClassSelected: (ClassOffer) -> Unit,
    onFlexibilitySelected: (FlexibilityOffer) -> Unit,
    onNavigateUp: () -> Unit,
    addDepartureAndNavigateToOverview: () -> Unit,
    onDismissErrorDialog: () -> Unit,
) {
    // The single isLoading flag both drives the scaffold's loading display and disables the bottom
    // action, so the departure cannot be added while data is still loading.
    SJLazyScaffold(
        isLoading = state.isLoading,
        contentPadding = PaddingValues(0.dp),
        scaffoldToolbar = {
            CollapsingToolbar(
                title = stringResource(state.direction.getNameRes()),
                navigationIcon = {
                    BackNavigationAction(
                        onNavigateUp = onNavigateUp,
                    )
                },
            )
        },
        overlayContent = { contentPadding ->
            state.errorDialog?.let { errorDialog ->
                ErrorDialog(
                    errorDialog = errorDialog,
                    onDismissErrorDialog = onDismissErrorDialog,
                    modifier = Modifier.padding(contentPadding),
                )
            }
        },
        bottomContent = { contentPadding ->
            DepartureDetailsNavigationAction(
                isEnabled = !state.isLoading,
                onClick = addDepartureAndNavigateToOverview,
                modifier = Modifier.padding(contentPadding),
            )
        },
        content = {
            item {
                // Shown as the first list item, stretched to the full width, above the selection
                // item.
                DepartureSummary(
                    departureState = state.summaryState,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            item(
                content = RebookDepartureDetailsContentRebookDepartureDetailsContentClosure4x1x2(
                    state,
                    onClassSelected,
                    onFlexibilitySelected,
                    state,
                ),
            )
        },
    )
}

/**
 * Maps the journey direction to the toolbar title resource. The when covers both enum values with
 * no else branch, so a new direction fails to compile until it gets a title here.
 */
@StringRes
private fun SearchJourneyDirection.getNameRes(): Int {
    return when (this) {
        SearchJourneyDirection.INBOUND -> R.string.tickets_reboookTicket_departure_details_inbound
        SearchJourneyDirection.OUTBOUND -> R.string.tickets_reboookTicket_departure_details_title_outbound
    }
}
