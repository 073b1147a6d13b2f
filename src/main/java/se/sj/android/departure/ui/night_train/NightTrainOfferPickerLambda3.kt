/*
 * Stores every argument of a NightTrainOfferPicker call as a field. When invoked with a Composer
 * and an Int, it calls NightTrainOfferPicker again with those stored values, then the composer and
 * the Int. This lets the same picker be drawn again without rebuilding its arguments.
 */
package se.sj.android.departure.ui.night_train

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

// Re-invokes NightTrainOfferPicker with the captured arguments.
class NightTrainOfferPickerLambda3(
  val modifier: Modifier,
  val state: NightTrainOfferPickerState,
  val onCompartmentSelected: (Any?) -> Unit,
  val onClassSelected: (Any?) -> Unit,
  val onFlexibilitySelected: (Any?) -> Unit,
  val onComfortSelected: (Any?) -> Unit,
  val onSharedCompartmentSelected: (Any?) -> Unit,
  val onRemarksClick: () -> Unit,
  val onGenderSelected: (Any?) -> Unit,
  val onBookClick: () -> Unit,
  val onBackClick: () -> Unit,
  val packed0: Int,
  val packed1: Int,
  val packed2: Int,
) : kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Int, kotlin.Unit> {

  /**
   * The arguments are passed by position, so the field order must match NightTrainOfferPicker's
   * parameter list exactly; packed0 to packed2 are forwarded unchanged.
   */
  override fun invoke(composer: Composer, changed: Int) {
    NightTrainOfferPicker(
      modifier,
      state,
      onCompartmentSelected,
      onClassSelected,
      onFlexibilitySelected,
      onComfortSelected,
      onSharedCompartmentSelected,
      onRemarksClick,
      onGenderSelected,
      onBookClick,
      onBackClick,
      packed0,
      packed1,
      packed2,
      composer,
      changed,
    )
  }
}
