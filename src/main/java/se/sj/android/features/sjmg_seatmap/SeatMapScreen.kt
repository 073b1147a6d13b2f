/*
 * Draws the seat map screen from one immutable state value. It shows a scaffold with a collapsing
 * toolbar and close action, passes on the loading flag and shows an optional error dialog. Once a
 * seat map state exists, it adds the map, a divider and the selected-seats indicator. User actions
 * reach the caller only through the close and dismiss callbacks. Two previews draw it with sample
 * data.
 */
package se.sj.android.features.sjmg_seatmap

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import se.sj.android.seatmap2.SeatMap
import se.sj.android.seatmap2.repository.SeatMapState
import se.sj.android.seatmap2.repository.SelectedSeatsIndicator
import se.sj.android.ui.compose.components.dialog.ErrorDialog
import se.sj.android.ui.compose.components.scaffold.CloseNavigationAction
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.SJScaffold

@Composable
internal fun SeatMapScreen(
    state: SeatMapScreenState,
    onClose: () -> Unit,
    onDismissErrorDialog: () -> Unit,
) {
    // Zero content padding lets the body reach the scaffold's edges, and the loading flag goes
    // straight to the scaffold.
    SJScaffold(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(0.dp),
        toolbar = {
            CollapsingToolbar(
                title = stringResource(id = R.string.sgmg_seat_map_title),
                navigationIcon = { CloseNavigationAction(onClick = onClose) },
            )
        },
        isLoading = state.isLoading,
        dialog = {
            state.errorDialog?.let {
                // The dialog exists only while errorDialog is non-null, so it goes away only when
                // the caller clears that field after onDismissErrorDialog.
                ErrorDialog(
                    state = it,
                    onDismissRequest = onDismissErrorDialog,
                )
            }
        },
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // With no seat map state the column stays empty. This check smart-casts the val, so
            // the calls below use seatMapState as non-null.
            if (state.seatMapState != null) {
                SeatMap(
                    state = state.seatMapState,
                    onMovePassengers = {},
                )

                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                )

                // The indicator is inset twice as far as the divider (32 dp against 16 dp) and
                // shows the passenger seats from the same seat map state.
                SelectedSeatsIndicator(
                    modifier = Modifier.padding(horizontal = 32.dp),
                    selectedSeats = state.seatMapState.passengerSeats,
                )
            }
        }
    }
}

@Preview
@Composable
fun SeatMapScreenPreview() {
    // Builds a sample seat map from the current context's resources, with loading off and no error
    // dialog, so only the map shows.
    SeatMapScreen(
        state = SeatMapScreenState(
            isLoading = false,
            seatMapState = SeatMapState.preview(resources = LocalContext.current.resources),
            noSeatMapAvailable = true,
            errorDialog = null
        ),
        onClose = {},
        onDismissErrorDialog = {},
    )
}

@Preview
@Composable
fun SeatMapScreenNotAvailablePreview() {
    SeatMapScreen(
        state = SeatMapScreenState(
            isLoading = false,
            seatMapState = SeatMapState.preview(resources = LocalContext.current.resources),
            noSeatMapAvailable = true,
            errorDialog = null
        ),
        onClose = {},
        onDismissErrorDialog = {},
    )
}
