/*
 * Callback that closes the dropdown and turns delete mode on. If a signed-in passenger exists and
 * is listed in selectedIds, it also passes that passenger to onSelect.
 */
package se.sj.android.purchase.search.ui

import androidx.compose.runtime.MutableState
import se.sj.android.fagus.model.shared.Passenger

internal class SavedPassengersBottomSheetContentSavedPassengersOptionsClosure4x4x2(
  private val isDropDownExpanded: MutableState<Boolean>,
  private val isInDeleteMode: MutableState<Boolean>,
  private val signedInPassenger: Passenger?,
  private val selectedIds: List<String>,
  private val onSelect: (Passenger) -> Unit
) : () -> Unit {
  override fun invoke() {
    isDropDownExpanded.value = false
    isInDeleteMode.value = true
    // Entering delete mode toggles off the signed-in passenger if it is selected.
    signedInPassenger?.let { passenger ->
      if (selectedIds.contains(passenger.id)) {
        // selectedIds is the list captured when this closure was built, so later selection changes
        // are not seen here.
        onSelect(passenger)
      }
    }
  }
}
