/*
 * Provides the Compose buttons for a travel pass details screen, each turning a click into a
 * caller callback that receives the TravelPass passed in, except the booking button, whose
 * callback takes no argument. Functions with an ActionType parameter pick the primary, secondary
 * or tertiary button style in a when over it, while keeping the same label, full width and enabled
 * flag in every branch. The two validate-card groups stack an optional Resplus button above a main
 * button in a Column with fixed spacing. A private preview renders the year-card group with a
 * Resplus year card.
 */
package se.sj.android.ticket.travelpass_details.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.shared.TravelPassCategory
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.ticket.shared.travelpass.TravelPass
import se.sj.android.ticket.travelpass_details.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.button.SJSecondaryActionButton
import se.sj.android.ui.compose.components.button.SJTertiaryActionButton

/**
 * Always drawn as a primary button, with the same label resource that ValidateTravelPassAction
 * uses, so the two look alike and differ only in which callback receives the pass.
 */
@Composable
fun ShowFagusMovingoBarcodeAction(
    modifier: Modifier = Modifier,
    onShowFagusMovingoBarcode: (TravelPass) -> Unit,
    travelPass: TravelPass,
    enabled: Boolean = true,
) {
    // fillMaxWidth is appended to the caller's modifier, so the button spans its parent's width
    // whatever modifier is passed in.
    SJPrimaryActionButton(
        onClick = { onShowFagusMovingoBarcode(travelPass) },
        text = stringResource(R.string.ticket_travelPassDetailsScreen_showTravelPassAction),
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
    )
}

/**
 * Unlike the other actions, the callback gets no TravelPass, so the caller must already know which
 * pass the booking belongs to.
 */
@Composable
fun PurchaseTicketWithTravelPassAction(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
    actionType: ActionType,
) {
    // The branches differ only in button style; text, width and enabled state are repeated in
    // each, so a label or behaviour change has to be made in all three.
    when (actionType) {
        ActionType.Primary -> {
            SJPrimaryActionButton(
                onClick = onClick,
                text = stringResource(R.string.ticket_travelPasses_bookJourneyCardAction),
                modifier = modifier.fillMaxWidth(),
                enabled = enabled,
            )
        }

        ActionType.Secondary -> {
            SJSecondaryActionButton(
                onClick = onClick,
                text = stringResource(R.string.ticket_travelPasses_bookJourneyCardAction),
                modifier = modifier.fillMaxWidth(),
                enabled = enabled,
            )
        }

        ActionType.Tertiary -> {
            SJTertiaryActionButton(
                onClick = onClick,
                text = stringResource(R.string.ticket_travelPasses_bookJourneyCardAction),
                modifier = modifier.fillMaxWidth(),
                enabled = enabled,
            )
        }
    }
}

@Composable
fun RenewTravelPassAction(
    modifier: Modifier = Modifier,
    onClick: (TravelPass) -> Unit,
    enabled: Boolean = true,
    travelPass: TravelPass,
    actionType: ActionType,
) {
    // Each branch wraps onClick in a lambda that captures travelPass, so a click reports the pass
    // given at the latest composition.
    when (actionType) {
        ActionType.Primary -> {
            SJPrimaryActionButton(
                onClick = { onClick(travelPass) },
                text = stringResource(R.string.ticket_travelPasses_renewCardAction),
                modifier = modifier.fillMaxWidth(),
                enabled = enabled,
            )
        }

        ActionType.Secondary -> {
            SJSecondaryActionButton(
                onClick = { onClick(travelPass) },
                text = stringResource(R.string.ticket_travelPasses_renewCardAction),
                modifier = modifier.fillMaxWidth(),
                enabled = enabled,
            )
        }

        ActionType.Tertiary -> {
            SJTertiaryActionButton(
                onClick = { onClick(travelPass) },
                text = stringResource(R.string.ticket_travelPasses_renewCardAction),
                modifier = modifier.fillMaxWidth(),
                enabled = enabled,
            )
        }
    }
}

/**
 * The caller's modifier goes to the Column, not to the buttons, and no enabled flag is taken or
 * passed to either button.
 */
@Composable
fun ValidateYearCardActions(
    modifier: Modifier = Modifier,
    travelPass: TravelPass,
    onValidateYearCard: (TravelPass) -> Unit,
    onValidateResplus: (TravelPass) -> Unit,
) {
    // keep same distance regardless order/visibility/availability of buttons
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        modifier = modifier,
    ) {
        // The Resplus button is emitted first, so it sits above the main button; with isResplus
        // true there are two buttons and one 16 dp gap, with false only the primary button and no
        // gap.
        if (travelPass.isResplus) {
            SJSecondaryActionButton(
                onClick = { onValidateResplus(travelPass) },
                content = { Text(stringResource(R.string.ticket_travelPassDetailsScreen_showResplusTicketAction)) },
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // The buttons get a fresh Modifier.fillMaxWidth rather than the caller's modifier, so each
        // fills the Column's width.
        SJPrimaryActionButton(
            onClick = { onValidateYearCard(travelPass) },
            content = {
                Text(
                    text = if (travelPass.isRecruitCard) {
                        stringResource(R.string.ticket_travelPassDetailsScreen_showRecruitTicketAction)
                    } else {
                        stringResource(R.string.ticket_travelPassDetailsScreen_showYearCardTicketAction)
                    },
                )
            },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Same layout and Resplus rule as ValidateYearCardActions, except that the main label is fixed to
 * the recruit text; its click is still routed to onValidateYearCard.
 */
@Composable
fun ValidateRecruitCardActions(
    modifier: Modifier = Modifier,
    travelPass: TravelPass,
    onValidateYearCard: (TravelPass) -> Unit,
    onValidateResplus: (TravelPass) -> Unit,
) {
    // keep same distance regardless order/visibility/availability of buttons
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        modifier = modifier,
    ) {
        if (travelPass.isResplus) {
            SJSecondaryActionButton(
                onClick = { onValidateResplus(travelPass) },
                content = { Text(stringResource(R.string.ticket_travelPassDetailsScreen_showResplusTicketAction)) },
                modifier = Modifier.fillMaxWidth(),
            )
        }
        SJPrimaryActionButton(
            onClick = { onValidateYearCard(travelPass) },
            content = { Text(stringResource(R.string.ticket_travelPassDetailsScreen_showRecruitTicketAction)) },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Same three-way style choice as the renew action, using the show-travel-pass label in every
 * branch.
 */
@Composable
fun ValidateTravelPassAction(
    modifier: Modifier = Modifier,
    onClick: (TravelPass) -> Unit,
    enabled: Boolean = true,
    travelPass: TravelPass,
    actionType: ActionType,
) {
    when (actionType) {
        ActionType.Primary -> {
            SJPrimaryActionButton(
                onClick = { onClick(travelPass) },
                text = stringResource(R.string.ticket_travelPassDetailsScreen_showTravelPassAction),
                modifier = modifier.fillMaxWidth(),
                enabled = enabled,
            )
        }

        ActionType.Secondary -> {
            SJSecondaryActionButton(
                onClick = { onClick(travelPass) },
                text = stringResource(R.string.ticket_travelPassDetailsScreen_showTravelPassAction),
                modifier = modifier.fillMaxWidth(),
                enabled = enabled,
            )
        }

        ActionType.Tertiary -> {
            SJTertiaryActionButton(
                onClick = { onClick(travelPass) },
                text = stringResource(R.string.ticket_travelPassDetailsScreen_showTravelPassAction),
                modifier = modifier.fillMaxWidth(),
                enabled = enabled,
            )
        }
    }
}

/**
 * Uses no-op callbacks and a pass with Resplus set, so both buttons of the year-card group are
 * shown; the category is YearCard, so the main label comes from isRecruitCard on the preview pass.
 */
@Composable
private fun ValidateYearCardActionsPreview() {
    SJPreview {
        ValidateYearCardActions(
            travelPass = travelPassWithResplus(),
            onValidateYearCard = {},
            onValidateResplus = {},
        )
    }
}

/**
 * A year card with Resplus, for previews of the validate actions.
 */
private fun travelPassWithResplus(): TravelPass = TravelPass.preview(
    TravelPassInstance.preview(category = TravelPassCategory.YearCard, isResplus = true),
)
