/*
 * Shows a bottom sheet that lists each passenger next to the addon booked for them, with a button
 * that closes it. There are two hosts. OverviewAddonModal places the sheet over screen content and
 * drives it with the Material sheet state held in OverviewAddonModalState.
 * OverviewAddonBottomSheet uses a Material3 sheet whose SheetState the caller supplies. Both hosts
 * render OverviewAddonModalContent, which pairs passengers with addons and hands them to
 * PassengerSelector to build the rows. rememberOverviewAddonModalState keeps the state object
 * stable across recompositions, and buttonTitle turns a product's money or points price into a row
 * label.
 */
package se.sj.android.purchase.overview.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.shared.AdditionalProduct
import se.sj.android.fagus.model.shared.AddonType
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.PriceType
import se.sj.android.purchase.overview.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.bottom_sheet.SJModalBottomSheetLayout
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.extensions.onEscapeKeyPressed

/**
 * The content lambda is the screen behind the sheet. Showing and hiding are controlled only
 * through state.modalSheetState, so callers open the sheet by changing that state rather than by
 * composing this function conditionally.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OverviewAddonModal(
    state: OverviewAddonModalState,
    onSelectPassenger: (passengerId: String) -> Unit,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit,
) {
  // The sheet body is wrapped in a Surface so it gets a theme background behind the list.
  SJModalBottomSheetLayout(
      sheetState = state.modalSheetState,
      sheetContent = {
        Surface(
            content = {
              OverviewAddonModalContent(
                  passengers = state.passengers,
                  addons = state.addons,
                  priceType = state.priceType,
                  onSelectPassenger = onSelectPassenger,
                  onDismiss = onDismiss,
              )
            },
        )
      },
      content = content,
  )
}

/**
 * Both a dismiss request from the sheet and the Escape key call onDismiss. Status-bar insets are
 * applied to the sheet itself, and contentWindowInsets is set to zero so the content adds no
 * further inset padding.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OverviewAddonBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: SheetState,
    state: OverviewAddonModalState,
    onSelectPassenger: (passengerId: String) -> Unit,
    onDismiss: () -> Unit,
) {
    ModalBottomSheet(
        modifier = modifier.windowInsetsPadding(WindowInsets.statusBars).onEscapeKeyPressed(onDismiss),
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        contentWindowInsets = { WindowInsets(0) },
    ) {
        OverviewAddonModalContent(
            passengers = state.passengers,
            addons = state.addons,
            priceType = state.priceType,
            onSelectPassenger = onSelectPassenger,
            onDismiss = onDismiss,
        )
    }
}

@Composable
fun OverviewAddonModalContent(
    modifier: Modifier = Modifier,
    passengers: List<Passenger>,
    addons: List<AdditionalProduct>,
    priceType: PriceType,
    onSelectPassenger: (passengerId: String) -> Unit,
    onDismiss: () -> Unit,
) {
  // The sheet title comes from the first addon's type alone. With no addons the type is null,
  // which falls back to the generic title. associateWith keeps the order of the passengers list
  // and collapses equal passengers into one entry.
  PassengerSelector(
      modifier = modifier,
      // Each passenger is paired with the first addon booked for them, if any
      passengersToAddon = passengers.associateWith { passenger -> addons.find { it.passengerId == passenger.id } },
      type = addons.firstOrNull()?.addonType,
      onDismiss = onDismiss,
      priceType = priceType,
      onSelectPassenger = onSelectPassenger,
  )
}

@Composable
fun PassengerSelector(
    modifier: Modifier = Modifier,
    passengersToAddon: Map<Passenger, AdditionalProduct?>,
    type: AddonType?,
    priceType: PriceType,
    onSelectPassenger: (passengerId: String) -> Unit,
    onDismiss: () -> Unit,
) {
  Column(
      modifier = modifier,
  ) {
    // Rows and the close button share the 16dp horizontal padding and 16dp spacing set on this
    // inner column.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .weight(1f),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
      Text(
          text = stringResource(type.bottomSheetTitle()),
          style = MaterialTheme.typography.headlineMedium,
      )
      LazyColumn(
          verticalArrangement = Arrangement.spacedBy(16.dp),
          contentPadding = PaddingValues(bottom = 16.dp),
      ) {
        // Entries come in the same order as the passengers given to OverviewAddonModalContent.
        // Each row receives its index, the passenger, and the product, which is null when nothing
        // is booked for that passenger.
        passengersToAddon.entries.forEachIndexed { i, (passenger, product) ->
          item(
              content = OverviewAddonModalPassengerSelectorClosure1x1x1x1x1(
                  onSelectPassenger,
                  passenger,
                  i,
                  product,
                  type,
                  priceType,
              ),
          )
        }
      }
      // This button only dismisses the sheet; choosing a passenger goes through the rows instead.
      SJPrimaryActionButton(
          modifier = Modifier
              .fillMaxWidth()
              .padding(top = 16.dp, bottom = 16.dp),
          onClick = onDismiss,
          text = stringResource(R.string.purchase_bookingOverviewScreen_addonModal_cta),
      )
    }
  }
}

/**
 * Only BREAKFAST has its own title. Null and every other type share the generic one, and because
 * this when is used as an expression, adding an AddonType value forces a decision here.
 */
@Composable
private fun AddonType?.bottomSheetTitle() =
    when (this) {
      null,
      AddonType.MEAL,
      AddonType.LUNCH,
      AddonType.OTHER ->
          R.string.purchase_bookingOverviewScreen_addonModal_screenTitle

      AddonType.BREAKFAST ->
          R.string.purchase_bookingOverviewScreen_bookedBreakfastTitle
    }

/**
 * Gives the label for a passenger with no addon chosen, split the same way as bottomSheetTitle: a
 * breakfast wording for BREAKFAST and a meal wording for everything else, null included.
 */
@Composable
internal fun AddonType?.notSelectedName(): String =
    when (this) {
      null,
      AddonType.MEAL,
      AddonType.LUNCH,
      AddonType.OTHER -> stringResource(R.string.purchase_common_noMeal)

      AddonType.BREAKFAST -> stringResource(R.string.purchase_common_noBreakfast)
    }

/**
 * The sheet state starts Hidden unless one is passed in. Any change to the sheet state, lists or
 * price type, with lists compared by equality, builds a new OverviewAddonModalState.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun rememberOverviewAddonModalState(
    state: ModalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden),
    bookedAddons: List<AdditionalProduct>,
    passengers: List<Passenger>,
    priceType: PriceType,
): OverviewAddonModalState =
    remember(
        state,
        bookedAddons,
        passengers,
        priceType,
    ) {
        OverviewAddonModalState(state, bookedAddons, passengers, priceType)
    }

/**
 * A price whose value truncates to zero shows the included text, so for example 0.5 becomes 0 and
 * counts as included. A missing price fails the comparison, then formats as null, so the function
 * returns null.
 */
@Composable
internal fun buttonTitle(
  product: AdditionalProduct,
  type: PriceType,
): String? =
    when (type) {
        PriceType.MONEY ->
            if (product.price.price?.price?.toInt() == 0) stringResource(R.string.purchase_common_bookedFoodIncludedAction)
            else product.price.price?.format()

        PriceType.POINTS ->
            if (product.price.pointPrice?.points?.toInt() == 0) stringResource(R.string.purchase_common_bookedFoodIncludedAction)
            else product.price.pointPrice?.format()
    }

/**
 * With empty lists no rows appear and the type is null, so the preview shows the generic title and
 * the close button.
 */
@Preview("empty")
@Composable
internal fun OverviewAddonModalContentPreview() {
    SJPreview {
        OverviewAddonModalContent(
            passengers = emptyList(),
            addons = emptyList(),
            priceType = PriceType.MONEY,
            onSelectPassenger = {},
            onDismiss = { },
        )
    }
}
