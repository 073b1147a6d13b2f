package se.sj.android.purchase.search.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.search.R

internal class SavedPassengersBottomSheetSavedPassengersOptionsClosure4x4(
    private val isInDeleteMode: MutableState<Boolean>,
    private val isDropDownExpanded: MutableState<Boolean>,
    private val signedInPassenger: Passenger?,
    private val selectedIds: List<String>,
    private val onSelect: (Passenger) -> Unit,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Add is checked outside delete mode; its click closes the menu and clears delete mode.
        DropDownItem(
            selected = !isInDeleteMode.value,
            title = stringResource(R.string.purchase_searchConfigurationScreen_savedTravellerSheet_menuAdd),
            onClick = remember(isInDeleteMode) {
                {
                    isDropDownExpanded.value = false
                    isInDeleteMode.value = false
                }
            },
        )
        HorizontalDivider()
        // Remove is checked while in delete mode; this click enters it.
        DropDownItem(
            selected = isInDeleteMode.value,
            title = stringResource(R.string.purchase_searchConfigurationScreen_savedTravellerSheet_menuRemove),
            onClick = {
                isDropDownExpanded.value = false
                isInDeleteMode.value = true

                // Pass the signed-in passenger to onSelect if it is already among the selected ids
                if (signedInPassenger != null && signedInPassenger.id in selectedIds) {
                    // Calls onSelect with the signed-in passenger only when its id is already
                    // selected; if onSelect toggles, this deselects it.
                    onSelect(signedInPassenger)
                }
            },
        )
    }
}
