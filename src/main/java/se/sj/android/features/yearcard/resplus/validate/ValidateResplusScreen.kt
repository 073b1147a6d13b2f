// Stand-in for the Resplus validation screen (route, screen and favourite action), which the recovered tree lacks.
package se.sj.android.features.yearcard.resplus.validate

import android.content.res.Resources
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.StarOutline
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.sj.android.fagus.common.utils.asGenericErrorDialog
import se.sj.android.features.yearcard.R
import se.sj.android.features.yearcard.ui.BlockNFCEffect
import se.sj.android.features.yearcard.ui.ForceMaxBrightnessEffect
import se.sj.android.features.yearcard.ui.FourClickableCornersBox
import se.sj.android.features.yearcard.ui.YearCardTheme
import se.sj.android.features.yearcard.ui.mm
import se.sj.android.ui.compose.components.dialog.ErrorDialog

/**
 * Collects the view model's UI state with lifecycle awareness, maps it to a screen state and
 * passes the view model's actions down as callbacks. Navigation and finishing stay with the
 * caller.
 */
@Composable
internal fun ValidateResplusRoute(
    viewModel: ValidateResplusViewModel,
    onFinish: () -> Unit,
    onNavigateUp: () -> Unit,
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // This is keyed on the view model, so updateBarcode runs when the route first enters
    // composition and again only if a different view model instance is passed. Ordinary
    // recompositions do not start it again.
    LaunchedEffect(viewModel) {
        viewModel.updateBarcode()
    }

    YearCardTheme(viewModel.cardImage) {
        val resources = LocalContext.current.resources
        // The mapping is repeated only when a new uiState arrives or the Resources object changes.
        // Resources is part of the key because the error dialog texts are built from it.
        val state = remember(uiState, resources) { uiState.asScreenState(resources) }
        ValidateResplusScreen(
            state = state,
            onUpdateBarcode = ValidateResplusScreenValidateResplusRouteClosure2x1(viewModel),
            onRefreshBarcode = ValidateResplusScreenValidateResplusRouteClosure2x2(viewModel),
            onToggleFavouriteResplusOperator = ValidateResplusScreenValidateResplusRouteClosure2x3(viewModel),
            onFinish = onFinish,
            onNavigateUp = onNavigateUp,
        )
    }
}

/**
 * Flattens the nested UI state. operatorTickets becomes an empty list when the bundle, its ticket
 * bundle or its tickets are null. errorDialog stays null when there is no exception, so the screen
 * then shows no dialog.
 */
private fun ValidateResplusViewModel.UiState.asScreenState(resources: Resources) = ValidateResplusScreenState(
    travelPass = travelPass,
    barcodeState = barcodeState,
    resplusOperator = resplusOperator,
    operatorTickets = resplusBundle?.ticketBundle?.tickets.orEmpty(),
    isRefreshingBarcode = isRefreshingBarcode,
    unableToRefreshBarcode = unableToRefreshBarcode,
    errorDialog = exception?.asGenericErrorDialog(resources),
    operatorId = operatorId,
    favouriteResplusOperatorIds = favouriteResplusOperatorIds,
)

/**
 * Stateless screen: everything comes from state, and every interaction goes out through one of the
 * callbacks. The barcode sits in a white card of fixed width, status texts follow, then the
 * Resplus heading and the operator, holder and validity lines.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ValidateResplusScreen(
    state: ValidateResplusScreenState,
    onUpdateBarcode: () -> Unit,
    onRefreshBarcode: () -> Unit,
    onToggleFavouriteResplusOperator: () -> Unit,
    onFinish: () -> Unit,
    onNavigateUp: () -> Unit,
) {
    // Dismissing the error dialog calls onNavigateUp, so the user leaves the screen instead of
    // staying on it with the error.
    state.errorDialog?.let { errorDialog ->
        ErrorDialog(state = errorDialog, onDismissRequest = onNavigateUp)
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(R.string.resplus_ticket_title_navigation_bar)) },
                navigationIcon = ValidateResplusScreenValidateResplusScreenClosure2x1(state, onFinish, onNavigateUp),
                actions = ValidateResplusScreenValidateResplusScreenClosure2x2(state, onToggleFavouriteResplusOperator),
                colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background),
            )
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .padding(16.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Uses a white container and zero elevation so the barcode is drawn on a plain white
            // background whatever the theme colours are.
            Card(
                modifier = Modifier.padding(16.dp),
                colors = CardDefaults.elevatedCardColors(containerColor = Color.White),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
            ) {
                Column(
                    modifier = Modifier.width(40.mm).padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The ticket number label and the 16 dp gap below it appear together, and only
                    // when ticketId is not null. Otherwise the barcode starts at the top of the
                    // card.
                    state.ticketId?.let { ticketId ->
                        Text(
                            text = stringResource(R.string.resplus_ticket_ticketNumber_format_label, ticketId),
                            color = Color.Black.copy(alpha = 0.6f),
                            style = MaterialTheme.typography.bodySmall,
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                    // Tapping all four corners triggers onRefreshBarcode. Ordinary taps on the
                    // barcode only reach the retry button inside. clearAndSetSemantics with an
                    // empty block removes the whole barcode area from the accessibility tree.
                    FourClickableCornersBox(
                        modifier = Modifier.fillMaxWidth().clearAndSetSemantics { },
                        onAllCornersClicked = onRefreshBarcode,
                    ) {
                        // onUpdateBarcode is used here, and ResplusBarcode offers it only in the
                        // Error and None states.
                        ResplusBarcode(state.barcodeState, onUpdateBarcode)
                    }
                }
            }

            // Status texts are shown only while a barcode is displayed. In the Loading, Error or
            // None states, unableToRefreshBarcode and isRefreshingBarcode show nothing. Several
            // lines can stack, for example an expired barcode while a refresh is running shows
            // both the expired and the reloading text.
            val barcode = state.barcodeState as? ValidateResplusViewModel.BarcodeState.Barcode
            if (barcode != null) {
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    if (barcode.hasExpired) {
                        Text(
                            text = stringResource(R.string.resplus_ticket_barcodeNotValid_error_label),
                            color = MaterialTheme.colorScheme.error,
                        )
                    }
                    if (state.unableToRefreshBarcode) {
                        Text(
                            text = stringResource(R.string.resplus_ticket_unableToRefreshBarcode_error_label),
                            color = MaterialTheme.colorScheme.error,
                        )
                    }
                    if (state.isRefreshingBarcode) {
                        Text(text = stringResource(R.string.resplus_ticket_reloadingTicket_label))
                    }
                }
            }

            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(R.string.resplus_ticket_resplus_label),
                style = MaterialTheme.typography.headlineMedium,
                textAlign = TextAlign.Center,
            )
            // Each information line and its 8 dp spacer are added together and only for a non-null
            // value, so a missing operator name or holder name leaves no empty gap.
            state.resplusOperator?.longName?.let { operatorName ->
                Spacer(modifier = Modifier.height(8.dp))
                Text(text = operatorName, style = MaterialTheme.typography.titleLarge, textAlign = TextAlign.Center)
            }
            state.travelPass?.holder?.fullName?.let { name ->
                Spacer(modifier = Modifier.height(8.dp))
                Text(text = name, style = MaterialTheme.typography.titleLarge, textAlign = TextAlign.Center)
            }
            // The validity line is left out entirely when travelPassValidityDateString returns
            // null.
            state.travelPassValidityDateString()?.let { validity ->
                Spacer(modifier = Modifier.height(8.dp))
                Text(text = validity, style = MaterialTheme.typography.bodyLarge, textAlign = TextAlign.Center)
            }
        }

        // Both effects are called inside the Scaffold content, so they stay active exactly as long
        // as this screen is composed.
        ForceMaxBrightnessEffect()
        BlockNFCEffect()
    }
}

/**
 * The square box (aspect ratio 1) keeps the card the same height whether it shows the spinner, the
 * barcode or the retry button, so the layout does not jump when the state changes.
 */
@Composable
private fun ResplusBarcode(
    barcodeState: ValidateResplusViewModel.BarcodeState,
    onUpdateBarcode: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxWidth().aspectRatio(1f),
        contentAlignment = Alignment.Center,
    ) {
        // An expired barcode stays visible but faded to alpha 0.2. FilterQuality.None scales the
        // bitmap without smoothing, so the barcode's modules keep hard edges when enlarged to the
        // card width.
        when (barcodeState) {
            ValidateResplusViewModel.BarcodeState.Loading -> CircularProgressIndicator(color = Color.Black)

            is ValidateResplusViewModel.BarcodeState.Barcode -> Image(
                bitmap = barcodeState.barcode.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                alpha = if (barcodeState.hasExpired) 0.2f else 1f,
                filterQuality = FilterQuality.None,
            )

            // Error and None share the same retry button, which calls onUpdateBarcode. Loading
            // shows only the spinner and cannot be tapped.
            ValidateResplusViewModel.BarcodeState.Error,
            ValidateResplusViewModel.BarcodeState.None,
            -> TextButton(
                onClick = onUpdateBarcode,
                colors = ButtonDefaults.textButtonColors(contentColor = Color.Black),
            ) {
                Icon(Icons.Default.Refresh, null)
            }
        }
    }
}

/**
 * Shows a filled star when isFavourite is true and an outlined star otherwise. It keeps no state
 * itself: the caller supplies isFavourite and decides what a toggle does.
 */
@Composable
internal fun FavouriteResplusOperatorAction(
    isFavourite: Boolean,
    onToggleFavouriteResplusOperator: () -> Unit,
) {
    IconButton(onClick = onToggleFavouriteResplusOperator) {
        Icon(
            imageVector = if (isFavourite) Icons.Filled.Star else Icons.Outlined.StarOutline,
            contentDescription = null,
        )
    }
}
