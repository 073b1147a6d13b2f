/*
 * Suspend lambda that calls onPickFoodFromModal with a one-element list holding the captured
 * passengerId, so "p1" gives ["p1"].
 */
package se.sj.android.purchase.overview

import kotlinx.coroutines.CoroutineScope

internal class OverviewScreenOverviewScreenClosure2x1(
  private val onPickFoodFromModal: (List<String>) -> Unit,
  private val passengerId: String
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    onPickFoodFromModal(listOf(passengerId))
  }
}
