/*
 * Composable content that shows a passenger's travel-pass section for the given selected pass.
 * While the passenger state is loading, the section is covered by a shimmering placeholder and
 * editing is turned off. Once loading ends, the placeholder goes away and the section becomes
 * editable, listing the passenger's available passes.
 */
package se.sj.android.purchase.search.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.material.shimmer

import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.ui.compose.theme.shimmer

internal class PassengerItemPassengerItemClosure3x1x2(
    private val state: PassengerItemState,
    private val onSelectTravelPass: (TravelPassInstance?) -> Unit
) : @Composable (TravelPassInstance?) -> Unit {

    @Composable
    override fun invoke(travelPass: TravelPassInstance?) {
        TravelPassSection(
            modifier = Modifier
                .padding(16.dp)
                .placeholder(
                    visible = state.isLoading,
                    color = MaterialTheme.colorScheme.shimmer,
                    highlight = PlaceholderHighlight.shimmer()),
            selectedTravelPass = travelPass,
            availableTravelPasses = state.availableTravelPasses,
            isEditable = !state.isLoading,
            onSelectTravelPass = onSelectTravelPass)
    }
}
