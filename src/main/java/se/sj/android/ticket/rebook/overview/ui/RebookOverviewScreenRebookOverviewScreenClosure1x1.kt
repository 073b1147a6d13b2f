/*
 * Suspending callback that hides the captured bottom sheet and suspends until the hide finishes;
 * the passed scope goes unused.
 */
package se.sj.android.ticket.rebook.overview.ui

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

internal class RebookOverviewScreenRebookOverviewScreenClosure1x1(private val bottomSheetState: SheetState) : suspend (CoroutineScope) -> Unit
{
	override suspend fun invoke(scope: CoroutineScope)
	{
		bottomSheetState.hide()
	}
}
