/*
 * Builds the point account screen: a scaffold with a back button, an info button that opens a help
 * bottom sheet, and an error dialog shown while the state holds an exception. The list starts with
 * a pane selector item, followed by either overview items or transaction items for the selected
 * pane. rememberPointTransactionScreenState turns the view model's UiState into the screen state,
 * and asOverviewState copies the membership fields. The previews feed in sample state, and one of
 * them swaps in an exception when back is pressed.
 */
package se.sj.android.profile.point_account

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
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
import kotlinx.coroutines.launch
import se.sj.android.profile.R
import se.sj.android.profile.repository.FullCustomerMembership
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.dialog.ErrorDialog
import se.sj.android.ui.compose.components.dialog.GenericErrorDialogState
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.SJLazyScaffold

@Composable
internal fun PointAccountScreen(
  state: PointTransactionScreenState,
  onBackClicked: () -> Unit,
) {
  val coroutineScope = rememberCoroutineScope()
  // The state holder is kept, not just its value, so the selector item can write the choice. The
  // screen starts on Overview, and rememberSaveable keeps the choice across recreation.
  val selectedPaneOptionState = rememberSaveable { mutableStateOf(Pane.Overview) }
  val selectedPaneOption by selectedPaneOptionState
  // This list is handed to the selector item together with the selection holder.
  val paneOptions = listOf(Pane.Overview, Pane.Transactions)
  var showHelpBottomSheet by rememberSaveable { mutableStateOf(false) }
  // skipPartiallyExpanded opens the help sheet fully expanded, with no half-height stop.
  val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

  // The sheet is in composition only while this flag is true, and the flag is also kept by
  // rememberSaveable.
  if (showHelpBottomSheet) {
    PointAccountHelpBottomSheet(
      sheetState = sheetState,
      onDismissRequest = {
        // Let the sheet finish hiding before removing it from composition
        coroutineScope.launch { sheetState.hide() }.invokeOnCompletion { showHelpBottomSheet = false }
      },
    )
  }

  SJLazyScaffold(
    modifier = Modifier,
    toolbar = {
      CollapsingToolbar(
        title = stringResource(R.string.account_loyaltyPoints_label),
        navigationIcon = {
          IconButton(onClick = onBackClicked) {
            Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
          }
        },
        actions = {
          IconButton(onClick = { showHelpBottomSheet = true }) {
            Icon(imageVector = Icons.Outlined.Info, contentDescription = null)
          }
        },
      )
    },
    dialog = {
      if (state.exception != null) {
        ErrorDialog(
          modifier = Modifier.padding(it),
          state = GenericErrorDialogState(
            text = stringResource(R.string.account_pointAccount_errorDialog_message),
          ),
          onDismissRequest = onBackClicked,
        )
      }
    },
  ) {
    item(content = PointAccountScreenPointAccountScreenClosure4x1(paneOptions, selectedPaneOptionState))
    // Only the selected pane's items are in the list, so switching panes replaces them below the
    // selector.
    when (selectedPaneOption) {
      Pane.Overview -> pointAccountOverviewItems(state.overviewState)

      Pane.Transactions -> pointAccountTransactionItems(state.transactionsState)
    }
  }
}

@Composable
internal fun rememberPointTransactionScreenState(
  uiState: PointAccountViewModel.UiState,
) = remember(uiState) {
  PointTransactionScreenState(
    overviewState = asOverviewState(
      fullCustomerMembership = uiState.fullCustomerMembership,
    ),
    transactionsState = TransactionsState(
      pointTransactions = uiState.transactions,
    ),
    exception = uiState.exception,
  )
}

/**
 * A null membership gives a null overview state. Otherwise the seven fields are copied one-to-one.
 */
private fun asOverviewState(fullCustomerMembership: FullCustomerMembership?): OverviewState? = fullCustomerMembership?.run {
  OverviewState(
    pointBalance = pointBalance,
    pointsToNextLevel = pointsToNextLevel,
    prioLevel = prioLevel,
    prioLevelPoints = prioLevelPoints,
    memberSince = memberSince,
    membershipYear = membershipYear,
    pointExpirations = pointExpirations,
  )
}

@Composable
internal fun name(pane: Pane) = when (pane) {
  Pane.Overview -> stringResource(id = R.string.account_pointAccount_overview_label)
  Pane.Transactions -> stringResource(id = R.string.account_pointAccount_events_label)
}

@SJPreview
@Composable
private fun PointTransactionScreenOverviewPreview() = SJPreview {
  PointAccountScreen(
    state = samplePointTransactionState(),
    onBackClicked = {},
  )
}

@SJPreview
@Composable
private fun PointTransactionScreenTransactionsPreview() = SJPreview {
  // Held in mutable state so that pressing back swaps in an exception, which shows the error
  // dialog in the preview.
  var uiState by remember {
    mutableStateOf(samplePointTransactionState())
  }
  PointAccountScreen(
    state = remember(key1 = uiState) { uiState },
    onBackClicked = {
      uiState = uiState.copy(exception = LocalizedException(RuntimeException()))
    },
  )
}
