/*
 * Composable provider that always returns the system navigation bar insets, for anywhere a lambda
 * returning WindowInsets is expected.
 */
package se.sj.android.purchase.pick_seat

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable

internal object PickSeatScreenDialogMarkdownBottomSheetClosure3 : @Composable () -> WindowInsets {
	@Composable
	override operator fun invoke(): WindowInsets {
		return WindowInsets.navigationBars
	}
}
