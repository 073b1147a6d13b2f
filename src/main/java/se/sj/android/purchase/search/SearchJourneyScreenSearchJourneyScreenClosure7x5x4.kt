/*
 * Renders the add-traveller button in a lazy list and decides its action when the click happens.
 */
package se.sj.android.purchase.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

// Offers saved passengers first when there are any, otherwise adds a new passenger directly.
internal class SearchJourneyScreenSearchJourneyScreenClosure7x5x4(
    private val state: SearchJourneyScreenState,
    private val onAddPassenger: () -> Unit,
    private val currentVisibleBottomSheet: MutableState<SearchJourneyBottomSheet>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // savedPassengersState is read inside onClick, so the branch depends on the state object
        // captured when this instance was built.
        AddTravellerButton(
            onClick = {
                if (state.savedPassengersState.isNotEmpty) {
                    // Setting the shared sheet state replaces any sheet already shown, and
                    // onAddPassenger is not called on this path.
                    currentVisibleBottomSheet.value = SearchJourneyBottomSheet.AddSavedPassenger
                } else {
                    onAddPassenger()
                }
            },
        )
    }
}
