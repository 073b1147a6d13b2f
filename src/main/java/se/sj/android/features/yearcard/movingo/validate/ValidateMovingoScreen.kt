/*
 * Renders a Movingo travel pass validation screen in Jetpack Compose from a read-only
 * ValidateMovingoScreenState and forwards user actions through three callbacks.
 * ValidateMovingoScreen shows either a square spinner while loading or a vertical stack: a barcode
 * card, expiry and refresh messages, a missing-operators warning card, the card name, the route,
 * the passenger type, the validity text and an operator list. The barcode card keeps a physical
 * width, passes onRefreshBarcode to the onAllCornersClicked callback of FourClickableCornersBox,
 * and runs ForceMaxBrightnessEffect and BlockNFCEffect while it is composed. The private helpers
 * only lay out values they receive, and all state changes are left to the caller.
 */
package se.sj.android.features.yearcard.movingo.validate

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import java.util.Locale
import se.sj.android.fagus.common.resource_mapping.name
import se.sj.android.features.yearcard.R
import se.sj.android.features.yearcard.ui.BlockNFCEffect
import se.sj.android.features.yearcard.ui.FourClickableCornersBox
import se.sj.android.features.yearcard.ui.ForceMaxBrightnessEffect
import se.sj.android.features.yearcard.ui.mm
import se.sj.android.ui.compose.components.R as ComponentsR
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.card.InfoCardDefaults
import se.sj.android.ui.compose.components.dialog.ErrorDialog
import se.sj.android.ui.compose.components.extensions.bounceClick
import se.sj.android.ui.compose.components.text.NewLineAtSeparatorText
import se.sj.android.ui.compose.theme.MovingoTheme
import se.sj.android.ui.compose.theme.getNonScaledSp
import se.sj.android.util.Application

/**
 * onNavigateBack serves both the top bar icon and the error dialog's dismiss request, so
 * dismissing any error leaves the screen. onRefreshBarcode is reached from two places, the
 * four-corner gesture and the missing-operators card button. onUpdateBarcode goes only to the
 * barcode footer.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ValidateMovingoScreen(
    state: ValidateMovingoScreenState,
    onUpdateBarcode: () -> Unit,
    onRefreshBarcode: () -> Unit,
    onNavigateBack: () -> Unit,
) {
    // The dialog is composed beside the Scaffold, not in place of it, so the screen content stays
    // underneath. Dismissing the dialog navigates back rather than clearing errorDialog.
    state.errorDialog?.let { errorDialog ->
        ErrorDialog(
            state = errorDialog,
            onDismissRequest = onNavigateBack,
        )
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(R.string.resplus_ticket_title_navigation_bar)) },
                navigationIcon = { ValidateMovingoScreenNavigationIcon(onNavigateBack) },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background),
            )
        },
    ) { paddingValues ->
        Column(
            modifier =
                Modifier
                    .padding(paddingValues = paddingValues)
                    .fillMaxSize()
                    .verticalScroll(state = rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // While isLoading is true, no other field of state is read and the whole body is the
            // spinner area.
            if (state.isLoading) {
                // aspectRatio(1f, false) makes the height equal to the full width, which centers
                // the spinner in a square region.
                Column(
                    modifier = Modifier.fillMaxWidth().aspectRatio(1f, false),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    CircularProgressIndicator(modifier = Modifier.size(72.dp), strokeWidth = 6.dp)
                }
            } else {
                Barcode(
                    barcodeState = state.barcodeState,
                    onRefreshBarcode = onRefreshBarcode,
                    onUpdateBarcode = onUpdateBarcode,
                    cardNumber = state.cardNumber,
                )

                // The type check lets the block below read hasExpired. Other BarcodeState variants
                // show none of these three messages.
                if (state.barcodeState is ValidateMovingoViewModel.BarcodeState.Barcode) {
                    // animateContentSize animates the column's height as messages appear or
                    // disappear. The expiry, refresh-failure and reloading lines are independent,
                    // so all three can show at the same time.
                    Column(
                        modifier = Modifier.animateContentSize(),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        if (state.barcodeState.hasExpired) {
                            ErrorMessage(
                                text =
                                stringResource(R.string.resplus_ticket_barcodeNotValid_error_label),
                            )
                        }

                        if (state.unableToRefreshTicketPayload) {
                            ErrorMessage(
                                text =
                                stringResource(R.string.resplus_ticket_unableToRefreshBarcode_error_label),
                            )
                        }

                        if (state.isRefreshingTicketPayload) {
                            LoadingMessage()
                        }
                    }
                }

                // The null list falls back to an empty list, so the card can still compose while
                // its exit animation runs after the operators are cleared.
                AnimatedVisibility(
                    visible = state.hasOperatorsMissingInBarcode,
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                ) {
                    // The card's update button triggers onRefreshBarcode, the same action as the
                    // four-corner gesture, and not onUpdateBarcode.
                    MissingOperatorsInBarcodeInfoCard(
                        operatorsMissingInBarcode = state.operatorsMissingInBarcode
                            ?: emptyList(),
                        onUpdateTicketPayload = onRefreshBarcode,
                    )
                }

                state.travelPass?.let { travelPass ->
                    CardName(
                        modifier =
                        Modifier.padding(
                            start = 16.dp,
                            top = 40.dp,
                            end = 16.dp,
                            bottom = 40.dp,
                        ),
                        cardName = travelPass.cardName,
                    )
                }

                // When travelPass or either station is null, Route receives null and draws
                // nothing, so no padding is added either.
                Route(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 4.dp),
                    originName = state.travelPass?.originStation?.name,
                    destinationName = state.travelPass?.destinationStation?.name,
                )

                // The text is omitted if any link in the safe-call chain is null, including a null
                // result from name().
                state.travelPass?.holder?.passengerType?.name()?.let { passengerType ->
                    Text(
                        text = passengerType,
                        modifier = Modifier.padding(bottom = 8.dp),
                        style = MaterialTheme.typography.titleLarge,
                    )
                }

                // A missing date still composes an empty Text with its padding, so the layout
                // below does not shift.
                val validityDate = state.getTravelPassValidityDateString() ?: ""
                Validity(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 0.dp),
                    validityDate = validityDate,
                )

                // The operator list comes from state.ticket, not from travelPass, so it can show
                // even when travelPass is null.
                Operators(state = state.ticket)
            }
        }
    }
}

@Composable
fun MissingOperatorsInBarcodeInfoCard(
    modifier: Modifier = Modifier,
    operatorsMissingInBarcode: List<String>,
    onUpdateTicketPayload: () -> Unit,
) {
    // with(InfoCardDefaults) brings the cardColors extension into scope. The result is reused
    // below so the button text matches the card's content color.
    val cardColors = with(InfoCardDefaults) { InfoCardDefaults.Severity.Critical.cardColors() }
    Card(
        modifier = modifier,
        colors = cardColors,
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(
                    text = stringResource(R.string.movingoMissingOperatorsCard_title),
                    style = MaterialTheme.typography.headlineSmall,
                )
                // Blank names are dropped before joining; for example ["SJ", " ", "X"] becomes
                // "SJ, X". An empty list inserts an empty string into the format.
                Text(
                    text =
                    stringResource(
                        R.string.movingoMissingOperatorsCard_missingOperators_format,
                        operatorsMissingInBarcode.filter { it.isNotBlank() }.joinToString(", "),
                    ),
                )
            }

            // A transparent container keeps the critical card background showing behind the
            // button.
            TextButton(
                onClick = onUpdateTicketPayload,
                colors =
                ButtonDefaults.buttonColors(
                    containerColor = Color.Transparent,
                    contentColor = cardColors.contentColor,
                ),
            ) {
                Text(text = stringResource(R.string.movingoMissingOperatorsCard_update_button))
            }
        }
    }
}

@Composable
private fun ErrorMessage(text: String) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_warning_16dp),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.error,
        )
        Text(
            text = text,
            style = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.error),
        )
    }
}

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

@Composable
private fun Route(
    modifier: Modifier,
    originName: String?,
    destinationName: String?,
) {
    // The route is only shown when both stations are known
    if (originName != null) {
        // The nested null checks give both names as non-null Strings for the text and the voice
        // string.
        if (destinationName != null) {
            // The names are joined with an em dash, and that dash is also passed as the separator.
            // The contentDescription replaces the dash for screen readers with a voice string
            // naming both stations.
            NewLineAtSeparatorText(
                modifier,
                "$originName\u2014$destinationName",
                "\u2014",
                MaterialTheme.typography.headlineSmall,
                contentDescription =
                stringResource(ComponentsR.string.android_common_route_voice, originName, destinationName),
                textAlign = TextAlign.Center,
            )
        }
    }
}

@Composable
private fun Validity(
    modifier: Modifier = Modifier,
    validityDate: String,
) {
    Text(
        text = validityDate,
        modifier = modifier,
        style = MaterialTheme.typography.bodyLarge,
    )
}

@Composable
private fun CardName(
    modifier: Modifier = Modifier,
    cardName: String,
) {
    Text(
        text = cardName,
        modifier = modifier,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.headlineMedium,
    )
}

/**
 * The locale default is read from Application.getApplicationLocale() on each composition that does
 * not pass one.
 */
@Composable
private fun Operators(
    modifier: Modifier = Modifier,
    locale: Locale = Application.getApplicationLocale(),
    state: MovingoTicketState,
) {
    // state.operators is recomputed only when the locale, movingoOperators or ticketPayload
    // changes. Other recompositions reuse the remembered list.
    val operators =
        remember(locale, state.movingoOperators, state.ticketPayload) {
            state.operators(locale)
        }

    // The divider, section title and trailing spacer appear only together with at least one
    // operator. With an empty list the Column below is still composed but has no children.
    if (operators.isNotEmpty()) {
        HorizontalDivider(modifier = Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp))
        Text(
            text = stringResource(R.string.ticket_travelPassDetailsScreen_operatorValiditySectionTitle),
            modifier =
            Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth(),
            style = MaterialTheme.typography.titleLarge,
        )
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(32.dp),
    ) {
        // Each entry gets one full-width row, and rows are spaced 32dp apart.
        for (operator in operators) {
            Operator(
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp),
                operator = operator,
            )
        }
    }

    if (operators.isNotEmpty()) {
        Spacer(modifier = Modifier.height(16.dp))
    }
}

@Composable
private fun Operator(
    modifier: Modifier = Modifier,
    operator: MovingoTicketState.SJTravelPassOperatorValidityModel,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Keep the text aligned with a placeholder when the operator has no logo
        operator.logo?.let { logo ->
            Icon(
                painter = painterResource(logo),
                contentDescription = "Operator",
                modifier = Modifier.size(48.dp),
                tint = MaterialTheme.colorScheme.onSurface,
            )
        } ?: Box(modifier = Modifier.size(48.dp))

        // The column fills the width that remains after the fixed 48dp logo slot, so titles line
        // up across rows.
        Column(modifier = Modifier.padding(start = 16.dp).fillMaxWidth()) {
            Text(
                text = operator.title,
                modifier = Modifier.padding(vertical = 4.dp),
                style = MaterialTheme.typography.bodyLarge,
            )
            // Details are joined with commas, and the second line is skipped when there are none.
            if (operator.details.isNotEmpty()) {
                Text(
                    text = operator.details.joinToString(", "),
                    modifier = Modifier.padding(top = 4.dp),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}

@Composable
private fun Barcode(
    barcodeState: ValidateMovingoViewModel.BarcodeState,
    onRefreshBarcode: () -> Unit,
    onUpdateBarcode: () -> Unit,
    cardNumber: String?,
) {
    // The white container is fixed, and the logo and card number below are tinted black, so the
    // barcode's contrast does not depend on the theme or on dark mode.
    Card(
        modifier = Modifier.padding(16.dp).bounceClick(),
        colors = CardDefaults.elevatedCardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    ) {
        // Width is a physical length via 40.mm, so the barcode keeps the same printed size on
        // any screen density instead of scaling with dp.
        Column(
            modifier = Modifier.width(40.mm).padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The logo is tinted black so it stays visible on the white card.
                Image(
                    modifier = Modifier.width(36.dp),
                    painter = painterResource(R.drawable.ic_movingo_logo),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(Color.Black),
                )

                // The card number row is empty on the right when cardNumber is null, while
                // SpaceBetween keeps the logo at the start. The fontSize from getNonScaledSp
                // overrides the size in bodySmall.
                if (cardNumber != null) {
                    Text(
                        text = cardNumber,
                        fontSize = getNonScaledSp(14),
                        color = Color.Black.copy(alpha = 0.6f),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            // clearAndSetSemantics with an empty block removes the footer and all its children
            // from the accessibility tree. This means the hidden corner gesture and the barcode
            // content are not announced. onUpdateBarcode reaches only the footer content.
            FourClickableCornersBox(
                modifier = Modifier.fillMaxWidth().clearAndSetSemantics { },
                onAllCornersClicked = onRefreshBarcode,
                content = { barcodeFooterContent(barcodeState, onUpdateBarcode) },
            )
        }
    }

    // These effects are composed inside Barcode, so they are active only when isLoading is false,
    // and they stop when the spinner replaces the card.
    ForceMaxBrightnessEffect()
    BlockNFCEffect()
}

/**
 * The preview uses the loading state, so only the spinner and the top bar render. The
 * MovingoTicketState is built from two nulls and the preview context's resources.
 */
@SJPreview
@Composable
fun ValidateMovingoScreenPreview() {
    MovingoTheme {
        ValidateMovingoScreen(
            state = ValidateMovingoScreenState(
                isLoading = true,
                barcodeState = ValidateMovingoViewModel.BarcodeState.Loading,
                ticket = MovingoTicketState(null, null, LocalContext.current.resources),
                travelPass = null,
                isRefreshingTicketPayload = false,
                unableToRefreshTicketPayload = false,
                errorDialog = null,
            ),
            onUpdateBarcode = {},
            onRefreshBarcode = {},
            onNavigateBack = {},
        )
    }
}
