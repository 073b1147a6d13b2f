/*
 * Runs as a coroutine block that subscribes to the queue flow returned by onEnqueueSearch and
 * turns each QueueFairResult into a view model call or a toast.
 */
package se.sj.android.purchase.search

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import se.sj.android.purchase.qf.QueueFairResult

internal class SearchRouteSearchJourneyRouteClosure1x11x1(
    private val onEnqueueSearch: () -> Flow<QueueFairResult>,
    private val viewModel: SearchViewModel,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until the flow ends, because collect returns only once the upstream completes; the
     * scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        onEnqueueSearch()
            .onEach { result ->
                when (result) {
                    // Disabled and Pass both let the search go ahead, so they make the same call.
                    QueueFairResult.Disabled -> viewModel.onEnqueueSearchPassed()
                    is QueueFairResult.Error -> viewModel.onEnqueueSearchException(SearchViewModel.QueueFairErrorException())
                    // Errors and lost connectivity are reported as distinct exception types so the
                    // view model can tell them apart.
                    QueueFairResult.NoInternet -> viewModel.onEnqueueSearchException(SearchViewModel.QueueFairNoInternetException())
                    is QueueFairResult.Pass -> viewModel.onEnqueueSearchPassed()
                    is QueueFairResult.ShowStatus -> Toast.makeText(context, result.message, Toast.LENGTH_LONG).show()
                    // The other results need nothing from the search.
                    else -> Unit
                }
            }
            .collect()
    }
}
