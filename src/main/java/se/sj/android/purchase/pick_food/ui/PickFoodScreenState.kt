/*
 * Immutable snapshot of the pick-food screen: loading flag, optional error dialog, addon type,
 * addon choices, current selection (null when none) and passengers.
 */
package se.sj.android.purchase.pick_food.ui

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
