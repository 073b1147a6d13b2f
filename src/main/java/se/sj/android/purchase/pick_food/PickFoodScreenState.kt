/*
 * Holds the immutable UI state for the food-pick screen: loading, an optional error dialog, the
 * addons, the current selection and the passengers.
 */
package se.sj.android.purchase.pick_food

import se.sj.android.fagus.model.shared.AddonType
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.ui.compose.components.dialog.ErrorDialogState

data class PickFoodScreenState(
  val isLoading: Boolean,
  val errorDialog: ErrorDialogState?,
  val addonType: AddonType,
  val addons: List<PickFoodAddonState>,
  val selectedAddon: PickFoodAddonState?,
  val passengers: List<Passenger>,
)
