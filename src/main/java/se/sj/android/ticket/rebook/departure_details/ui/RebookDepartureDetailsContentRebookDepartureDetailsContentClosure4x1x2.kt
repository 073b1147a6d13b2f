/*
 * Renders one lazy-list item of the rebook departure details screen. It draws a padded column with
 * the class picker, a divider, the flexibility picker, another divider and the travel details
 * list, in that order. Picker selections go straight to the two callbacks, and the item keeps no
 * state of its own between calls.
 */
package se.sj.android.ticket.rebook.departure_details.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import se.sj.android.departure.ui.ClassOfferPicker
import se.sj.android.departure.ui.FlexibilityPicker
import se.sj.android.departure.ui.travel_details.TravelDetailsLayout
import se.sj.android.fagus.model.journey_search.ClassOffer
import se.sj.android.fagus.model.journey_search.FlexibilityOffer
import se.sj.android.ui.compose.theme.activityContentPadding

/**
 * Serves as the item content lambda: the lazy list calls invoke with its item scope, which the
 * body never reads.
 */
internal class RebookDepartureDetailsContentRebookDepartureDetailsContentClosure4x1x2(
    private val state: RebookDepartureDetailsContentState,
    private val onClassSelected: (ClassOffer) -> Unit,
    // Change flags of the enclosing composable call
    dirty: Int,
    private val onFlexibilitySelected: (FlexibilityOffer) -> Unit,
    private val withState: RebookDepartureDetailsContentState
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Column(
            modifier = Modifier.padding(activityContentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The class and flexibility pickers read from state, while the travel details further
            // down read from withState; they show matching data only when the caller passes the
            // same instance for both.
            ClassOfferPicker(state = state.classPickerState, onClassSelected = onClassSelected)
            Divider()
            FlexibilityPicker(
                state = state.flexibilityPickerState,
                onFlexibilitySelected = onFlexibilitySelected
            )
            Divider()
            // This 24 dp top padding adds to the column's content padding, which sets the travel
            // details apart from the divider above.
            TravelDetailsLayout(
                modifier = Modifier.padding(top = 24.dp),
                state = withState.travelDetailsState.itemStates
            )
        }
    }
}
