/*
 * Suspending callback that hides the addon modal sheet held by the shared state; the coroutine
 * scope it receives goes unused.
 */
package se.sj.android.ticket.rebook.overview.ui

import kotlinx.coroutines.CoroutineScope

internal class RebookOverviewContentRebookOverviewContentClosure1x2x1(
	private val state: RebookOverviewContentState,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		state.addonModalState.sheetState.hide()
	}
}
