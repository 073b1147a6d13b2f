/*
 * Builds the rebooking overview screen in Jetpack Compose. RebookOverviewContent places an
 * SJLazyScaffold inside an OverviewAddonModal and hands the caller's callbacks, the state and one
 * remembered coroutine scope to the scaffold and modal handlers. RefundInfoBox and
 * NavigationAction are smaller building blocks for the refund message and the checkout button. The
 * two previews render the screen from previewRebookOverviewContentState, once with the modal's
 * rebook selection off and once with it on.
 */
package se.sj.android.ticket.rebook.overview.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.launch

import se.sj.android.fagus.model.shared.AddonType
import se.sj.android.fagus.model.shared.Price
import se.sj.android.fagus.model.shared.TotalPrice
import se.sj.android.purchase.overview.ui.DepartureOverviewState
import se.sj.android.purchase.overview.ui.OverviewAddonModal
import se.sj.android.purchase.overview.ui.OverviewAddonModalState
import se.sj.android.purchase.pick_food.state.PickFoodState
import se.sj.android.ticket.rebook.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.card.InfoCard
import se.sj.android.ui.compose.components.card.InfoCardDefaults
import se.sj.android.ui.compose.components.scaffold.SJLazyScaffold

@Composable
fun RebookOverviewContent(
  state: RebookOverviewContentState,
  onCheckoutClicked: () -> Unit,
  onFoodPicked: (PickFoodState.PickFoodParameters) -> Unit,
  onFoodPickedFromModal: (List<String>) -> Unit,
  onSeatPicked: (String, String) -> Unit,
  navigateUp: () -> Unit,
  setModalData: (String, AddonType) -> Unit,
  dismissErrorDialog: () -> Unit,
) {
  // One scope is kept across recompositions and shared by both modal callbacks and the scaffold
  // event handler. Work launched in it is cancelled when this composable leaves the composition.
  val scope = rememberCoroutineScope()
  // Inside with(state), addonModalState and isLoading are read from state, and this@with is that
  // same state object.
  with(state) {
    // The first lambda receives a passenger id and launches onFoodPickedFromModal with it on the
    // shared scope. The scaffold passed as trailing content is what the modal wraps.
    OverviewAddonModal(
      addonModalState,
      { passengerId ->
        scope.launch(block = RebookOverviewContentRebookOverviewContentClosure1x1x1(onFoodPickedFromModal, passengerId))
      },
      {
        // The second modal callback gets the whole state rather than a caller callback, so it acts
        // only on data already held in the state.
        scope.launch(block = RebookOverviewContentRebookOverviewContentClosure1x2x1(this@with))
      },
    ) {
      // The progress indicator follows isLoading. The error dialog and event handler each get
      // state together with their own caller callback.
      SJLazyScaffold(
        navigationBarContent = RebookOverviewContentRebookOverviewContentClosure1x3x1(navigateUp),
        contentBody = RebookOverviewContentRebookOverviewContentClosure1x3x2(this@with, onCheckoutClicked),
        showProgress = isLoading,
        errorDialogContent = RebookOverviewContentRebookOverviewContentClosure1x3x3(state, dismissErrorDialog),
        scaffoldEvent = RebookOverviewContentRebookOverviewContentClosure1x3x4(
          state,
          this@with,
          setModalData,
          scope,
          onFoodPicked,
          onSeatPicked,
        ),
      )
    }
  }
}

@Composable
fun RefundInfoBox(
  modifier: Modifier = Modifier,
  priceToRefund: String,
) {
  InfoCard(
    modifier,
    InfoCardDefaults.Severity.Informational,
  ) {
    // The refund amount is inserted, unchanged, into the formatted string resource inside the 16
    // dp padded card.
    Text(
      modifier = Modifier.padding(16.dp),
      text = stringResource(
        R.string.purchase_overview_departureRefundInfo_format_label,
        priceToRefund,
      ),
    )
  }
}

@Composable
internal fun NavigationAction(
  modifier: Modifier = Modifier,
  isEnabled: Boolean = true,
  priceToPay: TotalPrice?,
  onClick: () -> Unit,
) {
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.spacedBy(4.dp),
  ) {
    // The label falls back in two steps. If priceToPay is null, or formatForSwedishLocale returns
    // null, the plain checkout label is used. Otherwise the formatted price is inserted into the
    // checkout format string.
    SJPrimaryActionButton(
      onClick,
      Modifier.padding(top = 4.dp),
      isEnabled,
      priceToPay?.formatForSwedishLocale()
        ?.let {
          stringResource(R.string.purchase_overview_checkout_format_action, it)
        }
        ?: stringResource(R.string.purchase_overview_checkout_action),
    )
  }
}

@PreviewLightDark
@Composable
private fun OverviewContentPreview() {
  // The default hasRebookSelection of false is used here, so the modal's mocked state has no
  // rebook selection.
  val state = previewRebookOverviewContentState()
  val scope = rememberCoroutineScope()
  SJPreview {
    RebookOverviewContent(
      state = state,
      onCheckoutClicked = RebookOverviewContentOverviewContentPreviewClosure1x1,
      onFoodPicked = RebookOverviewContentOverviewContentPreviewClosure1x2(scope, state),
      onFoodPickedFromModal = RebookOverviewContentOverviewContentPreviewClosure1x3,
      onSeatPicked = RebookOverviewContentOverviewContentPreviewClosure1x4,
      navigateUp = RebookOverviewContentOverviewContentPreviewClosure1x5,
      setModalData = RebookOverviewContentOverviewContentPreviewClosure1x6,
      dismissErrorDialog = RebookOverviewContentOverviewContentPreviewClosure1x7,
    )
  }
}

@PreviewLightDark
@Composable
private fun OverviewContentWithModalPreview() = SJPreview {
  // Passing true changes only the mocked modal state. Every callback is a no-op, so this preview
  // shows layout only.
  val state = previewRebookOverviewContentState(true)
  RebookOverviewContent(
    state = state,
    onCheckoutClicked = {},
    onFoodPicked = {},
    onFoodPickedFromModal = {},
    onSeatPicked = { _, _ -> },
    navigateUp = {},
    setModalData = { _, _ -> },
    dismissErrorDialog = {},
  )
}

/**
 * Only the addon modal state depends on the flag. All other fields are fixed constants, nulls or
 * preview prices, so both previews share the same departure and price data.
 */
@Composable
internal fun previewRebookOverviewContentState(
  hasRebookSelection: Boolean = false,
): RebookOverviewContentState =
  RebookOverviewContentState(
    false,
    null,
    DepartureOverviewState.mockedState,
    Price.preview(),
    TotalPrice.preview(),
    TotalPrice.preview(),
    OverviewAddonModalState.mockedState(hasRebookSelection),
    null,
  )
