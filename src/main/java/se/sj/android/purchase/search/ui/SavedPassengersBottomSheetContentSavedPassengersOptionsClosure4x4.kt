/*
 * Builds the content of a dropdown menu in the saved-passengers sheet: an add item and a remove
 * item separated by a divider. Both items get the shared delete-mode and menu-expanded
 * MutableStates, and their click handlers receive these states so they can change them. Reading
 * isInDeleteMode.value during composition makes the items recompose whenever delete mode flips.
 */
package se.sj.android.purchase.search.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.search.R

internal class SavedPassengersBottomSheetContentSavedPassengersOptionsClosure4x4(private val isInDeleteMode: MutableState<Boolean>, private val isDropDownExpanded: MutableState<Boolean>, private val dirty2: Int, private val signedInPassenger: Passenger?, private val selectedIds: List<String>, private val onSelect: (Passenger) -> Unit) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(dropdownMenuScope: ColumnScope) {
        // Add is enabled only outside delete mode, and Remove only inside it, so exactly one of
        // the two items is clickable at any time.
        DropDownItem(
            enabled = !isInDeleteMode.value,
            text = stringResource(id = R.string.purchase_searchConfigurationScreen_savedTravellerSheet_menuAdd),
            onClick = remember(isDropDownExpanded, isInDeleteMode) {
                SavedPassengersBottomSheetContentSavedPassengersOptionsClosure4x4x1x1(
                    isDropDownExpanded,
                    isInDeleteMode
                )
            }
        )

        Divider()

        // This handler is built anew on each composition and also receives the signed-in
        // passenger, the selected ids and the onSelect callback.
        DropDownItem(
            enabled = isInDeleteMode.value,
            text = stringResource(id = R.string.purchase_searchConfigurationScreen_savedTravellerSheet_menuRemove),
            onClick = SavedPassengersBottomSheetContentSavedPassengersOptionsClosure4x4x2(
                isDropDownExpanded,
                isInDeleteMode,
                signedInPassenger,
                selectedIds,
                onSelect
            )
        )
    }
}
