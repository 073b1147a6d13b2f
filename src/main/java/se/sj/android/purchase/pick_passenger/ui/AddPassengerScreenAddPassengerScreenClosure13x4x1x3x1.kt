/*
 * Maps a tapped passenger category to its information sheet by writing the result into the shared
 * bottom-sheet state.
 */
package se.sj.android.purchase.pick_passenger.ui

import androidx.compose.runtime.MutableState
import se.sj.android.fagus.model.shared.PassengerCategoryType

internal class AddPassengerScreenAddPassengerScreenClosure13x4x1x3x1(
  private val currentVisibleBottomSheet: MutableState<AddPassengerBottomSheet>,
) : (PassengerCategoryType) -> Unit {

  override operator fun invoke(passengerCategoryType: PassengerCategoryType) {
    // Only Senior and Student have an information sheet; any other category resets the state to
    // None rather than leaving the previous sheet value in place.
    currentVisibleBottomSheet.value =
      when (passengerCategoryType) {
        PassengerCategoryType.Senior -> AddPassengerBottomSheet.SeniorCategoryInformation
        PassengerCategoryType.Student -> AddPassengerBottomSheet.StudentCategoryInformation
        else -> AddPassengerBottomSheet.None
      }
  }
}
