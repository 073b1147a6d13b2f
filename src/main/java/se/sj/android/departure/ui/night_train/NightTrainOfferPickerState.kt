/*
 * Gathers the states of each night-train offer picker section into one value and works out from
 * them whether remark information should be shown.
 */
package se.sj.android.departure.ui.night_train

import se.sj.android.departure.ui.ClassPickerState
import se.sj.android.departure.ui.FlexibilityPickerState
import se.sj.android.departure.ui.hasRemark

data class NightTrainOfferPickerState(
  val compartmentPickerState: NightTrainCompartmentPickerState,
  val classPickerState: ClassPickerState,
  val flexibilityPickerState: FlexibilityPickerState,
  val comfortPickerState: NightTrainComfortPickerState,
  val sharedCompartmentPickerState: NightTrainSharedCompartmentPickerState,
  val nightTrainFlexibilityPickerState: NightTrainFlexibilityPickerState,
) {
  /**
   * A selected flexibility decides the answer on its own, so one whose offer has no remark gives
   * false even if a class option has a remark; with no selected flexibility, the class options
   * decide.
   */
  val shouldShowComfortAndFlexRemarksInformation: Boolean
    get() =
      flexibilityPickerState.selectedFlexibility?.offer?.hasRemark
        ?: hasGotComfortOrFlexRemarks

  /**
   * True when at least one class option's offer has a remark; an empty option list gives false.
   */
  val hasGotComfortOrFlexRemarks: Boolean
    get() = classPickerState.optionStates.any { option -> option.offer.hasRemark }
}
