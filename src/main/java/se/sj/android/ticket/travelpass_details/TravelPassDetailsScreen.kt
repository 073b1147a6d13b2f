/*
 * Builds the travel pass details screen in Jetpack Compose. The route composable collects the view
 * model's UiState, pairs it with resources and DateTimeFormat in a remembered
 * TravelPassDetailsScreenState, and passes that to a stateless screen whose flags decide which
 * lazy list items appear. User actions leave as callbacks that receive the TravelPass. Smaller
 * composables draw single sections: card number with copy to clipboard, passenger, validity, route
 * and info cards. A trips-left indicator draws a mirrored circular progress ring inside a card
 * scaffold. The screen state is keyed on uiState and resources, so each changed UiState emission
 * rebuilds it.
 */
package se.sj.android.ticket.travelpass_details

import android.content.res.Resources
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ContentCopy
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.sj.android.fagus.common.date.DateTimeFormat
import se.sj.android.fagus.common.resource_mapping.name
import se.sj.android.fagus.model.shared.TicketType
import se.sj.android.fagus.model.shared.TravelPassCategory
import se.sj.android.ticket.shared.travelpass.TravelPass
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.accessibility.formatClassContentDescription
import se.sj.android.ui.compose.components.card.InfoCard
import se.sj.android.ui.compose.components.card.InfoCardDefaults
import se.sj.android.ui.compose.components.scaffold.SJLazyScaffold
import se.sj.android.ui.compose.components.text.HeadingText
import se.sj.android.ui.compose.components.text.TravelRoute
import se.sj.android.ui.compose.components.travel_pass.TravelPassCardTheme
import se.sj.android.ui.compose.components.travel_pass.TravelPassExpiredLabel
import se.sj.android.ui.compose.components.travel_pass.TravelPassInactiveLabel
import se.sj.android.ui.compose.components.travel_pass.TravelPassScaffold
import se.sj.android.ui.compose.components.travel_pass.TravelPassState

@Composable
fun TravelPassDetailsRoute(
    model: TravelPassDetailsViewModel = hiltViewModel(),
    onCloseClicked: () -> Unit,
    onLaunch: () -> Unit,
    onPurchaseTicketWithTravelPass: (TravelPass) -> Unit,
    onRenewTravelPass: (TravelPass) -> Unit,
    onValidateYearCard: (TravelPass) -> Unit,
    onValidateResplus: (TravelPass) -> Unit,
    onShowFagusMovingoBarcode: (TravelPass) -> Unit,
    onValidateTravelPass: (TravelPass) -> Unit,
    onValidateRecruitResplus: (TravelPass) -> Unit,
) {
    // UiState.initial is used until the flow emits; collection runs only while the lifecycle is at
    // least STARTED, so the value does not change while the screen is in the background.
    val uiState: UiState by model.uiState.collectAsStateWithLifecycle(UiState.initial)

    // The Unit key makes onLaunch run once each time the route enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        onLaunch()
    }

    val resources = LocalContext.current.resources
    // The state object is rebuilt whenever uiState or resources differ by equals; otherwise the
    // same instance survives recomposition.
    val state = rememberTravelPassDetailsScreenState(uiState, resources)

    TravelPassDetailsScreen(
        state = state,
        onCloseClicked = onCloseClicked,
        onPurchaseTicketWithTravelPass = onPurchaseTicketWithTravelPass,
        onRenewTravelPass = onRenewTravelPass,
        onValidateYearCard = onValidateYearCard,
        onValidateResplus = onValidateResplus,
        onShowFagusMovingoBarcode = onShowFagusMovingoBarcode,
        onValidateTravelPass = onValidateTravelPass,
        onValidateRecruitResplus = onValidateRecruitResplus,
    )
}

@Composable
fun rememberTravelPassDetailsScreenState(uiState: UiState, resources: Resources) = remember(uiState, resources) {
    TravelPassDetailsScreenState(resources, DateTimeFormat, uiState.isLoading, uiState.travelPass)
}

/**
 * Joins the first and second holderName parts with a space, then appends ", " and the passenger
 * category name when there is one. With a null passengerType the string ends after the second name
 * part. It must be called from composition because the category lookup is composable.
 */
@Composable
internal fun getPassengerNameAndCategory(pass: TravelPass) = buildString {
    append(pass.holderName.first)
    append(" ")
    append(pass.holderName.second)

    getPassengerCategory(pass)?.let { passengerTypeName ->
        append(", ")
        append(passengerTypeName)
    }
}

@Composable
private fun getPassengerCategory(pass: TravelPass): String? {
    // A null passengerType gives null, which tells getPassengerNameAndCategory to leave out the
    // category suffix.
    return pass.holder.passengerType?.name()
}

@Composable
fun TravelPassDetailsScreen(
    state: TravelPassDetailsScreenState,
    onCloseClicked: () -> Unit,
    onPurchaseTicketWithTravelPass: (TravelPass) -> Unit,
    onRenewTravelPass: (TravelPass) -> Unit,
    onValidateYearCard: (TravelPass) -> Unit,
    onValidateResplus: (TravelPass) -> Unit,
    onShowFagusMovingoBarcode: (TravelPass) -> Unit,
    onValidateTravelPass: (TravelPass) -> Unit,
    onValidateRecruitResplus: (TravelPass) -> Unit,
) {
    Surface {
        // The toolbar and call-to-action slots are built from closure objects that capture the
        // state and the callbacks they need; isLoading is passed straight through to the scaffold.
        SJLazyScaffold(
            modifier = Modifier.fillMaxSize(),
            toolbar = TravelPassDetailsDestinationTravelPassDetailsScreenClosure1x1(onCloseClicked),
            cta = TravelPassDetailsScreenTravelPassDetailsScreenClosure1x2(
                state,
                onShowFagusMovingoBarcode,
                onRenewTravelPass,
                onValidateYearCard,
                onValidateRecruitResplus,
                onValidateResplus,
                onPurchaseTicketWithTravelPass,
            ),
            isLoading = state.isLoading,
        ) {
            // The trip counter card takes precedence, so at most one of the two card items is
            // emitted; neither appears when both flags are false.
            if (state.shouldShowTripCounter) {
                item(content = TravelPassDetailsScreenTravelPassDetailsScreenClosure1x3x1(state))
            } else if (state.shouldShowDefaultTravelPassCard) {
                item(content = TravelPassDetailsScreenTravelPassDetailsScreenClosure1x3x2(state))
            }

            // Comparing with true treats a null travelPass as not Resplus, so no item is added
            // before the pass has loaded.
            if (state.travelPass?.isResplus == true) {
                item(content = ComposableSingletonsTravelPassDetailsScreenKt.lambda_1)
            }

            state.travelPassName?.let { travelPassName ->
                item(content = TravelPassDetailsScreenTravelPassDetailsScreenClosure1x3x3x1(travelPassName))
            }

            // takeIf gives null when the flag is false, so this item appears only when a pass
            // exists and the flag is set; the renew and purchase items below follow the same rule.
            state.travelPass?.takeIf { state.shouldShowValidateTravelPassAction }?.let {
                item(content = TravelPassDetailsScreenTravelPassDetailsScreenClosure1x3x4x1(onValidateTravelPass, it))
            }

            state.travelPass?.takeIf { state.shouldShowRenewTravelPassBeforeExpiry }?.let {
                item(content = TravelPassDetailsScreenTravelPassDetailsScreenClosure1x3x5x1(onRenewTravelPass, it))
            }

            if (state.shouldShowPurchaseTicketWithYearCard) {
                state.travelPass?.let {
                    item(
                        content = TravelPassDetailsScreenTravelPassDetailsScreenClosure1x3x6x1(
                            onPurchaseTicketWithTravelPass,
                            it,
                        ),
                    )
                }
            }

            // The route item is skipped for recruit cards and for passes without a route.
            state.travelPass?.takeIf { !it.isRecruitCard }?.let { travelPass ->
                travelPass.route?.let { route ->
                    item(content = TravelPassDetailsScreenTravelPassDetailsScreenClosure1x3x7x1x1(route))
                }
            }

            // This item and the next are always emitted, even while travelPass is still null, so
            // their closures must handle a state with no pass.
            item(content = TravelPassDetailsScreenTravelPassDetailsScreenClosure1x3x8(state))

            item(content = TravelPassDetailsScreenTravelPassDetailsScreenClosure1x3x9(state))

            // Items are added in source order, so moving these blocks changes the order of
            // sections on screen.
            state.cardNumber?.let { cardNumber ->
                item(content = TravelPassDetailsScreenTravelPassDetailsScreenClosure1x3x10x1(cardNumber))
            }

            state.travelPass?.let { travelPass ->
                item(content = TravelPassDetailsScreenTravelPassDetailsScreenClosure1x3x11x1(travelPass))
            }
        }
    }
}

@Composable
internal fun rememberTravelPassState(pass: TravelPass) = remember(pass) {
    TravelPassState(
        name = pass.cardName,
        validityPeriod = pass.validityPeriod?.let { (start, end) -> if (start != null && end != null) start to end else null },
        validityPeriodForDisplay = pass.validityPeriodForDisplay,
        route = pass.route?.let { (it.first.shortName ?: it.first.name) to (it.second.shortName ?: it.second.name) },
        theme = TravelPassCardTheme.fromCardImage(pass.cardImage),
        tripsLeft = pass.tripCounter?.remainingTripsCount,
        isValid = pass.isValid(),
        isActive = pass.isActive,
        hasBarcode = pass.ticketDocuments.any { it.type === TicketType.Barcode },
    )
}

@Composable
internal fun TravelPassGoodToKnowInfoCard(modifier: Modifier = Modifier, travelPass: TravelPass) {
    // focusable lets keyboard and accessibility focus stop on the card as a whole.
    InfoCard(
        modifier = modifier.focusable(),
        severity = InfoCardDefaults.Severity.Standard,
        title = ComposableSingletonsTravelPassDetailsScreenKt.lambda_2,
        message = {
            Text(stringResource(travelPass.usefulInfoId))
        },
    )
}

/**
 * Picks the useful-info text by category. EmployeeCard and MultirideCard each have their own
 * string, and every other category falls to the shared else string.
 */
private val TravelPass.usefulInfoId: Int
    get() =
        when (category) {
            TravelPassCategory.EmployeeCard -> R.string.ticket_travelPassDetailsScreen_usefulInfo_privatResekort_description
            TravelPassCategory.MultirideCard -> R.string.ticket_travelPassDetailsScreen_usefulInfo_callOff_description
            else -> R.string.ticket_travelPassDetailsScreen_usefulInfo_year_conscription_30day_90day_description
        }

/**
 * Keyed only on cardNumber, so a change in resources alone does not rebuild the state; the default
 * resources come from the current context.
 */
@Composable
fun rememberTravelPassCardNumberState(
    cardNumber: String,
    resources: Resources = LocalContext.current.resources,
) = remember(cardNumber) {
    TravelPassCardNumberState(resources, cardNumber)
}

@Composable
internal fun TravelPassCardNumber(
    modifier: Modifier = Modifier,
    cardNumberState: TravelPassCardNumberState,
) {
    val clipboardManager = LocalClipboardManager.current
    val context = LocalContext.current

    Row(
        modifier = modifier
            .clickable {
                // A click always copies the annotated number. The toast appears only when the
                // state asks for a copy hint.
                clipboardManager.setText(cardNumberState.getAnnotatedCardNumber())
                if (cardNumberState.shouldShowCopyToClipboardHint) {
                    Toast.makeText(context, cardNumberState.getCopyHintText(), Toast.LENGTH_SHORT).show()
                }
            }
            .semantics(mergeDescendants = true) { },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            HeadingText(
                text = stringResource(R.string.ticket_travelPassDetailsScreen_cardNumberSectionTitle),
                style = MaterialTheme.typography.titleLarge,
            )
            Text(
                modifier = Modifier
                    .padding(top = 4.dp)
                    .semantics {
                        // The spoken description comes from the state rather than from the
                        // formatted text shown on screen.
                        contentDescription = cardNumberState.getCardNumberContentDescription()
                    },
                text = cardNumberState.getFormattedCardNumber(),
                style = MaterialTheme.typography.bodyLarge,
            )
        }
        // A null contentDescription marks the copy icon as decorative, because the merged row
        // already describes the action.
        Icon(
            imageVector = Icons.Rounded.ContentCopy,
            contentDescription = null,
        )
    }
}

@Composable
internal fun TravelPassPassenger(passenger: String) {
    // The heading and text are emitted as siblings with no container, so the caller's layout
    // arranges them; TravelPassValidity works the same way.
    HeadingText(
        text = stringResource(R.string.ticket_travelPassDetailsScreen_travellerSectionTitle),
        style = MaterialTheme.typography.titleLarge,
    )
    Text(
        modifier = Modifier.padding(top = 4.dp),
        text = passenger,
        style = MaterialTheme.typography.bodyLarge,
    )
}

@Composable
internal fun TravelPassExpiredInfoCard(
    modifier: Modifier = Modifier,
    title: String,
    message: String,
) {
    // Informational severity with a caller-supplied title and message, unlike the urgent warning
    // cards below.
    InfoCard(
        modifier = modifier,
        severity = InfoCardDefaults.Severity.Informational,
        title = {
            HeadingText(
                text = title,
            )
        },
        message = {
            Text(message)
        },
    )
}

@Composable
fun TravelPassValidityWarningInfoCard(modifier: Modifier = Modifier) {
    // The urgent card fills the width and uses a single content slot, while the bundle variant
    // below uses separate title and message slots.
    InfoCard(
        modifier = modifier.fillMaxWidth(),
        severity = InfoCardDefaults.Severity.Urgent,
        content = ComposableSingletonsTravelPassDetailsScreenKt.lambda_3,
    )
}

@Composable
internal fun TravelPassBundleValidityWarningInfoCard(modifier: Modifier = Modifier) {
    InfoCard(
        modifier = modifier.fillMaxWidth(),
        severity = InfoCardDefaults.Severity.Urgent,
        title = ComposableSingletonsTravelPassDetailsScreenKt.lambda_4,
        message = ComposableSingletonsTravelPassDetailsScreenKt.lambda_5,
    )
}

@Composable
internal fun TravelPassValidity(validityDate: String) {
    HeadingText(
        text = stringResource(R.string.ticket_travelPassDetailsScreen_validitySectionTitle),
        style = MaterialTheme.typography.titleLarge,
    )
    Text(
        modifier = Modifier.padding(top = 4.dp),
        text = validityDate,
        style = MaterialTheme.typography.bodyLarge,
    )
}

@Composable
internal fun TravelPassRoute(
    modifier: Modifier,
    origin: String,
    destination: String,
) {
    // modifier has no default, so callers must supply one; focusable lets the whole route section
    // take focus.
    Column(
        modifier = modifier.focusable(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        HeadingText(
            text = stringResource(R.string.ticket_travelPassDetailsScreen_routeSectionTitle),
            style = MaterialTheme.typography.titleLarge,
        )
        TravelRoute(
            origin = origin,
            destination = destination,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

@Composable
internal fun TravelPassTitle(modifier: Modifier = Modifier, title: String) {
    HeadingText(
        modifier = modifier.focusable().semantics {
            contentDescription = title.formatClassContentDescription
        },
        text = title,
        style = MaterialTheme.typography.headlineMedium,
    )
}

@Composable
internal fun TripsLeftIndicator(
    cardTheme: TravelPassCardTheme,
    currentValue: Int?,
    maximumValue: Int?,
    remainingTrips: Int,
    isCardExpired: Boolean,
    isCardActive: Boolean,
) {
    // Card width to height is fixed at 1.59. The card counts as valid only with trips left and not
    // expired, so 0 remaining trips makes it invalid even before it expires.
    TravelPassScaffold(
        modifier = Modifier.aspectRatio(1.59f),
        cardTheme = cardTheme,
        isValid = remainingTrips > 0 && !isCardExpired,
        isActive = isCardActive,
        identity = {
            TripsLeftIdentity(isCardExpired, isCardActive, currentValue, maximumValue, cardTheme, remainingTrips)
        },
    )
}

@Composable
private fun TripsLeftIdentity(
    isCardExpired: Boolean,
    isCardActive: Boolean,
    currentValue: Int?,
    maximumValue: Int?,
    cardTheme: TravelPassCardTheme,
    remainingTrips: Int,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // The ring is drawn only when both values are known; otherwise only the count and labels
        // appear.
        if (currentValue != null && maximumValue != null) {
            // The horizontal -1 scale mirrors the ring, so the arc sweeps the other way.
            CircularProgressIndicator(
                modifier = Modifier
                    // Mirror the indicator horizontally
                    .scale(scaleX = -1f, scaleY = 1f)
                    .padding(16.dp)
                    .aspectRatio(1f),
                progress = { if (isCardExpired) 0f else 1 - (currentValue.toFloat() / maximumValue.toFloat()) },
                color = cardTheme.progressColor,
                strokeCap = StrokeCap.Round,
                trackColor = cardTheme.progressTrackColor,
            )
        }

        Column(
            modifier = Modifier.semantics(mergeDescendants = true) { },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = remainingTrips.toString(),
                style = MaterialTheme.typography.headlineLarge,
                color = if (isCardExpired || !isCardActive) {
                    cardTheme.progressTrackColor
                } else {
                    MaterialTheme.colorScheme.onPrimary
                },
            )
            Text(
                text = stringResource(R.string.ticket_travelPassDetailsScreen_tripsLeft_label),
                style = MaterialTheme.typography.titleLarge,
                color = if (isCardExpired || !isCardActive) {
                    cardTheme.progressTrackColor
                } else {
                    MaterialTheme.colorScheme.onPrimary
                },
            )
        }

        // The inactive label takes precedence over the expired label, so at most one label is
        // drawn.
        if (!isCardActive) {
            TravelPassInactiveLabel(
                backgroundColor = cardTheme.emphasizedLabelBackgroundColor,
                contentColor = cardTheme.emphasizedLabelTextColor,
            )
        } else if (isCardExpired) {
            TravelPassExpiredLabel(
                backgroundColor = cardTheme.emphasizedLabelBackgroundColor,
                contentColor = cardTheme.emphasizedLabelTextColor,
            )
        }
    }
}

/**
 * Each preview hands its content lambda to SJPreview, which supplies the preview wrapper.
 */
@SJPreview
@Composable
fun TravelPassDetailsScreenYearCardPreview() {
    SJPreview(ComposableSingletonsTravelPassDetailsScreenKt.lambda_6)
}

@Composable
fun TravelPassDetailsScreenPreview() {
    SJPreview(ComposableSingletonsTravelPassDetailsScreenKt.lambda_7)
}

@Composable
fun TravelPassDetailsScreenMovingoPreview() {
    SJPreview(ComposableSingletonsTravelPassDetailsScreenKt.lambda_8)
}

@Composable
fun TripsLeftIndicatorNoTripsLeftPreview() {
    SJPreview(ComposableSingletonsTravelPassDetailsScreenKt.lambda_9)
}

@Composable
fun TripsLeftIndicatorExpiredPreview() {
    SJPreview(ComposableSingletonsTravelPassDetailsScreenKt.lambda_10)
}
