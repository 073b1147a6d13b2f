// Written for this build: the seat map route that SeatMapActivity shows.
package se.sj.android.features.sjmg_seatmap

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.sj.android.ui.compose.components.dialog.GenericErrorDialogState

@Composable
internal fun SeatMapRoute(
    bookingNumberOrId: String,
    trainNumber: Int,
    departureDate: String,
    locationUicId: Long,
    segmentId: String,
    onNavigateBack: () -> Unit,
) {
    // The route arguments reach the view model only through its assisted factory, and the view
    // model starts fetching as soon as it is created.
    val viewModel: SeatMapViewModel = hiltViewModel(creationCallback = { factory: SeatMapViewModel.Factory ->
        factory.create(bookingNumberOrId, trainNumber, departureDate, locationUicId, segmentId)
    })
    // The result is collected only while the lifecycle is at least started.
    val seatMapResult by viewModel.seatMapResult.collectAsStateWithLifecycle()

    // Every field of the screen state follows from the one result. An Error both marks that no
    // seat map is available and opens the error dialog, and dismissing that dialog navigates back
    // just as closing does.
    SeatMapScreen(
        state = SeatMapScreenState(
            isLoading = seatMapResult is SeatMapResult.Loading,
            seatMapState = (seatMapResult as? SeatMapResult.Success)?.seatMapState,
            noSeatMapAvailable = seatMapResult is SeatMapResult.Error,
            errorDialog = (seatMapResult as? SeatMapResult.Error)?.let {
                GenericErrorDialogState(text = stringResource(id = R.string.common_genericError_genericText))
            },
        ),
        onClose = onNavigateBack,
        onDismissErrorDialog = onNavigateBack,
    )
}
