/*
 * Maps a tapped special need to its information bottom sheet by writing the result into the shared
 * sheet state.
 */
package se.sj.android.purchase.pick_passenger.ui

import androidx.compose.runtime.MutableState
import se.sj.android.fagus.model.shared.SpecialNeed

internal class AddPassengerScreenAddPassengerScreenClosure13x4x1x6x1(
  private val currentVisibleBottomSheet: MutableState<AddPassengerBottomSheet>,
) : (SpecialNeed) -> Unit {

  override operator fun invoke(specialNeed: SpecialNeed) {
    // WheelChair and Pets each get their own sheet; every other SpecialNeed value sets None.
    currentVisibleBottomSheet.value =
      when (specialNeed) {
        SpecialNeed.WheelChair -> AddPassengerBottomSheet.SpecialNeedWheelChair
        SpecialNeed.Pets -> AddPassengerBottomSheet.SpecialNeedPets
        else -> AddPassengerBottomSheet.None
      }
  }
}
