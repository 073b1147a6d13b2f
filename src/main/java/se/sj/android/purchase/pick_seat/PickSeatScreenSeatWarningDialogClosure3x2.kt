/*
 * Fills a row-scoped slot, such as a dialog button, with the seat warning's dismissAction text. A
 * null dismissAction renders an empty label.
 */
package se.sj.android.purchase.pick_seat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import se.sj.android.purchase.common.util.SeatWarningErrorDialogState

internal class PickSeatScreenSeatWarningDialogClosure3x2(
	val warningState: SeatWarningErrorDialogState,
) : @Composable (RowScope) -> Unit {
	@Composable
	override operator fun invoke(
		@Suppress("UNUSED_PARAMETER") rowScope: RowScope,
	) {
		Text(text = warningState.dismissAction ?: "")
	}
}
