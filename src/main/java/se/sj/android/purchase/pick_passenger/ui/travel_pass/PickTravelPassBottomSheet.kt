package se.sj.android.purchase.pick_passenger.ui.travel_pass

/**
 * 2 different bottom sheets can appear on the pick travel pass screen:
 * - FindTravelPass - enabling search for a travel pass
 * - AddInterRail - enabling adding an interrail reference
 */
enum class PickTravelPassBottomSheet {
  FindTravelPass,
  AddInterRail,
  /**
   * None means no sheet is shown, so neither of the two sheets listed above appears.
   */
  None,
}
