/*
 * Maps each queue result that a flow emits to a view model call or a toast, so the search either
 * goes on, fails or shows a status message.
 */
package se.sj.android.purchase.travel_pass.search

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.flow.FlowCollector
import se.sj.android.purchase.qf.QueueFairResult

internal class QueueFairResultCollector(
  private val viewModel: SearchTravelPassViewModel,
  private val context: Context,
) : FlowCollector<QueueFairResult> {

  override suspend fun emit(value: QueueFairResult) {
    when (value) {
      // A disabled queue counts as a pass, so the search goes on without waiting.
      QueueFairResult.Disabled -> viewModel.onEnqueueSearchPassed()
      is QueueFairResult.Error -> viewModel.onEnqueueSearchException(QueueFairErrorException())
      QueueFairResult.NoInternet -> viewModel.onEnqueueSearchException(QueueFairNoInternetException())
      is QueueFairResult.Pass -> viewModel.onEnqueueSearchPassed()
      is QueueFairResult.ShowStatus -> Toast.makeText(context, value.message, Toast.LENGTH_LONG).show()
      // The other results need nothing from the search.
      else -> Unit
    }
  }
}
