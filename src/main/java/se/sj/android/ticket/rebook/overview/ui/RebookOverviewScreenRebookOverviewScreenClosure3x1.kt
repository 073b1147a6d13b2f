/*
 * Suspending callback that hides the captured bottom sheet state and waits for it to finish; its
 * coroutine scope argument is ignored.
 */
package se.sj.android.ticket.rebook.overview.ui

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

internal class RebookOverviewScreenRebookOverviewScreenClosure3x1(private val bottomSheetState: SheetState) : suspend (CoroutineScope) -> Unit
{
	override suspend fun invoke(scope: CoroutineScope)
	{
		bottomSheetState.hide()
	}
}
