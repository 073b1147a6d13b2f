/*
 * Shows the result of a ticket download for one booking number. A Hilt entry point on the hosting
 * activity supplies a factory that builds the view model. The route collects the view model's UI
 * state and turns it into a remembered screen state. The screen draws that state in a scaffold
 * with a back action and a Done button. Navigation is left to the caller's onNavigateUp and onDone
 * callbacks.
 */
package se.sj.android.ticket.download_ticket.result_screen

import android.app.Activity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.viewmodel.compose.viewModel
import dagger.hilt.android.EntryPointAccessors
import kotlinx.collections.immutable.persistentListOf
import se.sj.android.ticket.download_ticket.DownloadTicketActivity
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.scaffold.BackNavigationAction
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.SJLazyScaffold

@Composable
fun downloadTicketResultViewModel(bookingNumber: String): DownloadTicketResultViewModel {
  val context = LocalContext.current
  // The cast throws ClassCastException if the nearest LocalContext is not an Activity, so this
  // must run directly inside an activity's content.
  val activity = context as Activity
  // The host activity must expose the ViewModelFactoryProvider entry point, or this lookup fails
  // at runtime.
  val factory =
    EntryPointAccessors.fromActivity(
        activity,
        DownloadTicketActivity.ViewModelFactoryProvider::class.java,
      )
      .downloadTicketResultViewModelFactory()
  // viewModel returns any existing instance for this owner, so the booking number only takes
  // effect when the view model is first created.
  return viewModel(
    factory = DownloadTicketResultViewModel.provideFactory(factory, bookingNumber)
  )
}

@Composable
fun ResultTicketRoute(
  bookingNumber: String,
  model: DownloadTicketResultViewModel = downloadTicketResultViewModel(bookingNumber),
  onNavigateUp: () -> Unit,
  onDone: () -> Unit,
) {
  // A new UiState emission recomposes here, and remember rebuilds the screen state only when that
  // UiState differs from the previous one.
  val state =
    rememberResultTicketScreenState(state = model.uiState.collectAsState().value)
  ResultTicketScreen(state, onNavigateUp, onDone)
}

@Composable
private fun rememberResultTicketScreenState(
  state: DownloadTicketResultViewModel.UiState
): ResultTicketScreenState {
  return remember(state) { ResultTicketScreenState(state.bookingNumber, state.tickets) }
}

@Composable
internal fun ResultTicketScreen(
  state: ResultTicketScreenState,
  onNavigateUp: () -> Unit,
  onDone: () -> Unit,
) {

  SJLazyScaffold(
    modifier = Modifier.fillMaxSize(),
    toolbar = {
      CollapsingToolbar(
        title = "Booking",
        navigationIcon = { BackNavigationAction(onClick = { onNavigateUp() }) },
      )
    },
    cta = { contentPadding ->
      SJPrimaryActionButton(
        onClick = onDone,
        modifier = Modifier.padding(contentPadding),
        text = "Done",
      )
    },
  ) {
    item(content = DownloadTicketResultRouteResultTicketScreenClosure3x1(state))

    // One item is added per ticket after the single leading item, so an empty ticket list adds no
    // rows.
    items(
      count = state.tickets.size,
      contentType = DownloadTicketResultRouteResultTicketScreenInvokeInlinedItemsDefaultClosure3x3(
        DownloadTicketResultRouteResultTicketScreenInvokeInlinedItemsDefaultClosure3x1,
        state.tickets,
      ),
      itemContent = DownloadTicketResultRouteResultTicketScreenInvokeInlinedItemsDefaultClosure3x4(state.tickets),
    )
  }
}

@Preview
@Composable
private fun ResultTicketScreenPreview() {
  SJPreview {
    // The empty ticket list renders the scaffold with no ticket rows.
    ResultTicketScreen(
      state =
        ResultTicketScreenState(
          bookingNumber = "7HSDGH",
          tickets = persistentListOf(),
        ),
      onNavigateUp = {},
      onDone = {},
    )
  }
}
