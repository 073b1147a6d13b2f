/*
 * Suspending callback that reports a food choice for one passenger by wrapping the captured
 * passenger id in a one-element list before handing it on.
 */
package se.sj.android.ticket.rebook.overview.ui

import kotlinx.coroutines.CoroutineScope

internal class RebookOverviewScreenRebookOverviewScreenClosure2x1(
	private val onFoodPickedFromModal: (List<String>) -> Unit,
	private val passengerId: String,
) : suspend (CoroutineScope) -> Unit
{
	override suspend fun invoke(scope: CoroutineScope)
	{
		onFoodPickedFromModal(listOf(passengerId))
	}
}
