/*
 * Renders the rebook overview screen as a Compose scaffold with a collapsing toolbar, a checkout
 * button showing the price to pay, an optional error dialog, and a lazy list holding an optional
 * wheelchair card, a refund box and the departure section. The open bottom sheet (addon or
 * wheelchair) lives in one saveable state holder. The list items and the sheet dismiss handlers
 * all write to that holder. Business actions leave through the callbacks. The screen itself keeps
 * only which sheet is open and whether the food-or-seat-unavailable dialog shows. Previews build a
 * sample state from preview factories.
 */
package se.sj.android.ticket.rebook.overview.ui

import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.PriceType
import se.sj.android.purchase.overview.ui.rememberOverviewAddonModalState
import androidx.compose.foundation.layout.Arrangement.spacedBy
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.TextButton
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import se.sj.android.fagus.model.shared.AddonType
import se.sj.android.fagus.model.shared.TotalPrice
import se.sj.android.purchase.common.util.BookingTimeoutErrorDialogState
import se.sj.android.purchase.overview.PickFoodOrSeatUnavailableDialog
import se.sj.android.purchase.overview.ui.DepartureOverviewState
import se.sj.android.purchase.overview.ui.OverviewAddonBottomSheet
import se.sj.android.purchase.overview.ui.OverviewAddonModalState
import se.sj.android.purchase.overview.ui.SpecialNeedWheelchairBottomSheet
import se.sj.android.purchase.pick_food.state.PickFoodState
import se.sj.android.ticket.rebook.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.card.InfoCard
import se.sj.android.ui.compose.components.card.InfoCardDefaults
import se.sj.android.ui.compose.components.dialog.ErrorDialog
import se.sj.android.ui.compose.components.dialog.GenericErrorDialogState
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.SJLazyScaffold

/**
 * All data arrives in state and every user action is reported through a callback, so the screen
 * can be recomposed from any state the caller holds.
 */
@Composable
fun RebookOverviewScreen(
  state: RebookOverviewContentState,
  onCheckoutClicked: () -> Unit,
  onFoodPicked: (PickFoodState.PickFoodParameters) -> Unit,
  onFoodPickedFromModal: (List<String>) -> Unit,
  onSeatPicked: (String, String) -> Unit,
  navigateUp: () -> Unit,
  onBookingTimeout: () -> Unit,
  setModalData: (String, AddonType) -> Unit,
  dismissErrorDialog: () -> Unit,
  onBack: () -> Unit,
  onDismissRevertErrorDialog: () -> Unit,
  onRetryFetchSeatsAndAddons: () -> Unit,
  onUpdatedPriceReadMore: () -> Unit,
) {
  // Jobs launched in this scope belong to the composition and are cancelled when the screen leaves
  // it.
  val coroutineScope = rememberCoroutineScope()
  // A single sheet state serves both sheets, which works because at most one sheet is composed at
  // a time.
  val sheetState = rememberModalBottomSheetState()
  // The holder object is kept as well as the delegated var, because the list item closures receive
  // the holder itself and write to it. Being saveable, the selection survives recreation, and the
  // nullable type is why the when below also matches null.
  val currentVisibleBottomSheetState = rememberSaveable { mutableStateOf<RebookOverviewBottomSheet?>(RebookOverviewBottomSheet.None) }
  var currentVisibleBottomSheet by currentVisibleBottomSheetState
  // This is a MutableState, not a plain var, so the departure item closure can receive it. The
  // retry and cancel actions of the dialog below clear it.
  val showPickFoodOrSeatUnavailableDialog = rememberSaveable { mutableStateOf(false) }
  var showPickFoodDialogState: Boolean by showPickFoodOrSeatUnavailableDialog

  // The dialog's visibility comes from the caller's state alone, so it stays up until that state
  // drops the flag.
  if (state.showRevertErrorDialog) {
    RevertErrorDialog(
      onConfirm = navigateUp,
      onOnDismiss = onBack,
      onDismissRequest = onDismissRevertErrorDialog,
    )
  }

  // None and null both compose no sheet. Switching the holder is therefore the only way to open or
  // close one.
  when (currentVisibleBottomSheet) {
    RebookOverviewBottomSheet.Addon -> {
      // Dismissing resets the holder in invokeOnCompletion, so the sheet stays composed until the
      // launched sheetState job has finished or been cancelled.
      OverviewAddonBottomSheet(
        sheetState = sheetState,
        state = state.addonModalState,
        onSelectPassenger = { passengerId ->
          coroutineScope.launch(
            block = RebookOverviewScreenRebookOverviewScreenClosure2x1(onFoodPickedFromModal, passengerId)
          )
        },
        onDismiss = {
          coroutineScope
            .launch(block = RebookOverviewScreenRebookOverviewScreenClosure3x1(sheetState))
            .invokeOnCompletion { currentVisibleBottomSheet = RebookOverviewBottomSheet.None }
        },
      )
    }

    // The dismiss path matches the addon sheet: first the launched job runs, then the holder is
    // reset to None.
    RebookOverviewBottomSheet.SpecialNeedWheelChair -> {
      SpecialNeedWheelchairBottomSheet(
        sheetState = sheetState,
        onDismissRequest = {
          coroutineScope
            .launch(block = RebookOverviewScreenRebookOverviewScreenClosure1x1(sheetState))
            .invokeOnCompletion { currentVisibleBottomSheet = RebookOverviewBottomSheet.None }
        },
      )
    }

    RebookOverviewBottomSheet.None, null -> Unit
  }

  SJLazyScaffold(
    toolbar = {
      CollapsingToolbar(
        title = stringResource(R.string.purchase_journeyOverviewScreen_screenTitle),
        navigationIcon = RebookOverviewScreenRebookOverviewScreenClosure4x1(navigateUp),
      )
    },
    cta = { paddingValues ->
      NavigationAction(
        modifier = Modifier.padding(paddingValues = paddingValues),
        price = state.priceToPay,
        onClick = onCheckoutClicked,
      )
    },
    dialog = { paddingValues ->
      state.errorDialog?.let { errorDialogState ->
        ErrorDialog(
          modifier = Modifier.padding(paddingValues = paddingValues),
          state = errorDialogState,
          onDismissRequest = {
            when (errorDialogState) {
              is BookingTimeoutErrorDialogState -> {
                // For a booking timeout the dialog is dismissed first and then onBookingTimeout
                // runs. Any other error state is only dismissed.
                dismissErrorDialog()
                onBookingTimeout()
              }

              else -> dismissErrorDialog()
            }
          },
        )
      }
    },
    isLoading = state.isLoading,
    content = {
      if (state.shouldShowSpecialNeedWheelchairInformationCard) {
        // The card gets the sheet holder rather than its current value, which lets it change which
        // sheet is open.
        item(content = RebookOverviewScreenRebookOverviewScreenClosure7x1(currentVisibleBottomSheetState))
      }
      if (state.shouldShowPriceToRefund) {
        // The refund box needs both the flag and a non-null amount. If either is missing, no item
        // is added.
        state.priceToRefund?.let { priceToRefund ->
          item(content = RebookOverviewScreenRebookOverviewScreenClosure7x2x1(priceToRefund))
        }
      }
      state.departure?.let { departure ->
        item(
          content = RebookOverviewScreenRebookOverviewScreenClosure7x3x1(
            departure,
            showPickFoodOrSeatUnavailableDialog,
            onUpdatedPriceReadMore,
            state,
            setModalData,
            coroutineScope,
            onFoodPicked,
            currentVisibleBottomSheetState,
            onSeatPicked,
          )
        )
      }
    },
  )

  // Retry clears the flag before asking the caller to refetch, so the dialog closes even if the
  // refetch fails again.
  if (showPickFoodDialogState) {
    PickFoodOrSeatUnavailableDialog(
      retry = {
        showPickFoodDialogState = false
        onRetryFetchSeatsAndAddons.invoke()
      },
      cancel = { showPickFoodDialogState = false },
    )
  }
}

/**
 * priceToRefund is already formatted text and is placed unchanged into the format string resource.
 */
@Composable
fun RefundInfoBox(
  modifier: Modifier = Modifier,
  priceToRefund: String,
) {
  InfoCard(
    modifier = modifier,
    severity = InfoCardDefaults.Severity.Informational,
    content = {
      Text(
        text = stringResource(
          id = R.string.purchase_journeyOverviewScreen_amountAvailableToUseInfo_text_format,
          priceToRefund
        ),
      )
    }
  )
}

/**
 * Every call here leaves enabled at its default of true. With a null price the label falls back to
 * an empty string via orEmpty.
 */
@Composable
private fun NavigationAction(
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  price: TotalPrice?,
  onClick: () -> Unit,
) {
  Column(
    modifier = modifier,
    verticalArrangement = spacedBy(4.dp),
  ) {
    SJPrimaryActionButton(
      onClick = onClick,
      enabled = enabled,
      text = price?.run {
        // Inside run the receiver is the TotalPrice, so formatForSwedishLocale is called on the
        // price itself.
        stringResource(
          id = R.string.purchase_overviewScreen_checkOutAction,
          formatForSwedishLocale(),
        )
      }.orEmpty(),
      modifier = Modifier
        .fillMaxWidth()
        .padding(top = 4.dp)
    )
  }
}

/**
 * Both buttons call onDismissRequest before their own action. The dialog's own onDismissRequest
 * does nothing, so only the two buttons can close it. The button labels are literal text, not
 * string resources.
 */
@Composable
private fun RevertErrorDialog(
  modifier: Modifier = Modifier,
  onConfirm: () -> Unit,
  onOnDismiss: () -> Unit,
  onDismissRequest: () -> Unit,
) {
  ErrorDialog(
    modifier = modifier,
    state = GenericErrorDialogState(
      title = stringResource(
        id = R.string.tickets_ticketScreen_editJourney_journeyHasPendingChanges_errorAlertTitle,
      ),
      text = stringResource(
        id = R.string.tickets_ticketScreen_editJourney_journeyHasPendingChanges_errorAlertMessage,
      ),
    ),
    confirmButton = {
      TextButton(
        onClick = { onDismissRequest(); onConfirm() },
        content = { Text(text = "OK") }
      )
    },
    dismissButton = {
      TextButton(
        onClick = { onDismissRequest(); onOnDismiss() },
        content = { Text(text = "Avbryt") }
      )
    },
    onDismissRequest = {},
  )
}

/**
 * This preview uses no-op callbacks, except onFoodPicked, which launches a closure over the sample
 * state in a preview coroutine scope.
 */
@Preview
@Composable
private fun OverviewContentPreview() {
  val state = previewRebookOverviewContentState()
  val scope = rememberCoroutineScope()
  SJPreview {
    RebookOverviewScreen(
      state = state,
      onCheckoutClicked = { },
      onFoodPicked = { scope.launch(block = RebookOverviewScreenOverviewContentPreviewClosure1x2x1(state)) },
      onFoodPickedFromModal = { },
      onSeatPicked = { _, _ -> },
      navigateUp = {},
      onBookingTimeout = {},
      setModalData = { _, _ -> },
      dismissErrorDialog = {},
      onBack = {},
      onDismissRevertErrorDialog = {},
      onRetryFetchSeatsAndAddons = {},
      onUpdatedPriceReadMore = {},
    )
  }
}

/**
 * The addon sheet is drawn over the full preview with skipPartiallyExpanded set, so it opens
 * fully, and a local flag hides it on dismiss.
 */
@Preview(name = "Overview With modal data content")
@Composable
private fun OverviewContentWithModalPreview() = SJPreview {
  var isVisible by remember { mutableStateOf(true) }
  OverviewContentPreview()
  if (isVisible) {
    OverviewAddonBottomSheet(
      state = previewRebookOverviewContentState().addonModalState,
      sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
      onSelectPassenger = {},
      onDismiss = { isVisible = false },
    )
  }
}

/**
 * This helper is composable because the addon modal state comes from a remember-based factory. Its
 * arguments are positional and must follow the constructor's parameter order.
 */
@Composable
private fun previewRebookOverviewContentState(
  showDialog: Boolean = false,
): RebookOverviewContentState {
  return RebookOverviewContentState(
    false,
    null,
    DepartureOverviewState.preview(),
    TotalPrice.preview(),
    TotalPrice.preview(),
    rememberOverviewAddonModalState(bookedAddons = emptyList(), passengers = listOf(Passenger.preview()), priceType = PriceType.MONEY),
    null,
    false,
    null,
    emptyList(),
  )
}
