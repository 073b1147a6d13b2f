/*
 * Callback that closes the dropdown by writing false to the shared isDropDownExpanded state.
 */
package se.sj.android.purchase.search.ui

import androidx.compose.runtime.MutableState

internal class SavedPassengersBottomSheetContentSavedPassengersOptionsClosure4x2x1(
  private val isDropDownExpanded: MutableState<Boolean>
) : () -> Unit {
  override fun invoke() {
    isDropDownExpanded.value = false
  }
}
