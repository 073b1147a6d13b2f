/*
 * Connects the Movingo validation screen to its view model. The route collects the view model's UI
 * state with lifecycle awareness and requests a barcode when it first appears. Each state is
 * turned into a remembered screen state that the screen renders. Any exception in the state
 * becomes dialog state: travel-pass failures get their own message, and everything else falls back
 * to a generic error dialog.
 */
package se.sj.android.features.yearcard.movingo.validate

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.sj.android.fagus.common.utils.asGenericErrorDialog
import se.sj.android.features.yearcard.R
import se.sj.android.ticket.shared.travelpass.MovingoException
import se.sj.android.ui.compose.components.dialog.ErrorDialogState
import se.sj.android.ui.compose.theme.MovingoTheme

@Composable
internal fun ValidateMovingoRoute(
    model: ValidateMovingoViewModel = hiltViewModel(),
    onNavigateUp: () -> Unit,
) {
    val uiState: ValidateMovingoViewModel.UiState by model.uiState.collectAsStateWithLifecycle()

    // Keyed on the model, so updateBarcode runs once on entering composition and again only if a
    // different view model instance is passed; ordinary recomposition does not repeat it.
    LaunchedEffect(key1 = model) {
        model.updateBarcode()
    }

    MovingoTheme {
        // Context resources are passed in so the remembered state is rebuilt when they change, for
        // example after a configuration change.
        val screenState: ValidateMovingoScreenState = rememberValidateMovingoScreenState(
            uiState = uiState,
            resources = LocalContext.current.resources,
        )
        ValidateMovingoScreen(
            state = screenState,
            onUpdateBarcode = model::updateBarcode,
            onRefreshBarcode = model::refreshBarcode,
            onNavigateBack = onNavigateUp,
        )
    }
}

/**
 * The errorDialog default is evaluated on every call, outside remember, because it reads
 * composable string resources. It is not a remember key, so a caller-supplied errorDialog that
 * changes while uiState and resources stay equal leaves the old screen state in place.
 */
@Composable
internal fun rememberValidateMovingoScreenState(
    uiState: ValidateMovingoViewModel.UiState,
    resources: Resources,
    errorDialog: ErrorDialogState? = uiState.exception?.let { exception ->
        errorDialog(
            e = exception,
        )
    },
): ValidateMovingoScreenState = remember(uiState, resources) {
    ValidateMovingoScreenState(
        isLoading = uiState.isLoading,
        barcodeState = uiState.barcodeState,
        ticket = MovingoTicketState(
            movingoOperators = uiState.movingoOperators,
            ticketPayload = uiState.ticket,
            resources = resources,
        ),
        travelPass = uiState.travelPass,
        isRefreshingTicketPayload = uiState.isRefreshingBarcode,
        unableToRefreshTicketPayload = uiState.unableToRefreshBarcode,
        errorDialog = errorDialog,
    )
}

/**
 * The when is used as a value and has no else branch, so it must cover every MovingoException
 * subtype to compile. A non-Movingo exception fails the safe cast and takes the generic dialog.
 */
@Composable
private fun errorDialog(
    e: Exception,
    resources: Resources = LocalContext.current.resources,
): ErrorDialogState = (e as? MovingoException)?.let { movingoException ->
    RefreshBarcodeErrorDialogState(
        text = when (movingoException) {
            is MovingoException.TravelPassIsExpired -> stringResource(id = R.string.movingo_travelPassIsExpiredErrorMessage)

            is MovingoException.TravelPassInactive -> stringResource(id = R.string.movingo_travelPassInactiveErrorMessage)

            is MovingoException.TravelPassMaxMovesReached -> stringResource(id = R.string.movingo_travelPassMaxMovesReachedErrorMessage)

            is MovingoException.TravelPassNotFound -> stringResource(id = R.string.movingo_travelPassNotFoundErrorMessage)

            is MovingoException.TravelPassNotValidYet -> stringResource(id = R.string.movingo_travelPassNotValidYetErrorMessage)

            is MovingoException.TravelPassOtherDeviceMoveNotAllowedByFlag -> stringResource(id = R.string.movingo_travelPassMoveNotAllowedByFlagErrorMessage)

            is MovingoException.TravelPassIsLockedToAnotherDeviceException -> stringResource(id = R.string.movingo_travelPassIsLockedToAnotherDeviceErrorMessage)
        },
    )
} ?: e.asGenericErrorDialog(resources = resources)
