/*
 * Renders the validity section as one lazy list item: a top-aligned column holding the validity
 * date, up to two optional info cards and a closing divider. Every value comes from the
 * TravelPassContentState captured at construction.
 */
package se.sj.android.ticket.travelpass_details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

internal class TravelPassDetailsDestinationTravelPassDetailsScreenClosure1x2x5(
    private val state: TravelPassContentState,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(item: LazyItemScope) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A null date string is shown as empty text, so the validity row is always composed.
            TravelPassValidity(
                validityDateString = state.travelPassValidityDateString ?: "",
            )
            // The two flags are checked independently, so both cards can appear together, with the
            // will-expire card first.
            if (state.shouldShowWillExpireInfo) {
                TravelPassValidityWarningInfoCard(
                    modifier = Modifier.padding(top = 16.dp),
                    validityInfoTitle =
                    stringResource(R.string.travelpass_travelPassDetailsScreen_validityInfoTitle_format_label),
                )
            }
            if (state.shouldShowWillBeRemovedInfo) {
                TravelPassExpiredInfoCard(
                    modifier = Modifier.padding(top = 16.dp),
                    travelPassExpiredInfoTitle = state.travelPassExpiredInfoTitle ?: "",
                    travelPassExpiredInfoText = state.travelPassExpiredInfoText,
                )
            }
            // The divider is always added and keeps its 16 dp top padding even when neither card
            // is shown.
            Divider(Modifier.padding(top = 16.dp))
        }
    }
}
