/*
 * Holds everything the terms modal needs: the sheet state plus the three values that choose its
 * text. As a data class, it compares equal only when all four fields match. The companion builds
 * an instance for previews.
 */
package se.sj.android.ticket.cancel.configure.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import se.sj.android.fagus.model.shared.DisruptionReason
import se.sj.android.fagus.model.shared.Flexibility

@OptIn(ExperimentalMaterial3Api::class)
data class CancelTicketConfigureTermsModalState(
    val sheetState: SheetState,
    val isRefundable: Boolean,
    val flexibility: Flexibility?,
    val disruptionReason: DisruptionReason?,
) {
    companion object {
        /**
         * Must be Composable because rememberModalBottomSheetState has to run inside composition.
         * The reason is always null, so previews only show ordinary-cancellation text, and
         * flexibility is passed positionally as the third argument.
         */
        @Composable
        fun mockedState(
            isVisible: Boolean,
            isRefundable: Boolean = true,
            flexibility: Flexibility = Flexibility.Unknown,
        ): CancelTicketConfigureTermsModalState {
            return CancelTicketConfigureTermsModalState(
                sheetState = rememberModalBottomSheetState(
                    skipPartiallyExpanded = true,
                ),
                isRefundable = isRefundable,
                flexibility,
                disruptionReason = null,
            )
        }
    }
}
