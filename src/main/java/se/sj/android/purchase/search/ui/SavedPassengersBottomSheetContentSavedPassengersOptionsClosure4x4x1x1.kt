/*
 * Callback that closes the dropdown and leaves delete mode by setting both shared states to false.
 */
package se.sj.android.purchase.search.ui

import androidx.compose.runtime.MutableState

internal class SavedPassengersBottomSheetContentSavedPassengersOptionsClosure4x4x1x1(
  private val isDropDownExpanded: MutableState<Boolean>,
  private val isInDeleteMode: MutableState<Boolean>
) : () -> Unit {
  override fun invoke() {
    isDropDownExpanded.value = false
    isInDeleteMode.value = false
  }
}
