/*
 * Renders the year-card screen: it turns the view model's UiState into a display-only
 * YearCardContentState and draws the card, its details and a ticket button. YearCardRoute collects
 * uiState and derives the content state in rememberYearCardContentState, which recomputes only
 * when uiState or resources change. It then hands ViewModel callbacks to YearCardScreen, which
 * passes them through CardInformation down to ActivateTicketCtaButton. The ticket-activation alert
 * dialogs each take a TicketActivationAlert variant, and getTitleRes and getMessageRes map every
 * variant to string resources.
 */
package se.sj.android.features.yearcard

import android.os.Build
import android.content.Context
import android.content.res.Resources
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.rounded.ContentCopy
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.threeten.bp.Duration
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import se.sj.android.features.yearcard.R as YearCardR
import se.sj.android.features.yearcard.TicketActivationAlert.MaxMovesReached
import se.sj.android.features.yearcard.TicketActivationAlert.TicketCanBeMoved
import se.sj.android.features.yearcard.TicketActivationAlert.TicketCannotBeIssuedYet
import se.sj.android.features.yearcard.TicketActivationAlert.TicketLockedOnAnotherDevice
import se.sj.android.features.yearcard.TicketActivationAlert.Unknown
import se.sj.android.features.yearcard.TicketActivationAlert.YearCardExpired
import se.sj.android.features.yearcard.TicketActivationAlert.YearCardNotEligible
import se.sj.android.features.yearcard.TicketActivationAlert.YearCardNotValid
import se.sj.android.features.yearcard.TicketActivationAlert.YearCardNotValidYet
import se.sj.android.presentation.Names
import se.sj.android.informationbanner.InformationBanner
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.card.InfoCardDefaults
import se.sj.android.ui.compose.components.card.InfoCard
import se.sj.android.ui.compose.theme.SJPrimaryButtonTheme
import se.sj.android.ui.compose.theme.activityContentPadding
import se.sj.android.util.AccessibilityUtils
import se.sj.android.util.Discounts
import se.sj.android.util.Interval
import se.sj.android.util.PresentationUtils

/**
 * Entry point that wires the Hilt view model to the stateless YearCardScreen. The show-ticket
 * callback logs through the model before navigating, so the log call runs first on every tap.
 */
@Composable
fun YearCardRoute(
    model: YearCardViewModel = hiltViewModel(),
    onNavigateBack: () -> Unit,
    onShowSLTicket: () -> Unit,
    onInfoBannerDetailsClicked: (informationBannerLink: String) -> Unit,
    onLaunch: () -> Unit,
) {
    // UiState.Initial is shown until the flow's first emission; collection is tied to the
    // lifecycle, so it pauses while the screen is not at least started.
    val uiState by model.uiState.collectAsStateWithLifecycle(UiState.Initial)

    // Keyed on Unit, so onLaunch runs once when this enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        onLaunch()
    }

    val context = LocalContext.current
    // Activation, dismissal and logging go straight to the model; navigation callbacks come from
    // the caller.
    YearCardScreen(
        state = rememberYearCardContentState(
            context = context,
            uiState = uiState,
            resources = LocalContext.current.resources
        ),
        onNavigateBack = onNavigateBack,
        onActivateTicket = model::onActivateTicket,
        onShowTicket = {
            model.logShowTicket()
            onShowSLTicket()
        },
        onDismissTicketActivationAlert = model::onDismissTicketActivationAlert,
        onInfoBannerDetailsClicked = onInfoBannerDetailsClicked
    )
}

/**
 * Stateless screen: everything it shows comes from state, and every user action is reported
 * through the lambdas, which makes it usable from the preview with no-op callbacks.
 */
@Composable
fun YearCardScreen(
    state: YearCardContentState,
    onNavigateBack: () -> Unit,
    onActivateTicket: (deviceCanMoveTicket: Boolean) -> Unit,
    onShowTicket: () -> Unit,
    onDismissTicketActivationAlert: () -> Unit,
    onInfoBannerDetailsClicked: (informationBannerLink: String) -> Unit,
) {
    Surface {
        // Remembered so the same host state survives recomposition; this one instance goes to both
        // the snackbar slot and the content builder below.
        val snackbarHostState = remember {
            SnackbarHostState()
        }
        // The scope, the clipboard and the snackbar state are passed into the content builder
        // together with the callbacks.
        val coroutineScope = rememberCoroutineScope()
        val clipboard = LocalClipboardManager.current

        Scaffold(
            topBar = {
                TopAppBar(
                    title = {},
                    navigationIcon = {
                        IconButton(onClick = onNavigateBack) {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = stringResource(YearCardR.string.general_navigateUp_voice),
                            )
                        }
                    },
                )
            },
            snackbarHost = YearCardScreenYearCardScreenClosure1x2(snackbarHostState),
            content = YearCardScreenYearCardScreenClosure1x3(
                state,
                onActivateTicket,
                onShowTicket,
                onInfoBannerDetailsClicked,
                coroutineScope,
                clipboard,
                snackbarHostState,
                onDismissTicketActivationAlert,
            )
        )
    }
}

/**
 * Static info card built only from string resources; focusable() lets keyboard and accessibility
 * focus land on it even though it has no click handler here.
 */
@Composable
private fun GoodToKnowInfoCard(modifier: Modifier = Modifier) {
    // The message is underlined to look like a link, but this composable attaches no action to it.
    InfoCard(
        modifier = modifier.focusable(),
        severity = InfoCardDefaults.Severity.Standard,
        title = {
            Text(
                text = stringResource(YearCardR.string.yearCard_useYourTicket_label),
                style = MaterialTheme.typography.bodyLarge,
                fontWeight = FontWeight.Bold
            )
        },
        message = {
            Text(
                text = stringResource(YearCardR.string.yearCard_readMoreArticleSeSj_link_text),
                style = MaterialTheme.typography.bodyLarge.copy(
                    textDecoration = TextDecoration.Underline
                )
            )
        }
    )
}

/**
 * Two-button dialog for a ticket that can be moved from another device: the confirm button calls
 * onActivateTicket, and the decline button calls onDismiss. onDismissRequest is kept separate so a
 * back press or an outside tap can be handled apart from the explicit decline.
 */
@Composable
fun TicketExistsOnAnotherDeviceAlert(
    ticketCanBeMoved: TicketCanBeMoved,
    onDismissRequest: () -> Unit,
    onActivateTicket: () -> Unit,
    onDismiss: () -> Unit
) {
    // The message string is formatted with the lock duration in hours carried by the
    // TicketCanBeMoved alert.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(onClick = onActivateTicket) {
                Text(
                    stringResource(
                        id = YearCardR.string.yearCard_alert_ticketLockedOnAnotherDeviceActivateButton_label
                    )
                )
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(
                    stringResource(
                        id = YearCardR.string.yearCard_alert_ticketLockedOnAnotherDeviceDeclineButton_label
                    )
                )
            }
        },
        title = {
            Text(
                text = stringResource(
                    id = YearCardR.string.yearCard_alert_ticketLockedOnAnotherDeviceTitle_label
                )
            )
        },
        text = {
            Text(
                text = stringResource(
                    id = YearCardR.string.yearCard_alert_ticketLockedOnAnotherDeviceMessage_text,
                    ticketCanBeMoved.resplusAddonsDeviceLockDurationHours
                )
            )
        },
    )
}

/**
 * One-button dialog for a ticket that cannot be moved yet; its message embeds the remaining lock
 * time from the alert, formatted as HH:mm by formatHoursAndMinutes.
 */
@Composable
fun TicketCantBeActivatedBecauseItsLockedToAnotherDeviceAlert(
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit,
    alert: TicketLockedOnAnotherDevice
) {
    // Both the confirm button and onDismissRequest are caller-supplied, so the caller decides
    // whether they do the same thing.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(
                onClick = onConfirm
            ) {
                Text(
                    stringResource(
                        id = YearCardR.string.yearCard_alert_ticketCantBeActivatedAfterConfirmButton_label
                    )
                )
            }
        },
        title = {
            Text(
                text = stringResource(
                    id = YearCardR.string.yearCard_alert_ticketLockedOnAnotherDeviceTitle_label
                )
            )
        },
        text = {
            Text(
                text = stringResource(
                    id = YearCardR.string.yearCard_alert_ticketCantBeActivatedMessage_text,
                    formatHoursAndMinutes(alert.lockedForDuration)
                )
            )
        },
    )
}

/**
 * Generic OK dialog for any TicketActivationAlert: the title and message come from the two
 * when-mappings below, and the button, back press and outside tap all call onDismiss.
 */
@Composable
fun TicketActivationAlert(
    alert: TicketActivationAlert,
    onDismiss: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) {
                Text(
                    stringResource(
                        id = YearCardR.string.yearCard_alert_oKButton_label
                    )
                )
            }
        },
        title = {
            Text(
                text = stringResource(
                    id = getTitleRes(alert)
                )
            )
        },
        text = {
            Text(
                text = stringResource(
                    id = getMessageRes(alert)
                )
            )
        },
    )
}

/**
 * Exhaustive when with no else branch, so adding a TicketActivationAlert variant stops compilation
 * until it gets a title here and a message in getMessageRes.
 */
private fun getTitleRes(titleRes: TicketActivationAlert): Int = when (titleRes) {
    is TicketLockedOnAnotherDevice -> YearCardR.string.yearCard_alert_ticketLockedOnAnotherDeviceTitle_label
    // Most refusal cases share one generic "can't be activated" title; only the locked, expired
    // and unknown cases get their own.
    TicketCannotBeIssuedYet,
    MaxMovesReached,
    YearCardNotEligible,
    is TicketCanBeMoved,
    YearCardNotValidYet,
    YearCardNotValid,
    -> YearCardR.string.yearCard_alert_ticketCantBeActivatedTitle_label

    YearCardExpired -> YearCardR.string.yearCard_alert_expiredTitle_label
    Unknown -> YearCardR.string.general_unknown_error_label
}

/**
 * Unlike the titles, each variant gets its own message, except that TicketLockedOnAnotherDevice
 * and TicketCanBeMoved use the same resource.
 */
private fun getMessageRes(messageRes: TicketActivationAlert): Int = when (messageRes) {
    YearCardExpired -> YearCardR.string.yearCard_alert_expiredMessage_text
    TicketCannotBeIssuedYet -> YearCardR.string.yearCard_alert_ticketCannotBeIssuedYetMessage_text
    is TicketLockedOnAnotherDevice -> YearCardR.string.yearCard_alert_ticketLockedOnAnotherDeviceMessage_text
    YearCardNotEligible -> YearCardR.string.yearCard_alert_notEligibleMessage_text
    YearCardNotValidYet -> YearCardR.string.yearCard_alert_notValidYetMessage_text
    is TicketCanBeMoved -> YearCardR.string.yearCard_alert_ticketLockedOnAnotherDeviceMessage_text
    YearCardNotValid -> YearCardR.string.yearCard_alert_notValidMessage_text
    MaxMovesReached -> YearCardR.string.yearCard_alert_ticketMaxMovesReachedMessage_text
    Unknown -> YearCardR.string.general_unknown_error_text
}

/**
 * Formats a duration as a clock-style "HH:mm" string. For example, 90 minutes gives hours 1 and
 * minutes 90 % 60 = 30, so the result is "01:30". LocalTime.of only accepts hours 0–23 and minutes
 * 0–59, so the duration must be non-negative and shorter than 24 hours.
 */
private fun formatHoursAndMinutes(duration: Duration): String {
    val hours = duration.toHours()
    // The modulo removes the whole hours already counted in toHours, leaving only the minutes left
    // over.
    val minutes = duration.toMinutes() % 60

    return LocalTime.of(hours.toInt(), minutes.toInt())
        .format(DateTimeFormatter.ofPattern("HH:mm"))
}

/**
 * Lays out the scrolling card details above a bottom ticket button; the button sits outside the
 * scroll area, so it stays in place while the details scroll.
 */
@Composable
fun CardInformation(
    modifier: Modifier = Modifier,
    state: YearCardContentState,
    onActivateTicket: () -> Unit,
    onShowTicket: () -> Unit,
    onCopyDiscountCardNumberToClipBoard: () -> Unit,
    onInfoBannerDetailsClicked: (informationBannerLink: String) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives the details all the height the button does not use, and the scroll
        // modifier lets them overflow inside that space.
        CardInformationContent(
            Modifier
                .weight(1.0f)
                .verticalScroll(rememberScrollState())
                .padding(activityContentPadding),
            state,
            onCopyDiscountCardNumberToClipBoard,
            onInfoBannerDetailsClicked
        )
        // The button is visible only when rememberYearCardContentState reports the ticket as
        // IsInactive or IsActive; it animates in and out as that state changes.
        AnimatedVisibility(visible = state.isActivateTicketButtonVisible) {
            ActivateTicketCtaButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                state = state,
                onActivateTicketClicked = onActivateTicket,
                onShowTicket = onShowTicket
            )
        }
    }
}

/**
 * Stacks the card image, the optional Resplus logo, the name, validity and number sections, and
 * the info texts, in that order, each separated by bottom padding.
 */
@Composable
private fun CardInformationContent(
    modifier: Modifier,
    state: YearCardContentState,
    onCopyDiscountCardNumberToClipBoard: () -> Unit,
    onInfoBannerDetailsClicked: (informationBannerLink: String) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The card artwork is chosen by discount code in rememberYearCardContentState; the
        // discount name is its content description, and an empty string is used when the name is
        // null.
        Image(
            painter = painterResource(id = state.cardDrawable),
            contentDescription = state.discountName.orEmpty(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 24.dp),
            contentScale = ContentScale.FillWidth
        )
        // The logo appears only when the feature flag, the add-on flag and the expiry check all
        // hold; the same flag also enables the ticket button.
        if (state.isCardWithResplusAddon) {
            Image(
                painter = painterResource(id = YearCardR.drawable.ic_resplus_icon),
                contentDescription = stringResource(YearCardR.string.yearCard_resplusLogo_accessibility_label),
                modifier = Modifier
                    .padding(bottom = 16.dp)
                    .width(69.dp)
                    .height(18.dp)
            )
        }
        CardNameConsumerNameSection(
            modifier = Modifier
                .padding(bottom = 16.dp)
                .fillMaxWidth(),
            state = state
        )
        Divider(modifier = Modifier.padding(bottom = 16.dp))
        CardValiditySection(
            modifier = Modifier
                .padding(bottom = 16.dp)
                .fillMaxWidth(),
            state = state
        )
        Divider(modifier = Modifier.padding(bottom = 16.dp))
        // Tapping anywhere in the section triggers the copy callback; the lambda wrapper only
        // forwards the call.
        CardNumberSection(
            modifier = Modifier
                .padding(bottom = 16.dp)
                .fillMaxWidth(),
            state = state,
            onSectionClicked = { onCopyDiscountCardNumberToClipBoard() }
        )
        Text(
            modifier = Modifier.padding(bottom = 16.dp),
            text = stringResource(YearCardR.string.yearCard_info_label),
            style = MaterialTheme.typography.bodyLarge
        )
        GoodToKnowInfoCard(Modifier.padding(top = 8.dp))
    }
}

/**
 * Clickable row showing the formatted card number with a copy icon.
 */
@Composable
private fun CardNumberSection(
    modifier: Modifier = Modifier,
    state: YearCardContentState,
    onSectionClicked: () -> Unit,
) {
    // Merging descendants with the Button role makes screen readers announce the heading, the
    // number and the icon description as one actionable element.
    Row(
        modifier = modifier
            .clickable { onSectionClicked() }
            .semantics(mergeDescendants = true, properties = { role = Role.Button }),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.weight(1.0f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier.semantics(properties = { heading() }),
                text = stringResource(YearCardR.string.yearCard_number_label),
                style = MaterialTheme.typography.titleLarge
            )
            // Shows the display-formatted number; the copy action uses the separate unformatted
            // discountCardNumberClipBoard value.
            Text(
                modifier = Modifier.padding(top = 4.dp),
                text = state.discountCardNumber.orEmpty(),
                style = MaterialTheme.typography.bodyLarge
            )
        }
        Icon(
            imageVector = Icons.Rounded.ContentCopy,
            contentDescription = stringResource(YearCardR.string.yearCard_copyCardNumber_action)
        )
    }
}

/**
 * Shows the current validity period; the visual text and the spoken text are built separately in
 * rememberYearCardContentState.
 */
@Composable
private fun CardValiditySection(
    modifier: Modifier = Modifier,
    state: YearCardContentState,
) {
    // The empty semantics block still merges the heading and the period into a single focus stop
    // for accessibility services.
    Column(
        modifier = modifier.semantics(
            mergeDescendants = true,
            properties = {}
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.semantics(properties = { heading() }),
            text = stringResource(YearCardR.string.yearCard_validity_label),
            style = MaterialTheme.typography.titleLarge
        )
        Text(
            modifier = Modifier
                .padding(top = 4.dp)
                .semantics {
                    // Overrides what screen readers say for the period with the accessibility
                    // phrasing, while sighted users see validityText.
                    contentDescription = state.validityContentDescriptionText.orEmpty()
                },
            text = state.validityText.orEmpty(),
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

/**
 * Heading block with the discount name and the formatted customer name; null values are shown as
 * empty text instead of being hidden.
 */
@Composable
private fun CardNameConsumerNameSection(
    modifier: Modifier = Modifier,
    state: YearCardContentState,
) {
    Column(
        modifier = modifier.semantics(
            mergeDescendants = true,
            properties = {}
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.semantics(properties = { heading() }),
            text = state.discountName.orEmpty(),
            style = MaterialTheme.typography.headlineMedium
        )
        Text(
            modifier = Modifier.padding(top = 8.dp),
            text = state.consumerName.orEmpty(),
            style = MaterialTheme.typography.titleLarge
        )
    }
}

/**
 * One button with two roles: it shows the ticket when the state is IsActive and requests
 * activation otherwise. The label is chosen by the same check, so the text and the action always
 * match.
 */
@Composable
fun ActivateTicketCtaButton(
    modifier: Modifier = Modifier,
    state: YearCardContentState,
    onActivateTicketClicked: () -> Unit,
    onShowTicket: () -> Unit
) {
    Box(modifier = modifier) {
        SJPrimaryButtonTheme {
            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                onClick = {
                    if (state.ticketActivationState == TicketActivationState.IsActive) {
                        onShowTicket()
                    } else {
                        onActivateTicketClicked()
                    }
                },
                enabled = state.isActivateTicketButtonEnabled,
                shape = RoundedCornerShape(8.dp),
                content = {
                    state.ticketActivationState?.let {
                        // No icon is drawn while ticketActivationState is null; otherwise
                        // TicketActivationIcon chooses the spinner, the lock or nothing.
                        TicketActivationIcon(Modifier.size(ButtonDefaults.IconSize), it)
                    }
                    Text(
                        text = stringResource(
                            if (state.ticketActivationState == TicketActivationState.IsActive) {
                                YearCardR.string.ticket_localTraffficTicket_showTicketAction
                            } else {
                                YearCardR.string.tickets_activateTicket_action
                            }
                        )
                    )
                }
            )
        }
    }
}

/**
 * Shows a spinner while activating, nothing when active and a lock icon otherwise.
 */
@Composable
internal fun TicketActivationIcon(
    modifier: Modifier = Modifier,
    ticketActivationState: TicketActivationState
) {
    // Crossfade animates between the icon variants when the activation state changes instead of
    // swapping them abruptly.
    Crossfade(targetState = ticketActivationState) { state ->
        when (state) {
            TicketActivationState.Activating -> CircularProgressIndicator(
                modifier = modifier,
                strokeWidth = 2.dp,
                color = LocalContentColor.current
            )
            // Nothing is emitted here, not even a spacer, so the active button's text has no
            // leading gap.
            TicketActivationState.IsActive -> Unit
            else -> {
                Icon(
                    painter = painterResource(id = YearCardR.drawable.ic_lock_icon),
                    contentDescription = stringResource(YearCardR.string.yearCard_ticketLocked_label),
                    modifier = modifier
                )
                // The spacer follows only the lock icon; the spinner branch has none, so it sits
                // directly against the label.
                Spacer(Modifier.size(ButtonDefaults.IconSpacing))
            }
        }
    }
}

/**
 * Centers a large spinner inside whatever space the caller's modifier gives the column.
 */
@Composable
fun ProgressIndicator(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(72.dp),
            strokeWidth = 6.dp
        )
    }
}

/**
 * Derives every display value from UiState in one remembered block. Because the keys are uiState
 * and resources, a new UiState instance recomputes everything, and context is not a key. Missing
 * data becomes null fields rather than failing.
 */
@Composable
fun rememberYearCardContentState(
    context: Context,
    uiState: UiState,
    resources: Resources,
): YearCardContentState {
    return remember(uiState, resources) {
        val discountName = uiState.yearCard?.discountCodeName

        // Null whenever there is no logged-in customer or no name; Names.format is applied only to
        // a present name.
        val consumerName = uiState.loggedInCustomer
            ?.customer()
            ?.name
            ?.let(Names::format)

        val discountCardNumber = PresentationUtils.formatDiscountInstance(uiState.yearCard?.discountCardNumber)
            ?.toString()

        // When there is no year card or no current period, this falls back to a zero-length
        // Interval so both formatters below still get start and end values.
        val currentValidityPeriod = uiState.yearCard
            ?.validityPeriods
            ?.let(Discounts::getCurrentDiscountValidityPeriod)
            ?: Interval.ofEpochMilli(0, 0)

        val validityText = PresentationUtils.formatValidityPeriodLong(
            context,
            currentValidityPeriod.startDate,
            currentValidityPeriod.endDateInclusive
        )

        val validityContentDescriptionText = AccessibilityUtils.formatAccessibilityValidityPeriod(
            context,
            currentValidityPeriod,
            true
        )

        // Maps known discount codes to silver, gold or standard card artwork; any other code or a
        // missing card uses the standard drawable, the same one as the last named group.
        val cardDrawable = when (uiState.yearCard?.discountCodeId) {
            "AKP",
            "AKA",
            "AKH",
            "AKJ" -> YearCardR.drawable.ic_sj_annual_pass_card_silver_large
            "AKF",
            "AKG" -> YearCardR.drawable.ic_sj_annual_pass_card_gold_large
            "PER",
            "PRE",
            "R6R",
            "RE6",
            "RE9",
            "REK" -> YearCardR.drawable.ic_sj_annual_pass_card_large
            // For cards without a specific drawable
            else -> YearCardR.drawable.ic_sj_annual_pass_card_large
        }

        // Comparing with == true treats null as false, so all three conditions must be known and
        // true. For example, if the feature is on, the add-on flag is true and the expiry flag is
        // null, the result is false.
        val isCardWithResplusAddon = uiState.run {
            isResplusAddonsFeatureEnabled &&
                isCardWithResplusAddon == true &&
                isExpiringAfterResplusAddonsStartDate == true
        }

        // Only IsInactive and IsActive show the button; Activating, null and every other state
        // hide it.
        val isActiveOrInactive = when (uiState.ticketActivationState) {
            is TicketActivationState.IsInactive,
            is TicketActivationState.IsActive,
            -> true

            else -> false
        }

        val isLoading = uiState.isLoading
        // Wraps the raw, unformatted number for the clipboard, unlike the formatted
        // discountCardNumber above.
        val cardNumberAnnotated = uiState.yearCard?.discountCardNumber?.let {
            AnnotatedString(it)
        }
        // True up to API 32 (S_V2) and false from API 33 on; this is what sets
        // shouldShowCopyToClipboardHint.
        val isOldAndroidVersion = Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2
        // Resolved now through the resources key, so the copied-confirmation text updates when
        // resources change, for example on a locale change.
        val numberCopiedLabel = resources.getString(YearCardR.string.yearCard_numberCopied_label)

        // The ticket button's enabled flag reuses isCardWithResplusAddon, and its visibility uses
        // isActiveOrInactive, so the button can be shown but disabled.
        YearCardContentState(
            isLoading = isLoading,
            discountName = discountName,
            consumerName = consumerName,
            discountCardNumber = discountCardNumber,
            discountCardNumberClipBoard = cardNumberAnnotated,
            validityText = validityText,
            validityContentDescriptionText = validityContentDescriptionText,
            cardDrawable = cardDrawable,
            shouldShowCopyToClipboardHint = isOldAndroidVersion,
            cardNumberCopiedAlertText = numberCopiedLabel,
            ticketActivationState = uiState.ticketActivationState,
            isActivateTicketButtonEnabled = isCardWithResplusAddon,
            isActivateTicketButtonVisible = isActiveOrInactive,
            isCardWithResplusAddon = isCardWithResplusAddon,
            informationBanner = uiState.informationBanner,
            ticketActivationAlert = uiState.ticketActivationAlert
        )
    }
}

/**
 * Design-time preview with fixed values and no-op callbacks; no view model or navigation is
 * involved.
 */
@Preview
@Composable
fun CardsScreenPreview() {
    // Uses IsActive with the button visible and enabled, so the preview shows the show-ticket
    // label with no lock icon or spinner.
    val state = YearCardContentState(
        isLoading = false,
        discountName = "SJ Årskort Silver Plus",
        consumerName = "Kim Exempelsson",
        discountCardNumber = "9752 2097 0102 7276",
        discountCardNumberClipBoard = AnnotatedString("9752209701027276"),
        validityText = "ÅÅMMDD–ÅÅMMDD",
        validityContentDescriptionText = "test",
        cardDrawable = YearCardR.drawable.ic_unknown,
        shouldShowCopyToClipboardHint = false,
        cardNumberCopiedAlertText = "Kopierat",
        ticketActivationState = TicketActivationState.IsActive,
        isActivateTicketButtonEnabled = true,
        isActivateTicketButtonVisible = true,
        isCardWithResplusAddon = true,
        informationBanner = InformationBanner(
            "Test",
            "Test test",
            "Details",
            null,
            true
        ),
        ticketActivationAlert = null
    )

    SJPreview {
        YearCardScreen(
            state = state,
            onNavigateBack = {},
            onActivateTicket = {},
            onShowTicket = {},
            onDismissTicketActivationAlert = {},
            onInfoBannerDetailsClicked = {},
        )
    }
}
