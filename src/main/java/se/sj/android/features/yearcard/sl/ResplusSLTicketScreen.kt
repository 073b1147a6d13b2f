/*
 * Shows an SL ticket: the route collects the view model's UiState, asks it for a fresh barcode
 * payload on entry and on demand, and shows a dialog when a payload refresh fails. The screen
 * draws the logo, user name, a card whose content follows the barcode state, then status messages,
 * the grouped ticket number and the end date. Tapping all four hidden corners of the barcode calls
 * the refresh callback, and a barcode flagged as expired calls the payload update callback. While
 * the screen is composed, window brightness is set to maximum and an NfcBlocker is set up.
 */
package se.sj.android.features.yearcard.sl

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.Icon
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.melsanor.apputils.common.ui.findActivity
import com.melsanor.apputils.common.ui.findActivityOrNull
import java.time.format.DateTimeFormatter
import se.sj.android.features.yearcard.R
import se.sj.android.ticket.util.NfcBlocker
import se.sj.android.ui.compose.components.SJPreview
import kotlin.text.Regex

/**
 * Entry point that connects the view model to the stateless screen; callers supply navigation and
 * a launch hook, and the view model defaults to the Hilt-provided instance.
 */
@Composable
fun ResplusSLTicketRoute(
    viewModel: ResplusSLTicketViewModel = hiltViewModel(),
    onNavigateBack: () -> Unit,
    onLaunch: () -> Unit,
) {
    // Keyed on Unit, so onLaunch runs once each time the route enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { onLaunch() }
    // Keyed on the view model, so a barcode payload is requested once per view model instance;
    // later requests come from the corner taps.
    LaunchedEffect(viewModel) {
        viewModel.updateBarcodePayload()
    }

    // Collection pauses while the lifecycle is below STARTED, so the screen only reacts to state
    // while visible.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    ResplusSLTicketScreen(
        uiState = state,
        onNavigateBack = onNavigateBack,
        onRefreshBarcode = { viewModel.updateBarcodePayload() },
        onUpdateTicketPayload = viewModel::refreshTicketPayload,
    )

    (state as? ResplusSLTicketViewModel.UiState.Barcode)?.let { barcodeState ->
        if (barcodeState.showTicketPayloadErrorDialog) {
            // Shown only for the Barcode UiState with the error flag set; dismissing by the button
            // or outside the dialog clears the flag before navigating back, so the dialog is not
            // shown again if the route is recomposed.
            TicketPayloadErrorDialog(
                onDismiss = {
                    viewModel.clearTicketPayloadErrorDialog()
                    onNavigateBack()
                },
            )
        }
    }
}

/**
 * Stateless rendering of a UiState; every action goes out through the three callbacks, which keeps
 * it usable in previews.
 */
@Composable
fun ResplusSLTicketScreen(
    uiState: ResplusSLTicketViewModel.UiState,
    onNavigateBack: () -> Unit,
    onRefreshBarcode: () -> Unit,
    onUpdateTicketPayload: () -> Unit,
) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            @OptIn(ExperimentalMaterial3Api::class)
            TopAppBar(
                title = {},
                navigationIcon = ResplusSLTicketScreenResplusSLTicketScreenClosure1x1(onNavigateBack),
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
            Image(
                painter = painterResource(R.drawable.sl_logo),
                contentDescription = null,
                modifier = Modifier
                    .height(64.dp)
                    .aspectRatio(1f),
            )
            Spacer(Modifier.height(24.dp))
            Text(
                stringResource(R.string.resplus_ticket_resplus_label),
                style = MaterialTheme.typography.headlineMedium,
            )
            Spacer(Modifier.height(4.dp))
            Text(
                uiState.userName,
                style = MaterialTheme.typography.titleLarge
            )

            // For any UiState other than Barcode the inner barcodeState is null and falls to the
            // spinner branch; animateContentSize smooths the size change when the spinner is
            // replaced by the barcode or the error.
            Card(
                modifier = Modifier
                    .padding(16.dp)
                    .animateContentSize(),
                colors = CardDefaults.elevatedCardColors(containerColor = Color.White),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
                content = {
                    when (val barcodeState = (uiState as? ResplusSLTicketViewModel.UiState.Barcode)?.barcodeState) {
                        is ResplusSLTicketViewModel.BarcodeState.Barcode -> {
                            // Calls onUpdateTicketPayload once each time hasBarcodeExpired turns
                            // true; it cannot fire again until the flag has gone back to false.
                            UpdateCallbackEffect(barcodeState.hasBarcodeExpired, onUpdateTicketPayload)
                            // Held per composition of this branch, so the pressed flag resets when
                            // the barcode leaves and returns.
                            val isPressed = remember { mutableStateOf(false) }
                            val transition = updateTransition(isPressed.value, label = "Barcode pressed")
                            // Target scale is 1.1 while pressed and 1 otherwise; the transition
                            // animates between them using the given spec.
                            val scale by transition.animateFloat(
                                transitionSpec = ResplusSLTicketScreenResplusSLTicketScreenScaleClosure2x1x1x1x2x2,
                                label = "Barcode scale",
                            ) { pressed -> if (pressed) 1.1f else 1f }
                            // Wraps the barcode so tapping all four corners, in any order and with
                            // any delay between taps, calls onRefreshBarcode through the given
                            // closure.
                            FourClickableCornersBox(
                                modifier = Modifier.padding(16.dp),
                                onAllCornersClicked = ResplusSLTicketScreenResplusSLTicketScreenClosure2x1x1x1x2x2x2x1(onRefreshBarcode),
                            ) {
                                // FilterQuality.None keeps the bitmap's pixels sharp when it is
                                // scaled to 40.mm; the pointerInput handler receives isPressed and
                                // drives the scale, and semantics are cleared so accessibility
                                // services skip the image.
                                Image(
                                    bitmap = barcodeState.barcode.asImageBitmap(),
                                    contentDescription = null,
                                    filterQuality = FilterQuality.None,
                                    modifier = Modifier
                                        .size(40.mm)
                                        .scale(scale)
                                        .pointerInput(Unit, ResplusSLTicketScreenResplusSLTicketScreenClosure2x1x1x1x2x2x1x1(isPressed))
                                        .clearAndSetSemantics(ResplusSLTicketScreenResplusSLTicketScreenClosure2x1x1x1x1),
                                )
                            }
                        }
                        // Uses the same not-valid text as the expired message below, but inside
                        // the card in place of the barcode.
                        ResplusSLTicketViewModel.BarcodeState.Error -> Box(Modifier.padding(16.dp)) {
                            ErrorMessage(text = stringResource(R.string.resplus_ticket_barcodeNotValid_error_label))
                        }
                        else -> CircularProgressIndicator(modifier = Modifier.padding(16.dp))
                    }
                },
            )

            // Everything below needs both a Barcode UiState and a Barcode barcodeState; otherwise
            // the let block returns early and no ticket number or end date is shown.
            Spacer(Modifier.height(16.dp))

            (uiState as? ResplusSLTicketViewModel.UiState.Barcode)?.let { barcodeUi ->
                val barcode = barcodeUi.barcodeState as? ResplusSLTicketViewModel.BarcodeState.Barcode ?: return@let

                // Several messages can be shown at once, stacked with 4.dp between them.
                Column(
                    modifier = Modifier.animateContentSize(),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    if (barcode.hasExpired) {
                        ErrorMessage(
                            text = stringResource(R.string.resplus_ticket_barcodeNotValid_error_label)
                        )
                    }
                    if (barcodeUi.unableToRefreshTicketPayload) {
                        ErrorMessage(
                            text = stringResource(R.string.resplus_ticket_unableToRefreshBarcode_error_label)
                        )
                    }
                    if (barcodeUi.isRefreshingTicketPayload) {
                        LoadingMessage()
                    }
                }

                // Mirrors the three message conditions, so the 24.dp gap appears only when at
                // least one message is visible.
                if ((barcodeUi.isRefreshingTicketPayload) || barcode.hasExpired || barcodeUi.unableToRefreshTicketPayload) {
                    Spacer(modifier = Modifier.height(24.dp))
                }

                // Each full run of four characters gains a trailing space, so "1234567890" becomes
                // "1234 5678 90".
                run {
                    // Groups the ticket number digits in blocks of four
                    val ticketNumber = barcode.ticketNumber
                        .replace(Regex("...."), "$0 ")
                    Text(
                        text = stringResource(
                            R.string.resplus_ticket_ticketNumber_format_label,
                            ticketNumber
                        ),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.titleLarge,
                    )
                }
                Spacer(modifier = Modifier.height(4.dp))
                run {
                    // With dd and MMMM, day 5 prints as 05 followed by the full month name in the
                    // default locale; yyy sets only a minimum width of three digits, so a
                    // four-digit year prints whole.
                    val endDate = barcodeUi.endDate
                        .format(DateTimeFormatter.ofPattern("dd MMMM yyy"))
                    Text(
                        text = stringResource(
                            R.string.resplus_ticket_validityPeriod_format_label,
                            endDate
                        ),
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            }
        }
    }

    // Placed outside the Scaffold so both effects last as long as the screen is in composition,
    // whichever state is shown.
    ForceMaxBrightnessEffect()
    BlockNFCEffect()
}

/**
 * Converts a count into dp by multiplying by 6.3 and truncating: 40.mm is 252.dp, and 3.mm is
 * 18.9, giving 18.dp.
 */
val Int.mm: Dp
    @Composable get() = (this * 6.3f).toInt().dp

/**
 * Invisible 64.dp corner overlays are drawn after the content, so they sit on top of it; the
 * callback fires once all four corner flags are set, then every flag is cleared.
 */
@Composable
internal fun FourClickableCornersBox(
    modifier: Modifier = Modifier,
    onAllCornersClicked: () -> Unit,
    content: @Composable BoxScope.() -> Unit,
) {
    // Flags stay true until all four are set, so tapping the same corner twice counts once.
    var topStartClicked by remember { mutableStateOf(false) }
    var topEndClicked by remember { mutableStateOf(false) }
    var bottomStartClicked by remember { mutableStateOf(false) }
    var bottomEndClicked by remember { mutableStateOf(false) }

    // derivedStateOf limits recomposition to when the combined result changes, not on each single
    // flag change.
    val shouldTriggerCallback by remember {
        derivedStateOf { topStartClicked && topEndClicked && bottomStartClicked && bottomEndClicked }
    }

    // Clearing the flags makes shouldTriggerCallback false, which restarts this effect with
    // nothing to do; the next full set of four taps fires it again.
    LaunchedEffect(shouldTriggerCallback) {
        if (shouldTriggerCallback) {
            // Reset all states
            topStartClicked = false
            topEndClicked = false
            bottomStartClicked = false
            bottomEndClicked = false

            onAllCornersClicked()
        }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        content()

        // Corner overlays (invisible click areas)
        ClickableCorner(
            modifier = Modifier.align(Alignment.TopStart),
            onClick = { topStartClicked = true }
        )

        ClickableCorner(
            modifier = Modifier.align(Alignment.TopEnd),
            onClick = { topEndClicked = true }
        )

        ClickableCorner(
            modifier = Modifier.align(Alignment.BottomStart),
            onClick = { bottomStartClicked = true }
        )

        ClickableCorner(
            modifier = Modifier.align(Alignment.BottomEnd),
            onClick = { bottomEndClicked = true }
        )
    }

}

/**
 * Fixed 64.dp tap target placed by the caller's alignment modifier.
 */
@Composable
private fun ClickableCorner(
    modifier: Modifier,
    onClick: () -> Unit
) {
    // Remembered so the same source survives recomposition; with indication null nothing is drawn
    // on press, keeping the corners invisible.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = modifier
            .size(64.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null, // No ripple effect
                onClick = onClick
            )
    )
}

/**
 * Warning icon and text, both in the theme's error color; the icon has no content description, so
 * only the text is read aloud.
 */
@Composable
private fun ErrorMessage(text: String) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painterResource(R.drawable.ic_warning_16dp),
            null,
            tint = MaterialTheme.colorScheme.error
        )
        Text(
            text = text,
            style = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.error),
        )
    }
}

/**
 * Small 16.dp spinner with a 2.dp stroke next to the reloading label, matching the ErrorMessage
 * row layout.
 */
@Composable
private fun LoadingMessage() {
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
            text = stringResource(R.string.resplus_ticket_reloadingTicket_label),
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

/**
 * Loops a bar from empty to full every 10000 ms and calls listener near the end of each pass.
 */
@Composable
fun RefreshProgressBar(modifier: Modifier = Modifier, listener: () -> Unit) {
    val infiniteTransition = rememberInfiniteTransition()
    val progress by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 10000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        )
    )

    // True only for the last 100 ms of each pass; the restart to 0 resets the key to false, so
    // listener runs at most once per pass.
    UpdateCallbackEffect(progress > 0.99f) { listener() }

    Box(
        modifier = modifier
            .height(6.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Full-width track at 10% alpha; the fill drawn after it covers the fraction given by
        // progress, for example half the width at 0.5.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(1f)
                .background(
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.1f),
                    shape = MaterialTheme.shapes.small,
                )
        )
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(progress)
                .background(
                    color = MaterialTheme.colorScheme.primary,
                    shape = MaterialTheme.shapes.small,
                )
        )
    }
}

/**
 * Needs the Context to lead to an Activity so its window can be changed; keyed on the window.
 */
@Composable
fun ForceMaxBrightnessEffect() {
    val context = LocalContext.current
    val window = context.findActivity().window

    DisposableEffect(window) {
        // Saved before the change and handed to the dispose closure built at the end of this
        // effect.
        val originalBrightness = window.attributes.screenBrightness

        // Set to maximum brightness
        val layoutParams = window.attributes.apply {
            screenBrightness = 1f  // 1.0f = max brightness
        }
        // Assigning the attributes back is what makes the window apply the changed brightness;
        // changing the returned object alone does not.
        window.attributes = layoutParams

        ResplusSLTicketScreenForceMaxBrightnessEffectInvokeInlinedOnDisposeClosure1x1x1(window, originalBrightness)
    }
}

/**
 * Sets up an NfcBlocker for the hosting activity while the screen is composed and hands it to the
 * dispose closure.
 */
@Composable
fun BlockNFCEffect() {
    val context = LocalContext.current
    val activity = context.findActivityOrNull()

    DisposableEffect(activity) {
        // The double-bang turns a null activity into a NullPointerException, so this effect needs
        // a Context inside an Activity.
        val nfcBlocker = NfcBlocker(activity!!)
        nfcBlocker.setup()
        ResplusSLTicketScreenBlockNFCEffectInvokeInlinedOnDisposeClosure1x1x1(nfcBlocker)
    }
}

/**
 * Runs block when key becomes true; because the effect restarts only when key changes, a key that
 * stays true does not run block again.
 */
@Composable
private fun UpdateCallbackEffect(key: Boolean, block: () -> Unit) {
    LaunchedEffect(key) {
        if (key) {
            block()
        }
    }
}

@Composable
private fun TicketPayloadErrorDialog(onDismiss: () -> Unit) {
    // Button and outside taps both call onDismiss; wrapping it in remember(onDismiss) rebuilds the
    // click lambda only when onDismiss changes.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = remember(onDismiss) { { onDismiss() } }) {
                Text(text = stringResource(id = R.string.ok))
            }
        },
        title = { Text(text = "Unable to refresh code") },
        text = { Text(text = "Unable to refresh code due to bad connection") },
    )
}

@Preview
@Composable
private fun ResplusSLTicketScreenPreview() = SJPreview {}
