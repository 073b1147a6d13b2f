/*
 * Suspending callback that ignores its coroutine scope and hands the single captured passenger id,
 * wrapped as a one-element list, to onFoodPickedFromModal.
 */
package se.sj.android.ticket.rebook.overview.ui

import kotlinx.coroutines.CoroutineScope

internal class RebookOverviewContentRebookOverviewContentClosure1x1x1(
	private val onFoodPickedFromModal: (List<String>) -> Unit,
	private val passengerId: String,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		onFoodPickedFromModal(listOf(passengerId))
	}
}
