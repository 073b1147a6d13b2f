/*
 * Starts a queued search when called. It first tells the view model that queue entry has begun. It
 * then launches a coroutine in the given scope that collects the queue result flow. Each result
 * becomes a view model call, a toast, or nothing.
 */
package com.melsanor.travel_pass.search

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import se.sj.android.purchase.qf.QueueFairResult

internal class SearchTravelPassScreenSearchTravelPassRouteClosure1x4(
    private val viewModel: SearchTravelPassViewModel,
    private val coroutineScope: CoroutineScope,
    private val onEnqueueSearch: () -> Flow<QueueFairResult>,
    private val context: Context,
) : () -> Unit {

    override fun invoke() {
        // This runs before the coroutine is launched, so the view model hears of the queue entry
        // before any result is handled.
        viewModel.onEnqueueSearch()

        coroutineScope.launch {
            // Reacts to each result of the queue before the search may continue
            onEnqueueSearch().collect { result ->
                when (result) {
                    // Loss of connection and errors each become their own exception type for the
                    // view model. The error's own contents are not passed on.
                    QueueFairResult.NoInternet -> viewModel.onEnqueueSearchException(
                        QueueFairNoInternetException(),
                    )

                    is QueueFairResult.Error -> viewModel.onEnqueueSearchException(
                        QueueFairErrorException(),
                    )

                    is QueueFairResult.ShowStatus ->
                        Toast.makeText(context, result.message, Toast.LENGTH_LONG).show()

                    // A disabled queue and a pass both let the search go on through the same view
                    // model call.
                    QueueFairResult.Disabled,
                    is QueueFairResult.Pass,
                    -> viewModel.onEnqueueSearchPassed()
                    // The other queue states need no action here.
                    is QueueFairResult.Abandon,
                    is QueueFairResult.Join,
                    QueueFairResult.NoSettings,
                    QueueFairResult.Show,
                    -> Unit
                }
            }
        }
    }
}
