/*
 * A suspend block run in a Compose produceState scope: it refreshes orders through the view
 * model's repository and writes success or failure into that state.
 */
package se.sj.android.travelmode

import androidx.compose.runtime.ProduceStateScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

internal class TravelModeViewModelUpdateOrdersResultClosure2x1(
    private val produceStateScope: ProduceStateScope<FetchResult<Unit>>,
    private val viewModel: TravelModeViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        produceStateScope.value = try {
            viewModel.repository.updateOrders()
            FetchResult.Success(Unit)
        } catch (exception: Exception) {
            // Cancellation is rethrown so that it is not stored as a failed fetch.
            if (exception is CancellationException) {
                throw exception
            }
            // A failure keeps the previous state's timestamp.
            FetchResult.Failure(Unit, exception, produceStateScope.value.timestamp)
        }
    }
}
