/*
 * Shows a ticket's cancellation terms in a modal bottom sheet. The text depends on three things:
 * whether a disruption reason exists, whether the ticket is SemiFlex, and whether it is
 * refundable. The caller builds the state with rememberCancelTicketConfigureTermsModalState and
 * passes it to CancelTicketConfigureTermsModal. The modal passes the three values to the
 * scrollable content, which calls markdown to pick one of six string resources. The SheetState
 * inside the state object controls whether the sheet shows, and dismissal is reported through
 * onDismissRequest.
 */
package se.sj.android.ticket.cancel.configure.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.shared.DisruptionReason
import se.sj.android.fagus.model.shared.Flexibility
import se.sj.android.ticket.cancel.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.extensions.onEscapeKeyPressed
import se.sj.android.ui.compose.components.text.SJMarkdownText

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CancelTicketConfigureTermsModal(
    state: CancelTicketConfigureTermsModalState,
    onDismissRequest: () -> Unit,
) {
    // The status bar inset is applied as padding on the sheet itself, while the content insets
    // cover only the navigation bar. Pressing Escape calls the same dismiss callback as swiping
    // the sheet away or tapping outside it.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = Modifier
            .windowInsetsPadding(WindowInsets.statusBars)
            .onEscapeKeyPressed(onDismissRequest),
        sheetState = state.sheetState,
        contentWindowInsets = { WindowInsets.navigationBars },
    ) {
        // The weight modifier is usable here because the ModalBottomSheet content lambda runs in a
        // ColumnScope, so the terms content takes the sheet's remaining height.
        CancelTicketConfigureTermsContent(
            modifier = Modifier
                .weight(1f),
            flexibility = state.flexibility,
            isRefundable = state.isRefundable,
            reason = state.disruptionReason,
        )
    }
}

@Composable
internal fun CancelTicketConfigureTermsContent(
    modifier: Modifier = Modifier,
    flexibility: Flexibility?,
    isRefundable: Boolean,
    reason: DisruptionReason?,
) {
    // Vertical scrolling lets long terms text stay readable inside the sheet. The two padding
    // calls give 16dp on the left and right and 24dp at the top and bottom.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .fillMaxWidth()
            .padding(
                horizontal = 16.dp,
            )
            .padding(vertical = 24.dp),
    ) {
        SJMarkdownText(
            markdown = markdown(
                reason,
                flexibility,
                isRefundable,
            ),
        )

        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * Picks the terms text for a regular cancellation, or for one caused by a disruption when a reason is given.
 */
@Composable
private fun markdown(
    reason: DisruptionReason?,
    flexibility: Flexibility?,
    isRefundable: Boolean,
): String {
    return when (reason) {
        // A null reason means an ordinary cancellation. The checks run in a fixed order: SemiFlex
        // first, then refundable, then the non-rebookable fallback. For example, SemiFlex with
        // isRefundable true still gets the rebookable text, because the SemiFlex check comes
        // first.
        null -> {
            if (flexibility == Flexibility.SemiFlex) {
                stringResource(
                    R.string.rebookAndCancel_configurationScreen_cancel_rebookable_explanation_markdown,
                )
            } else if (isRefundable) {
                stringResource(
                    R.string.rebookAndCancel_configurationScreen_cancel_refundable_explanation_markdown,
                )
            } else {
                stringResource(
                    R.string.rebookAndCancel_configurationScreen_cancel_nonRebookable_explanation_markdown,
                )
            }
        }

        // This when has no else branch, so it must cover every DisruptionReason case to compile,
        // and any new case has to be placed in a branch. Every listed reason, including Unknown,
        // shares the disruption texts.
        DisruptionReason.CancelledDeparture,
        DisruptionReason.TicketNotUsable,
        DisruptionReason.Disruption,
        DisruptionReason.TimetableChange,
        DisruptionReason.ComfortFailure,
        DisruptionReason.PostReaccommodation,
        DisruptionReason.Unknown,
        -> {
            // Uses the same priority order as the ordinary-cancellation branch: SemiFlex, then
            // refundable, then non-rebookable.
            if (flexibility == Flexibility.SemiFlex) {
                stringResource(
                    R.string.rebookAndCancel_configurationScreen_disruptionCancel_rebookable_explanation_markdown,
                )
            } else if (isRefundable) {
                stringResource(
                    R.string.rebookAndCancel_configurationScreen_disruptionCancel_refundable_explanation_markdown,
                )
            } else {
                stringResource(
                    R.string.rebookAndCancel_configurationScreen_disruptionCancel_nonRebookable_explanation_markdown,
                )
            }
        }
    }
}

/**
 * The remember call is keyed on all four inputs, so a new state object is built whenever any of
 * them changes. The default sheet state skips the partially expanded position, so the sheet opens
 * fully expanded.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rememberCancelTicketConfigureTermsModalState(
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    isRefundable: Boolean,
    flexibility: Flexibility?,
    disruptionReason: DisruptionReason?,
): CancelTicketConfigureTermsModalState {
    return remember(
        sheetState,
        isRefundable,
        flexibility,
        disruptionReason,
    ) {
        CancelTicketConfigureTermsModalState(
            sheetState = sheetState,
            isRefundable = isRefundable,
            flexibility = flexibility,
            disruptionReason = disruptionReason,
        )
    }
}

/**
 * The mocked state uses Flexibility.Unknown and a null reason, so this preview shows the
 * refundable ordinary-cancellation text.
 */
@Preview
@Composable
private fun CancelTicketConfigureTermsModalRefundablePreview() {
    SJPreview {
        CancelTicketConfigureTermsModal(
            state = CancelTicketConfigureTermsModalState.mockedState(
                isVisible = true,
                isRefundable = true,
            ),
            onDismissRequest = { },
        )
    }
}

/**
 * With a null reason, Unknown flexibility and isRefundable false, this preview reaches the
 * non-rebookable ordinary-cancellation text.
 */
@Preview
@Composable
private fun CancelTicketConfigureTermsModalNonRefundablePreview() {
    SJPreview {
        CancelTicketConfigureTermsModal(
            state = CancelTicketConfigureTermsModalState.mockedState(
                isVisible = true,
                isRefundable = false,
            ),
            onDismissRequest = { },
        )
    }
}
