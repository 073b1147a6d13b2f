/*
 * Suspending callback that opens the addon modal's bottom sheet from the given content state,
 * ignoring its scope argument.
 */
package se.sj.android.ticket.rebook.overview.ui

import kotlinx.coroutines.CoroutineScope

internal class RebookOverviewScreenOverviewContentPreviewClosure1x2x1(private val state: RebookOverviewContentState) : suspend (CoroutineScope) -> Unit
{
	override suspend fun invoke(scope: CoroutineScope)
	{
		state.addonModalState.modalSheetState.show()
	}
}
