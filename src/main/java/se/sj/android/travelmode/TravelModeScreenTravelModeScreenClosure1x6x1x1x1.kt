/*
 * Builds one lazy list item showing a disruption banner for a journey from the disruption state
 * and callbacks captured at construction. The banner state is derived from the disruption. Rebook
 * and cancel actions exist only when the disruption's rebook or cancel flag is true, and otherwise
 * the banner gets null for that action. Both actions pass the journey identifier and booking
 * token.
 */
package se.sj.android.travelmode

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import se.sj.android.ticket.shared.repository.JourneyIdentifier
import se.sj.android.ui.compose.components.card.DisruptionInfoBanner
import se.sj.android.ui.compose.components.card.asDisruptionInfoBannerState

/**
 * Disruption banner list item, offering rebook and cancel actions when the disruption allows them.
 */
internal class TravelModeScreenTravelModeScreenClosure1x6x1x1x1(
    private val disruptionState: DisruptionState,
    private val onRebookClicked: (JourneyIdentifier, String, LocalDate, LocalDate, Boolean, Boolean) -> Unit,
    private val uiState: State<TravelModeViewModel.UiState>,
    private val onCancelClicked: (JourneyIdentifier, String, Boolean) -> Unit,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        val modifier = Modifier.padding(top = 8.dp)
        // A null disruption yields a null banner state and, below, null for both actions.
        val disruptionInfoBannerState = disruptionState.disruption?.asDisruptionInfoBannerState(
            LocalContext.current.resources,
        )
        val onRebookAction = disruptionState.disruption?.let { disruption ->
            if (disruption.rebook) {
                // The lambda reads uiState only when clicked, so it sees passenger statuses at
                // click time rather than at composition. A missing journey state, journey or
                // passenger list counts as false. For example, statuses that can be rebooked as
                // false and true give true.
                val onClickAction = {
                    // True as soon as any passenger on the journey can be rebooked
                    val anyPassengerCanBeRebooked =
                        uiState.value.journeyState?.journey?.passengers?.any { it.status.canBeRebooked } ?: false
                    onRebookClicked(
                        disruptionState.journeyIdentifier,
                        disruptionState.bookingToken,
                        disruptionState.disruption.validRebookTravelDateFrom,
                        disruptionState.disruption.validRebookTravelDateTo,
                        anyPassengerCanBeRebooked,
                        true,
                    )
                }
                onClickAction
            } else {
                null
            }
        }
        // takeIf keeps only a true cancel flag, so a false or null flag leaves onCancelAction
        // null.
        val onCancelAction = disruptionState.disruption?.cancel
            ?.takeIf { it }
            ?.let { {
                onCancelClicked(disruptionState.journeyIdentifier, disruptionState.bookingToken, true)
            } }
        DisruptionInfoBanner(
            modifier,
            disruptionInfoBannerState,
            onRebookAction,
            onCancelAction,
        )
    }
}
