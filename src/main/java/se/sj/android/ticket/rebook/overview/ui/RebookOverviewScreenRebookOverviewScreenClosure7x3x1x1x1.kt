/*
 * Suspending callback that makes the addon sheet the visible bottom sheet by writing to the shared
 * state; the scope is unused.
 */
package se.sj.android.ticket.rebook.overview.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class RebookOverviewScreenRebookOverviewScreenClosure7x3x1x1x1(private val currentVisibleBottomSheet: MutableState<RebookOverviewBottomSheet?>) : suspend (CoroutineScope) -> Unit
{
	override suspend fun invoke(scope: CoroutineScope)
	{
		currentVisibleBottomSheet.value = RebookOverviewBottomSheet.Addon
	}
}
