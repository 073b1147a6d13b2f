/*
 * The route collects the view model's UI state, asks for a barcode update once, and wraps the
 * screen in a theme chosen from the card image. rememberScreenState turns each UiState into a
 * screen state and derives an error dialog from it, either from an exception or from the bundle's
 * unavailable reason. The screen shows a spinner while loading. Otherwise it shows a white barcode
 * card with logo and card number, status lines under it, then the card name, route, holder and
 * validity. User actions go back to the view model: ordinary refresh from the barcode content,
 * forced refresh when all four corners are clicked, and barcode removal before finishing when an
 * unavailable-barcode dialog is dismissed.
 */
package se.sj.android.features.yearcard.validate_year_card

import android.content.res.Resources
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import okio.ByteString.Companion.encodeUtf8
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.fagus.common.resource_mapping.name
import se.sj.android.fagus.common.utils.asGenericErrorDialog
import se.sj.android.fagus.model.shared.TravelPassCardImage
import se.sj.android.fagus.model.shared.TravelPassHolder
import se.sj.android.features.yearcard.R
import se.sj.android.features.yearcard.ui.BlockNFCEffect
import se.sj.android.features.yearcard.ui.FourClickableCornersBox
import se.sj.android.features.yearcard.ui.ForceMaxBrightnessEffect
import se.sj.android.features.yearcard.ui.YearCardTheme
import se.sj.android.features.yearcard.ui.mm
import se.sj.android.sjmg.api.YearCardException
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.dialog.ErrorDialog
import se.sj.android.ui.compose.components.dialog.ErrorDialogState
import se.sj.android.ui.compose.components.extensions.bounceClick
import se.sj.android.ui.compose.components.text.NewLineAtSeparatorText
import se.sj.android.ui.compose.theme.getNonScaledSp

/**
 * Connects the view model to the stateless screen, and maps each screen callback onto a single
 * view model call.
 */
@Composable
internal fun ValidateYearCardRoute(
    viewModel: ValidateYearCardViewModel,
    onFinish: () -> Unit,
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so state
    // changes made in the background show up when the screen returns.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on the view model, so updateBarcode runs when the route first enters composition and
    // again only for a different view model instance, not on every recomposition caused by
    // uiState.
    LaunchedEffect(viewModel) {
        viewModel.updateBarcode()
    }

    // The theme reads cardImage straight from the view model rather than from uiState.
    YearCardTheme(viewModel.cardImage) {
        // rememberScreenState rebuilds the screen state only when uiState changes, so unchanged
        // state reuses the same object.
        ValidateYearCardScreen(
            rememberScreenState(uiState),
            onRefreshBarcode = { viewModel.updateBarcode() },
            onForceRefreshBarcode = { viewModel.refreshBarcode() },
            onFinish = onFinish,
            onRemoveBarcode = { viewModel.removeBarcode() },
        )
    }
}

/**
 * Draws only what the given state says and reports user actions through the callbacks; it keeps no
 * state of its own apart from scroll position.
 */
@Composable
private fun ValidateYearCardScreen(
    state: ValidateYearCardScreenState,
    onRefreshBarcode: () -> Unit,
    onForceRefreshBarcode: () -> Unit,
    onFinish: () -> Unit,
    onRemoveBarcode: () -> Unit,
) {
    // Copying to a local lets the null check and the type check below act on one value.
    val errorDialogState = state.errorDialog

    // The dialog is composed alongside the Scaffold, so the barcode screen stays visible beneath
    // it.
    if (errorDialogState != null) {
        // An unavailable barcode is removed before leaving the screen
        val handleDismiss = if (errorDialogState is UnavailableBarcodeErrorDialogState) {
            { onRemoveBarcode(); onFinish() }
        } else {
            // Every other dialog type just leaves the screen and keeps the stored barcode.
            onFinish
        }

        // Whichever handler is chosen, dismissing always ends in onFinish.
        ErrorDialog(state = errorDialogState, onDismissRequest = handleDismiss)
    }

    // The close button calls onFinish directly and never removes the barcode, even when an
    // unavailable-barcode dialog is showing.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = {
                    Icon(painter = painterResource(id = R.drawable.ic_home_navigation), contentDescription = stringResource(
                        id = R.string.common_resplus_voice,
                    ))
                },
                navigationIcon = {
                    IconButton(onClick = onFinish, modifier = Modifier.padding(16.dp)) {
                        Icon(painter = painterResource(id = R.drawable.ic_close), contentDescription = stringResource(id = R.string.resplus_common_back))
                    }
                },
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
            // While loading, the spinner replaces all content, including the card name, route and
            // holder lines.
            if (state.isLoading) {
                // aspectRatio(1f) makes the placeholder as tall as it is wide, so it fills roughly
                // the space the barcode card will take.
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(72.dp),
                        strokeWidth = 6.dp,
                    )
                }
            } else {
                // The card is composed for every barcode state; the content inside it decides what
                // each state shows.
                Barcode(
                    barcodeState = state.barcodeState,
                    onForceRefreshBarcode = onForceRefreshBarcode,
                    onRefreshBarcode = onRefreshBarcode,
                    cardNumber = state.cardNumber,
                    cardImage = state.travelPass?.cardImage,
                )

                // Only the Barcode subtype gets status lines; Loading and any other state show
                // none.
                val barcode = state.barcodeState as? ValidateYearCardViewModel.BarcodeState.Barcode

                if (barcode != null) {
                    // animateContentSize animates the height as status rows appear and disappear.
                    // The three rows are independent, so expired, unable-to-refresh and refreshing
                    // can all show at once.
                    Column(Modifier.animateContentSize(), verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start) {
                        if (barcode.hasExpired) {
                            ErrorState(text = stringResource(id = R.string.resplus_ticket_barcodeNotValid_error_label))
                        }

                        if (state.unableToRefreshBarcode) {
                            ErrorState(text = stringResource(id = R.string.resplus_ticket_unableToRefreshBarcode_error_label))
                        }

                        if (state.isRefreshingBarcode) {
                            RefreshBarcodeState()
                        }
                    }
                }

                Spacer(modifier = Modifier.height(40.dp))

                // With == true, a null travel pass counts as false, so the Resplus icon and its
                // spacer appear only for a recruit card that is also Resplus.
                if (state.travelPass?.isRecruitCard() == true && state.travelPass.isResplus) {
                    Image(
                        modifier = Modifier.height(24.dp),
                        painter = painterResource(id = R.drawable.ic_resplus_icon),
                        contentDescription = stringResource(id = R.string.common_resplus_voice),
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }

                // An empty string keeps the headline slot in the layout when there is no travel
                // pass.
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    text = state.travelPass?.cardName ?: "",
                    style = MaterialTheme.typography.headlineMedium,
                )

                Spacer(modifier = Modifier.height(24.dp))

                // Route draws nothing unless both station names are present, and then its bottom
                // padding is not applied either.
                Route(
                    modifier = Modifier.padding(bottom = 4.dp),
                    originName = state.travelPass?.originStation?.name,
                    destinationName = state.travelPass?.destinationStation?.name,
                )

                Spacer(modifier = Modifier.height(4.dp))

                // Without a holder the text is empty. Otherwise it is the full name, followed by
                // the lowercased passenger category when one exists.
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    text = state.travelPass?.holder?.run { passengerNameAndPassengerCategory(this) } ?: "",
                    style = MaterialTheme.typography.titleLarge,
                )

                Spacer(modifier = Modifier.height(8.dp))

                // Validity text comes from the screen state; null gives an empty line that still
                // takes its place.
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    text = state.getTravelPassValidityDateString() ?: "",
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        }
    }
}

/**
 * Builds the holder line. For example, a category whose name() returns "Youth" gives "<fullName>,
 * youth", and with no passenger type it gives just the full name. A null name() adds nothing after
 * the comma.
 */
@Composable
private fun passengerNameAndPassengerCategory(holder: TravelPassHolder) =
    buildString {
        append(holder.fullName)
        holder.passengerType?.let { passengerType ->
            append(", ")
            append(passengerType.name().orEmpty().lowercase())
        }
    }

/**
 * Shows the barcode card: a top row with logo and optional card number, then the barcode area.
 * Brightness and NFC effects stay active for as long as this composable is in composition, which
 * means only while the screen is not loading.
 */
@Composable
private fun Barcode(
    barcodeState: ValidateYearCardViewModel.BarcodeState,
    onForceRefreshBarcode: () -> Unit,
    onRefreshBarcode: () -> Unit,
    cardNumber: String?,
    cardImage: TravelPassCardImage?,
) {
    Card(
        modifier = Modifier
            .padding(16.dp)
            .bounceClick(),
        colors = CardDefaults.elevatedCardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    ) {
        // The card width uses the project's mm unit instead of dp.
        Column(
            modifier = Modifier
                .width(40.mm)
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The logo depends only on the card image; see logo for how each image maps to a
                // drawable.
                val logo = logo(cardImage)
                Image(
                    painter = logo,
                    contentDescription = stringResource(id = R.string.common_resplus_voice),
                    modifier = Modifier
                        .width(36.dp),
                )

                // The card number row is skipped when the number is null, leaving the logo alone
                // at the start of the row.
                cardNumber?.let {
                    Text(
                        text = it,
                        color = Color.Black.copy(alpha = 0.6f),
                        style = MaterialTheme.typography.bodySmall,
                        fontSize = getNonScaledSp(14),
                    )
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            // Clicking the corners forces a new barcode
            FourClickableCornersBox(
                modifier = Modifier
                    .fillMaxWidth()
                    .clearAndSetSemantics {},
                onAllCornersClicked = onForceRefreshBarcode,
            ) {
                // Ordinary refresh requests come from the barcode content itself, while forced
                // refreshes come only from the corner gesture.
                barcodeContent(barcodeState = barcodeState, onRefreshBarcode = onRefreshBarcode)
            }
        }
    }

    // These effects sit outside the Card but inside Barcode, so their lifetime follows the barcode
    // card and not the whole screen.
    ForceMaxBrightnessEffect()
    BlockNFCEffect()
}

/**
 * Gold and silver card images get their own logos; null or any other image falls back to the
 * default validation logo.
 */
@Composable
private fun logo(image: TravelPassCardImage?) = painterResource(
    when {
        image == TravelPassCardImage.SjGold -> R.drawable.ic_sj_logo_gold
        image == TravelPassCardImage.SjSilver -> R.drawable.ic_sj_logo_silver
        else -> R.drawable.ic_travel_pass_validate_sj
    },
)

/**
 * A small inline spinner and a reloading label, sized to sit among the ErrorState rows under the
 * barcode.
 */
@Composable
internal fun RefreshBarcodeState() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(16.dp),
            color = MaterialTheme.colorScheme.onSurface,
            strokeWidth = 2.dp,
        )

        Text(
            text = stringResource(id = R.string.resplus_ticket_reloadingTicket_label),
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

@Composable
private fun Route(
    modifier: Modifier,
    originName: String?,
    destinationName: String?,
) {
    // Returning early emits no node at all, so neither the separator nor the content description
    // appear.
    if (originName == null || destinationName == null) {
        return
    }

    // For example, origin "A" and destination "B" show as "A—B". The content description uses the
    // route voice string with both names, so screen readers do not read the dash.
    NewLineAtSeparatorText(
        modifier = modifier,
        text = "$originName—$destinationName",
        textToNotSeparateBy = "—",
        style = MaterialTheme.typography.headlineSmall,
        contentDescription = stringResource(id = R.string.common_route_voice, originName, destinationName),
        textAlign = TextAlign.Center,
    )
}

/**
 * A warning row in the theme's error color. The icon is decorative (null description), so only the
 * text is read aloud.
 */
@Composable
internal fun ErrorState(text: String) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_warning_16dp),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.error,
        )

        Text(
            text = text,
            style = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.error),
        )
    }
}

/**
 * remember is keyed on state by equality, so the screen state, including the dialog computed by
 * the default argument, is rebuilt only when an unequal UiState arrives.
 */
@Composable
private fun rememberScreenState(
    state: ValidateYearCardViewModel.UiState,
    dialogState: ErrorDialogState? = state.errorDialog(),
) = remember(state) {
    ValidateYearCardScreenState(
        barcodeState = state.barcodeState,
        isLoading = state.isLoading,
        travelPass = state.travelPass,
        isRefreshingBarcode = state.isRefreshingBarcode,
        unableToRefreshBarcode = state.unableToRefreshBarcode,
        errorDialog = dialogState,
    )
}

/**
 * Picks the dialog to show. An exception takes priority over an unavailable reason, and with
 * neither (no exception and a blank or null reason) there is no dialog.
 */
@Composable
private fun ValidateYearCardViewModel.UiState.errorDialog(
    resources: Resources = LocalContext.current.resources,
): ErrorDialogState? {
    val error = exception

    return if (error != null) {
        // The when is an expression with no else, so it must cover every YearCardException
        // subtype; adding a subtype fails to compile until a branch is added here.
        // Locked-to-another-device and move-not-allowed share one message.
        val customState = (error as? YearCardException)?.let { exception ->
            RefreshBarcodeErrorDialogState(
                text = when (exception) {
                    YearCardException.CardIsExpired -> stringResource(R.string.travelPassTicketBundle_cardIsExpiredErrorMessage)
                    YearCardException.CardNotActive -> stringResource(R.string.travelPassTicketBundle_cardNotActiveErrorMessage)
                    // Card not found reuses the not-active message.
                    YearCardException.CardNotFound -> stringResource(R.string.travelPassTicketBundle_cardNotActiveErrorMessage)
                    YearCardException.CardNotValidYet -> stringResource(R.string.travelPassTicketBundle_cardNotValidYetErrorMessage)
                    is YearCardException.CardIsLockedToAnotherDevice -> stringResource(R.string.travelPassTicketBundle_cardMoveNotAllowedByFlagErrorMessage)
                    is YearCardException.CardOtherDeviceMoveNotAllowedByFlag -> stringResource(R.string.travelPassTicketBundle_cardMoveNotAllowedByFlagErrorMessage)
                    is YearCardException.CardMaxMovesReached -> stringResource(R.string.travelPassTicketBundle_cardMaxMovesReachedErrorMessage)
                },
            )
        }

        // customState is null only when the exception is not a YearCardException, and such errors
        // fall back to the generic error dialog.
        customState ?: error.asGenericErrorDialog(resources)
    } else {
        // The unavailable reason is checked only when there is no exception.
        val reason = yearCardBundle?.unavailableReason

        if (reason.isNullOrBlank()) {
            null
        } else {
            // Only an exact match on this reason gets the specific message; any other non-blank
            // reason gets the common error text. Both cases produce
            // UnavailableBarcodeErrorDialogState, whose dismissal also removes the barcode.
            val message = if (reason == "CARD_TICKET_NOT_AVAILABLE") {
                stringResource(R.string.travelPassTicketBundle_ticketNotAvailableErrorMessage)
            } else {
                stringResource(R.string.travelPassTicketBundle_common_errorText)
            }

            UnavailableBarcodeErrorDialogState(
                text = message,
            )
        }
    }
}

/**
 * Preview of the loaded screen: an unexpired barcode, no status rows and no dialog.
 */
@SJPreview
@Composable
private fun ValidateYearCardScreenPreview() {
    // YearCardTheme takes the card image's value rather than the enum entry.
    YearCardTheme(TravelPassCardImage.SjSilver.value) {
        ValidateYearCardScreen(
            state = ValidateYearCardScreenState(
                barcodeState = ValidateYearCardViewModel.BarcodeState.Barcode(
                    signedPayload = "barcode".encodeUtf8(),
                    hasExpired = false,
                ),
                isLoading = false,
                travelPass = TravelPassInstance.preview(),
                isRefreshingBarcode = false,
                unableToRefreshBarcode = false,
                errorDialog = null,
            ),
            onRefreshBarcode = {},
            onFinish = {},
            onForceRefreshBarcode = {},
            onRemoveBarcode = { },
        )
    }
}

/**
 * Preview of the loading state: with isLoading true only the spinner is composed, so Barcode and
 * its brightness and NFC effects never run.
 */
@SJPreview
@Composable
private fun ValidateYearCardScreenLoadingPreview() {
    YearCardTheme(TravelPassCardImage.SjSilver.value) {
        ValidateYearCardScreen(
            state = ValidateYearCardScreenState(
                barcodeState = ValidateYearCardViewModel.BarcodeState.Loading,
                isLoading = true,
                travelPass = TravelPassInstance.preview(),
                isRefreshingBarcode = false,
                unableToRefreshBarcode = false,
                errorDialog = null,
            ),
            onRefreshBarcode = {},
            onFinish = {},
            onForceRefreshBarcode = {},
            onRemoveBarcode = { },
        )
    }
}
