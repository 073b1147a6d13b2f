/*
 * Renders the seat-change configuration step from the view model's booking state. The route
 * collects UiState, hands a successful booking to the caller through a keyed effect, and draws the
 * screen. The screen lays an error dialog, chosen by error kind, over a scaffold whose centred
 * spinner and caption reflect the active loading phase. Closing the toolbar or dismissing any
 * dialog calls onFinish; only the pending-changes dialog has a confirm button, which calls the
 * view model's revert action.
 */
package se.sj.android.ticket.change_seats.configure

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import se.sj.android.fagus.model.booking.Booking
import se.sj.android.ticket.change_seats.R
import se.sj.android.ticket.change_seats.configure.ChangeSeatConfigureViewModel.BookingState
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.dialog.ErrorDialog
import se.sj.android.ui.compose.components.dialog.ErrorDialogState
import se.sj.android.ui.compose.components.dialog.GenericErrorDialogState
import se.sj.android.ui.compose.components.scaffold.CloseNavigationAction
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.SJScaffold

@Composable
internal fun ChangeSeatsConfigureRoute(
  viewModel: ChangeSeatConfigureViewModel,
  onFinish: () -> Unit,
  onTicketFetched: (Booking) -> Unit,
) {
  // collectAsStateWithLifecycle gathers updates only while the lifecycle is at least STARTED, so
  // the screen pauses updating in the background.
  val uiState: ChangeSeatConfigureViewModel.UiState by viewModel.uiState.collectAsStateWithLifecycle()
  // Called on every recomposition, but its effect restarts only when bookingState changes, so a
  // Success is reported once per new state value.
  OnTicketFetchedEffect(
    uiState.bookingState,
    onTicketFetched,
  )
  ChangeSeatsConfigureScreen(
    bookingState = uiState.bookingState,
    onContinueClicked = uiState.onRevertBooking,
    onFinish = onFinish,
  )
}

@Composable
internal fun ChangeSeatsConfigureScreen(
  bookingState: ChangeSeatConfigureViewModel.BookingState,
  onContinueClicked: () -> Unit,
  onFinish: () -> Unit,
) {
  // The dialog is drawn in addition to the scaffold below, so the spinner stays visible behind it;
  // states with no error fall to else and show no dialog.
  when (bookingState) {
    BookingState.Error.AlreadyInChangedState -> {
      ErrorDialog(
        state = (bookingState as BookingState.Error).asErrorDialogState(),
        onDismissRequest = onFinish,
        confirmButton = {
          TextButton(onClick = onContinueClicked) {
            Text(text = stringResource(id = R.string.common_ok_okButtonText))
          }
        },
        dismissButton = {
          TextButton(onClick = onFinish) {
            Text(text = stringResource(id = R.string.common_cancel_cancelButton))
          }
        },
      )
    }

    BookingState.Error.IllegalBookingStatus -> {
      // Only the dialog's default button is shown; dismissing it leaves the flow.
      ErrorDialog(state = (bookingState as BookingState.Error).asErrorDialogState(), onDismissRequest = onFinish)
    }

    is BookingState.Error.Generic -> {
      // The is-check smart-casts bookingState, so no cast is needed in this branch.
      ErrorDialog(state = bookingState.asErrorDialogState(), onDismissRequest = onFinish)
    }

    else -> Unit
  }

  SJScaffold(
    toolbar = {
      CollapsingToolbar(
        title = "",
        navigationIcon = {
          CloseNavigationAction(onClick = onFinish)
        },
      )
    },
    verticalArrangement = Arrangement.Center,
  ) {
    Column(
      modifier = Modifier
        .fillMaxSize(),
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      CircularProgressIndicator()
      // Any state other than the two loading phases shows the spinner with no caption.
      when (bookingState) {
        BookingState.Loading.FetchBooking -> Text(text = stringResource(id = R.string.changeSeat_configureScreen_fetchBooking))
        BookingState.Loading.RevertBooking -> Text(text = stringResource(id = R.string.changeSeat_configureScreen_revertBooking))

        else -> {
          // Nothing here for now
        }
      }
    }
  }
}

@Composable
private fun OnTicketFetchedEffect(
  state: BookingState,
  callback: (Booking) -> Unit,
) {
  // Keyed on state, so the callback runs again only when a state unequal to the previous one
  // arrives.
  LaunchedEffect(state) {
    if (state is BookingState.Success) callback(state.booking)
  }
}

@Composable
private fun BookingState.Error.asErrorDialogState(): ErrorDialogState = when (this) {
  BookingState.Error.AlreadyInChangedState -> GenericErrorDialogState(
    title = stringResource(R.string.tickets_ticketScreen_editJourney_journeyHasPendingChanges_errorAlertTitle),
    text = stringResource(R.string.tickets_ticketScreen_editJourney_journeyHasPendingChanges_errorAlertMessage),
  )

  // Both errors share the generic message with no title; the Generic case's contents are not used.
  BookingState.Error.IllegalBookingStatus,
  is BookingState.Error.Generic,
  -> GenericErrorDialogState(
    text = stringResource(id = R.string.common_genericError_genericText),
  )
}

@SJPreview
@Composable
private fun ChangeSeatsConfigurationPreview() {
  SJPreview {
    // Previews the revert phase, showing the spinner with the revert caption.
    ChangeSeatsConfigureScreen(
      bookingState = BookingState.Loading.RevertBooking,
      onContinueClicked = {},
      onFinish = {},
    )
  }
}
