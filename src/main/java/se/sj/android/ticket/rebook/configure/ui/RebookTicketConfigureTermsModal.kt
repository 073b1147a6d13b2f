/*
 * Shows the rebooking terms as markdown text inside a modal bottom sheet. A caller builds the
 * state with rememberRebookTicketConfigureTermsModalState and passes it, with a dismiss callback,
 * to RebookTicketConfigureTermsModal. That composable hands the reason, refundability and
 * flexibility down to a scrolling content column. The markdown helper then picks one string
 * resource from those three values, so the text changes whenever the remembered state is rebuilt
 * with new inputs.
 */
package se.sj.android.ticket.rebook.configure.ui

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
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.shared.DisruptionReason
import se.sj.android.fagus.model.shared.Flexibility
import se.sj.android.ticket.rebook.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.extensions.onEscapeKeyPressed
import se.sj.android.ui.compose.components.text.SJMarkdownText

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun RebookTicketConfigureTermsModal(
    state: RebookTicketConfigureTermsModalState,
    onDismissRequest: () -> Unit
) {
    // The sheet is padded below the status bar, and its content keeps clear of the navigation bar.
    // The onEscapeKeyPressed extension gets the same dismiss callback the sheet uses for swipes
    // and outside taps.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = Modifier
            .windowInsetsPadding(WindowInsets.statusBars)
            .onEscapeKeyPressed(onDismissRequest),
        sheetState = state.sheetState,
        contentWindowInsets = { WindowInsets.navigationBars },
    ) {
        // Modifier.weight is usable here because ModalBottomSheet content runs in a ColumnScope.
        RebookTicketConfigureTermsContent(
            modifier = Modifier.weight(1f),
            reason = state.disruptionReason,
            isRefundable = state.isRefundable,
            flexibility = state.flexibility,
        )
    }
}

@Composable
private fun RebookTicketConfigureTermsContent(
    modifier: Modifier = Modifier,
    reason: DisruptionReason?,
    isRefundable: Boolean,
    flexibility: Flexibility?,
) {
    Column(
        modifier = modifier
            .verticalScroll(
                state = rememberScrollState(),
            )
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(vertical = 24.dp)
    ) {
        SJMarkdownText(
            markdown = markdown(
                reason = reason,
                flexibility = flexibility,
                isRefundable = isRefundable,
            ),
        )
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * The disruption reason decides first. Flexibility and refundability only matter when the reason
 * is Unknown, Disruption or null.
 */
@Composable
private fun markdown(
    reason: DisruptionReason?,
    flexibility: Flexibility?,
    isRefundable: Boolean,
) = stringResource(
    id = when (reason) {
        DisruptionReason.CancelledDeparture ->
            R.string.trafficDisruption_aboutRebookingScreen_cancelledMarkdown

        DisruptionReason.TimetableChange, DisruptionReason.ComfortFailure ->
            R.string.trafficDisruption_aboutRebookingScreen_disruptionMarkdown

        DisruptionReason.PostReaccommodation ->
            R.string.trafficDisruption_aboutRebookingScreen_reaccomodationMarkdown

        DisruptionReason.TicketNotUsable ->
            R.string.trafficDisruption_aboutRebookingScreen_notUsableMarkdown

        // SemiFlex outranks refundability here, so a SemiFlex ticket that is also refundable still
        // gets the rebookable text. Other refundable tickets get the refundable text, and
        // everything else gets the non-rebookable text.
        DisruptionReason.Unknown, DisruptionReason.Disruption ->
            when {
                flexibility == Flexibility.SemiFlex -> R.string.rebookAndCancel_configurationScreen_disruptionRebook_rebookable_explanation_markdown
                isRefundable -> R.string.rebookAndCancel_configurationScreen_disruptionRebook_refundable_explanation_markdown
                else -> R.string.rebookAndCancel_configurationScreen_disruptionRebook_nonRebookable_explanation_markdown
            }

        // Without a reason, isRefundable is ignored. SemiFlex gets the rebookable text, and any
        // other flexibility, including null, gets the refundable text.
        null ->
            if (flexibility == Flexibility.SemiFlex) {
                R.string.rebookAndCancel_configurationScreen_rebook_rebookable_explanation_markdown
            } else {
                R.string.rebookAndCancel_configurationScreen_rebook_refundable_explanation_markdown
            }
    }
)

/**
 * remember is keyed on all four inputs, so a change to any of them builds a new state object. The
 * default sheet state skips the half-expanded position.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rememberRebookTicketConfigureTermsModalState(
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    disruptionReason: DisruptionReason?,
    isRefundable: Boolean,
    flexibility: Flexibility?,
): RebookTicketConfigureTermsModalState = remember(
    sheetState,
    disruptionReason,
    isRefundable,
    flexibility,
) {
    RebookTicketConfigureTermsModalState(
        sheetState = sheetState,
        disruptionReason = disruptionReason,
        isRefundable = isRefundable,
        flexibility = flexibility,
    )
}

@Composable
@PreviewLightDark
private fun RebookTicketConfigureTermsModalPreview() {
    SJPreview {
        // The mocked state has a null reason and FullFlex, so the preview shows the refundable
        // rebook text.
        RebookTicketConfigureTermsModal(
            state = RebookTicketConfigureTermsModalState.mockedState(),
            onDismissRequest = {},
        )
    }
}
