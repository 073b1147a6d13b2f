/*
 * Supplies the peek view slot of the travel mode scaffold as a composable function object built
 * from values captured at construction. Each call reads the peek view state, and when one is
 * present it wraps PeekView in the scope's PeekViewContainer. The container's top padding grows
 * with expansion progress, and its height changes are reported through onPeekViewSizeChanged. A
 * click toggles travel mode and logs an analytics event carrying the current expanded flag. While
 * the state is null, nothing is drawn.
 */
package se.sj.android.travelmode

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import se.sj.android.fagus.analytics.logging.Analytics
import se.sj.android.peek.PeekView
import se.sj.android.peek.R
import se.sj.android.ticket.shared.repository.JourneyIdentifier

/**
 * Peek view part of the travel mode scaffold; shown only while a peek view state is available.
 */
internal class TravelModeScreenTravelModeScreenClosure1x5(
    private val uiState: State<TravelModeViewModel.UiState>,
    private val density: Density,
    private val travelModeExpandedProgress: Float,
    private val onPeekViewSizeChanged: (Density, Int) -> Unit,
    private val topWindowInset: State<Float>,
    private val peekViewNavigationAction: @Composable () -> Unit,
    private val onShowValidateTicket: (JourneyIdentifier) -> Unit,
    private val onToggleTravelMode: () -> Unit,
    private val analytics: Analytics?,
    private val isTravelModeExpanded: State<Boolean>,
) : @Composable (TravelModeScaffoldScope, Modifier) -> Unit {

    @Composable
    override fun invoke(scope: TravelModeScaffoldScope, modifier: Modifier) {
        // Reading through uiState.value makes this slot recompose whenever the peek view state
        // appears, disappears or changes.
        val peekViewState = uiState.value.peekViewState
        if (peekViewState != null) {
            // The top padding is the window inset plus 8 dp, scaled by expansion progress. For
            // example, an inset of 24 dp at progress 0.5 gives (24 + 8) * 0.5 = 16 dp, and
            // progress 0 gives none. Heights are reported in pixels together with density so the
            // receiver can convert them.
            scope.PeekViewContainer(
                modifier
                    .padding(
                        top = (with(density) { topWindowInset.value.toDp() } + 8.dp) * travelModeExpandedProgress,
                    )
                    .onSizeChanged { size -> onPeekViewSizeChanged(density, size.height) },
                travelModeExpandedProgress,
            ) {
                // Only progress of exactly 0 is announced as collapsed. Any partial progress, such
                // as 0.1, is announced as expanded.
                val peekViewExpandedStateVoiceLabel = if (travelModeExpandedProgress == 0f) {
                    stringResource(R.string.itm_travelModePeekViewCollapsed_voice)
                } else {
                    stringResource(R.string.itm_travelModePeekViewExpanded_voice)
                }
                PeekView(
                    Modifier
                        .semantics { stateDescription = peekViewExpandedStateVoiceLabel }
                        .clickable {
                            onToggleTravelMode()
                            // When analytics is null the event is skipped, but the toggle has
                            // already run.
                            analytics?.logEvent(
                                "travelMode_peekView_peekViewClicked",
                                bundleOf("is_travel_mode_expanded" to isTravelModeExpanded.value),
                            )
                        },
                    peekViewNavigationAction,
                    peekViewState,
                    onShowValidateTicket,
                )
            }
        }
    }
}
