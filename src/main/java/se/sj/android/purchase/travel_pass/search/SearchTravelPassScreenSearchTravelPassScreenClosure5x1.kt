/*
 * Suspending lambda object that hides the captured bottom sheet when invoked and ignores its
 * CoroutineScope argument.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package se.sj.android.purchase.travel_pass.search

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

internal class SearchTravelPassScreenSearchTravelPassScreenClosure5x1(
	private val bottomSheetState: SheetState,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		// Suspends until the sheet's hide animation ends.
		bottomSheetState.hide()
	}
}
