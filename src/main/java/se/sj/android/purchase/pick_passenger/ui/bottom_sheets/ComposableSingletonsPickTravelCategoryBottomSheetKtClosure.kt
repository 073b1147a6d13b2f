/*
 * Draws a Material3 Divider as a lazy list item for PickTravelCategoryBottomSheetKt.lambda_1, and
 * ignores the item scope it receives.
 */
package se.sj.android.purchase.pick_passenger.ui.bottom_sheets

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable

internal object ComposableSingletonsPickTravelCategoryBottomSheetKtClosure : @Composable (LazyItemScope) -> Unit {
	@Composable
	override fun invoke(itemScope: LazyItemScope) {
		Divider()
	}
}
