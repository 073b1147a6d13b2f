/*
 * Holds the inputs for the rebooking terms sheet: the sheet's expansion state plus the disruption
 * reason, refundability and flexibility that choose its markdown. It is marked Stable for Compose,
 * and mockedState builds a sample instance for previews.
 */
package se.sj.android.ticket.rebook.configure.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import se.sj.android.fagus.model.shared.DisruptionReason
import se.sj.android.fagus.model.shared.Flexibility

/**
 * State for initialize a terms modal Composable.
 *
 * @param sheetState sheetState to initialize the bottom sheet
 */
@OptIn(ExperimentalMaterial3Api::class)
@Stable
data class RebookTicketConfigureTermsModalState(
    val sheetState: SheetState,
    val disruptionReason: DisruptionReason?,
    val isRefundable: Boolean,
    val flexibility: Flexibility?,
) {

    companion object {

        @Suppress("UNUSED_PARAMETER")
        @OptIn(ExperimentalMaterial3Api::class)
        @Composable
        fun mockedState(
            isExpanded: Boolean = false,
        ): RebookTicketConfigureTermsModalState {
            // With a null reason and FullFlex, the terms modal falls back to its refundable rebook
            // text.
            return RebookTicketConfigureTermsModalState(
                sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
                disruptionReason = null,
                isRefundable = true,
                flexibility = Flexibility.FullFlex,
            )
        }
    }
}
