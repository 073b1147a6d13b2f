/*
 * Wraps the queue flow factory as a suspend function of a scope, so a caller can run it and have
 * each result handled by QueueFairResultCollector.
 */
package se.sj.android.purchase.travel_pass.search

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import se.sj.android.purchase.qf.QueueFairResult

internal class SearchTravelPassRouteSearchTravelPassRouteClosure1x4x1(
  private val onEnqueueSearch: () -> Flow<QueueFairResult>,
  private val viewModel: SearchTravelPassViewModel,
  private val context: Context,
) : suspend (CoroutineScope) -> Unit {

  // Collects the queue results and forwards them to the view model.
  override suspend fun invoke(scope: CoroutineScope) {
    // This suspends until the flow completes.
    onEnqueueSearch().collect(QueueFairResultCollector(viewModel, context))
  }
}
