/*
 * Composable lambda object that draws a close navigation action, which calls the captured onFinish
 * when clicked.
 */
package se.sj.android.purchase.travel_pass.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import se.sj.android.ui.compose.components.scaffold.CloseNavigationAction

internal class SearchTravelPassScreenSearchTravelPassScreenClosure7x1(
	private val onFinish: () -> Unit,
) : @Composable () -> Unit {
	@Composable
	override fun invoke() {
		// Keyed on onFinish, so the handler is recreated only when onFinish changes.
		val onClick = remember(onFinish) { { onFinish() } }
		CloseNavigationAction(
			onClick = onClick,
		)
	}
}
